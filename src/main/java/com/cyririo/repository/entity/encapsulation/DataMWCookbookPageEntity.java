/*
 * Pairs a list of MWCookbook items with the MWPage that describes which page of results it is.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWCookbook;
import com.cyririo.repository.entity.MWPage;

import java.util.List;

public class DataMWCookbookPageEntity {

    /**
     * Set and returned as the same list reference, so changes the caller makes to that list show
     * up here.
     */
    private List<MWCookbook> list;
    private MWPage page;

    public List<MWCookbook> getList() {
        return list;
    }

    public void setList(List<MWCookbook> list) {
        this.list = list;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }
}
