/*
 * Wraps one row of the course screen for BaseQuickAdapter's multi-type support, pairing a view
 * type with a payload. getData() returns that payload, or null when the one-argument constructor
 * was used. Its TYPE_HOME_LABEL0–5 use the same values as the ranking wrapper's, and every
 * constant in this class is distinct.
 */
package com.tellelor.omq.mvp.view.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StarItemEntity<T> implements MultiItemEntity {
    public static final int TYPE_COURSE_BANNER = 0x0000;
    public static final int TYPE_HOME_LABEL0 = 0x0009;
    public static final int TYPE_HOME_LABEL1 = 0x000A;
    public static final int TYPE_HOME_LABEL2 = 0x000B;
    public static final int TYPE_HOME_LABEL3 = 0x000C;
    public static final int TYPE_HOME_LABEL4 = 0x000D;
    public static final int TYPE_HOME_LABEL5 = 0x000E;

    public static final int TYPE_NEW_COURSE = 0x0001;
    public static final int TYPE_LIVE_COURSE = 0x0002;
    public static final int TYPE_START_TEARCH = 0x0003;
    public static final int TYPE_ALL_COURSE = 0x0004;


    private int itemType;
    private T data = null;

    public StarItemEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public StarItemEntity(int itemType) {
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
