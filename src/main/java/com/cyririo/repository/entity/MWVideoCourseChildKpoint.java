package com.cyririo.repository.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A lesson of a chapter; in the download list it is the child row (item type 1). flag is the
 * row's selection, set by the list, not sent by the backend.
 */
public class MWVideoCourseChildKpoint implements MultiItemEntity, Serializable {
    private int id;
    private String name;
    public boolean flag;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
