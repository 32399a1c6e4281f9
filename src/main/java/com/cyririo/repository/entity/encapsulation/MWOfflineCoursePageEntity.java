/*
 * Pairs one list of MWOfflineCourse items with the MWPage that describes that page. Both fields
 * are read and written directly and stay null until set.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWOfflineCourse;
import com.cyririo.repository.entity.MWPage;

import java.util.List;

public class MWOfflineCoursePageEntity {

    private List<MWOfflineCourse> goodsList;
    private MWPage page;

    public List<MWOfflineCourse> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MWOfflineCourse> goodsList) {
        this.goodsList = goodsList;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }
}
