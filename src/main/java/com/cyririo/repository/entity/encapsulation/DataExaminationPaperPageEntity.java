/*
 * Bundles a list of ExaminationPaper items with the MWPage that describes paging for them. It has
 * only plain get/set pairs.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.ExaminationPaper;
import com.cyririo.repository.entity.MWPage;

import java.util.List;

public class DataExaminationPaperPageEntity {
    private List<ExaminationPaper> paperList;
    private MWPage page;

    public List<ExaminationPaper> getPaperList() {
        return paperList;
    }

    public void setPaperList(List<ExaminationPaper> paperList) {
        this.paperList = paperList;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }
}
