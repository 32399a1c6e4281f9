/*
 * Pairs a list of MWSysMessege items, stored as letterList, with the MWPage for that page of
 * results. Both start null and are set independently.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWPage;
import com.cyririo.repository.entity.MWSysMessege;

import java.util.List;

public class DataMWSysMessegePageEntity {
    private List<MWSysMessege> letterList;
    private MWPage page;

    public List<MWSysMessege> getLetterList() {
        return letterList;
    }

    public void setLetterList(List<MWSysMessege> letterList) {
        this.letterList = letterList;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }
}
