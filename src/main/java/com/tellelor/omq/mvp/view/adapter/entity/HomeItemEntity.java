/*
 * Wraps one row of the home list for BaseQuickAdapter's multi-type support. The adapter calls
 * getItemType() to pick the row's layout, and the row's binder reads the payload through
 * getData(). The TYPE_ constants are the possible view types. Every value in this class is
 * distinct, though the numbering has gaps.
 */
package com.tellelor.omq.mvp.view.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeItemEntity<T> implements MultiItemEntity {
    public static final int TYPE_HOME_BANNER = 0x0001;
    public static final int TYPE_HOME_MENU = 0x0002;

    public static final int TYPE_HOME_TAB_LABEL = 0x0004;
    public static final int TYPE_HOME_RECOMMEND1 = 0x0005;
    public static final int TYPE_HOME_RECOMMEND2 = 0x0006;

    public static final int TYPE_HOME_VIP_HINT = 0x000C;
    public static final int TYPE_HOME_TYPE1 = 0x000D;
    public static final int TYPE_HOME_TYPE2 = 0x000E;
    public static final int TYPE_HOME_TYPE3 = 0x000F;
    public static final int TYPE_HOME_PHOTO = 0x0011;
    public static final int TYPE_HOME_LIFE = 0x0009;
    public static final int TYPE_HOME_CARD = 0x000A;
    public static final int TYPE_HOME_LABEL0 = 0x0014;
    public static final int TYPE_HOME_LABEL1 = 0x0015;
    public static final int TYPE_HOME_LABEL2 = 0x0016;
    public static final int TYPE_HOME_LABEL3 = 0x0017;
    public static final int TYPE_HOME_LABEL4 = 0x0018;
    public static final int TYPE_HOME_LABEL5 = 0x0019;
    public static final int TYPE_HOME_LABEL6 = 0x001A;
    public static final int TYPE_HOME_FREE = 0x001E;
    public static final int TYPE_HOME_RECOMMEND = 0x001F;
    public static final int TYPE_HOME_LIVE = 0x0020;
    public static final int TYPE_HOME_PACKAGE = 0x0021;

    private int itemType;
    /**
     * Stays null when the one-argument constructor is used, for rows that carry no payload.
     * getData() then returns null.
     */
    private T data = null;

    /**
     * Any int is accepted as the type. It only selects a layout if the adapter has registered a
     * layout for that value.
     */
    public HomeItemEntity(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public HomeItemEntity(int itemType) {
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
