/*
 * Wraps a list of MWXYPattern items under data, with paging details nested one level deeper as
 * meta.pagination. The static inner class exists only to give that nested shape.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWXYPage;
import com.cyririo.repository.entity.MWXYPattern;

import java.util.List;

public class MWXYPatternPageEntity {

    private List<MWXYPattern> data;
    private MWXYPatternPage meta;

    public List<MWXYPattern> getData() {
        return data;
    }

    public void setData(List<MWXYPattern> data) {
        this.data = data;
    }

    public MWXYPatternPage getMeta() {
        return meta;
    }

    public void setMeta(MWXYPatternPage meta) {
        this.meta = meta;
    }

    /**
     * Holds only the MWXYPage pagination object, so the page data sits at meta.pagination and not
     * directly under meta.
     */
    public static class MWXYPatternPage {

        private MWXYPage pagination;

        public MWXYPage getPagination() {
            return pagination;
        }

        public void setPagination(MWXYPage pagination) {
            this.pagination = pagination;
        }
    }
}
