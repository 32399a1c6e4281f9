/*
 * Wraps one row of a ranking list for BaseQuickAdapter's multi-type support. It pairs a view type
 * with an optional payload, like the home list's wrapper. The TYPE_HOME_LABEL constants here share
 * names but not values with HomeItemEntity's (here 0x0009 onward, there 0x0014 onward), so they
 * only mean something to an adapter that registers these constants.
 */
package com.tellelor.omq.mvp.view.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RankItemEntity<T> implements MultiItemEntity {
    public static final int TYPE_RANK_BEST = 0x0000;
    public static final int TYPE_RANK_NEW = 0x0001;
    public static final int TYPE_RANK_HOT = 0x0002;

    public static final int TYPE_RANK_TYPE1 = 0x0003;
    public static final int TYPE_RANK_TYPE2 = 0x0004;

    public static final int TYPE_HOME_LABEL0 = 0x0009;
    public static final int TYPE_HOME_LABEL1 = 0x000A;
    public static final int TYPE_HOME_LABEL2 = 0x000B;
    public static final int TYPE_HOME_LABEL3 = 0x000C;
    public static final int TYPE_HOME_LABEL4 = 0x000D;
    public static final int TYPE_HOME_LABEL5 = 0x000E;
    public static final int TYPE_HOME_LABEL6 = 0x000F;
    public static final int TYPE_HOME_LABEL7 = 0x0010;
    public static final int TYPE_HOME_LABEL8 = 0x0011;
    public static final int TYPE_HOME_LABEL9 = 0x0012;

    private int itemType;
    /**
     * Null when built with the one-argument constructor, and getData() then returns null.
     */
    private T data = null;

    public RankItemEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public RankItemEntity(int itemType) {
        this.itemType = itemType;

    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
