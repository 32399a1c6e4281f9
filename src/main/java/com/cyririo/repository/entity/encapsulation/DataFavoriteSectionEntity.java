/*
 * Wraps one MWFavorite with two ints, favType and headtype, for list display. getHeadtypeStr turns
 * headtype into a section label. The values are fixed at construction, because no setters exist.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWFavorite;

public class DataFavoriteSectionEntity {
    /**
     * Valid headtype values; any other number falls through to the default label in
     * getHeadtypeStr.
     */
    public static final int TODAY = 1;
    public static final int WEEK = 2;
    public static final int BEFORE = 3;

    private int favType;
    private int headtype;
    private MWFavorite collect;

    /**
     * The arguments run headtype before favType, the reverse of the field order, so swapping them
     * at a call site compiles but mislabels the section.
     */
    public DataFavoriteSectionEntity(int headtype, int favType, MWFavorite collect) {
        this.favType = favType;
        this.headtype = headtype;
        this.collect = collect;
    }

    public int getFavType() {
        return favType;
    }

    public int getHeadtype() {
        return headtype;
    }

    public MWFavorite getCollect() {
        return collect;
    }

    /**
     * The checks are independent ifs on the same value, so at most one of them matches. For
     * example, headtype 2 (WEEK) yields "一周内", and headtype 0 yields "默认".
     */
    public String getHeadtypeStr() {
        String type = "默认";
        if (headtype == TODAY) {
            type = "今天";
        }
        if (headtype == WEEK) {
            type = "一周内";
        }
        if (headtype == BEFORE) {
            type = "更早";
        }
        return type;
    }
}
