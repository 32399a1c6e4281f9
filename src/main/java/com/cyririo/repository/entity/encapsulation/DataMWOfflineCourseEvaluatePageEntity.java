/*
 * Holds a list of MWOfflineCourseEvaluate entries together with their MWPage. The page field is
 * declared below the list accessors but belongs to the same object.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWOfflineCourseEvaluate;
import com.cyririo.repository.entity.MWPage;

import java.util.List;

public class DataMWOfflineCourseEvaluatePageEntity {
    private List<MWOfflineCourseEvaluate> orderAppraiseList;

    public List<MWOfflineCourseEvaluate> getOrderAppraiseList() {
        return orderAppraiseList;
    }

    public void setOrderAppraiseList(List<MWOfflineCourseEvaluate> orderAppraiseList) {
        this.orderAppraiseList = orderAppraiseList;
    }

    /**
     * Null until setPage is called.
     */
    private MWPage page;

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }
}
