/*
 * Pairs a list of QBEntity records, kept in userAccounthistoryList, with the MWPage for that page.
 * The two are stored independently and start null.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWPage;
import com.cyririo.repository.entity.QBEntity;

import java.util.List;

public class DataQBRecordEntity {
    private List<QBEntity> userAccounthistoryList;
    private MWPage page;

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }

    public List<QBEntity> getUserAccounthistoryList() {
        return userAccounthistoryList;
    }

    public void setUserAccounthistoryList(List<QBEntity> userAccounthistoryList) {
        this.userAccounthistoryList = userAccounthistoryList;
    }
}
