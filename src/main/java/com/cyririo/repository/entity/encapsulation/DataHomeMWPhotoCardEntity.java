/*
 * Bundles a list of MWPhotoCard items with the MWPage that describes their paging. It has only
 * plain get/set pairs.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWPage;
import com.cyririo.repository.entity.MWPhotoCard;

import java.util.List;

public class DataHomeMWPhotoCardEntity {
    private List<MWPhotoCard> list;
    private MWPage page;

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }

    public List<MWPhotoCard> getList() {
        return list;
    }

    public void setList(List<MWPhotoCard> list) {
        this.list = list;
    }
}
