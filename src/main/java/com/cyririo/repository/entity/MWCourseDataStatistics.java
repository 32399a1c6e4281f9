/*
 * Holds a course's favourite and comment flags and their counts as a plain bean, with no logic or
 * checks.
 */
package com.cyririo.repository.entity;

/**
 * 是否已评价 是否收藏 评价数量 收藏数量 是否已收藏
 */

public class MWCourseDataStatistics {
    /**
     * The flags default to false and the counts to 0, so an unset instance reads as not
     * favourited, not commented and with no counts.
     */
    private boolean iscollection;
    private int commentcount;
    private boolean iscomment;
    private int collectioncount;

    public boolean isIscollection() {
        return iscollection;
    }

    public void setIscollection(boolean iscollection) {
        this.iscollection = iscollection;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public boolean isIscomment() {
        return iscomment;
    }

    public void setIscomment(boolean iscomment) {
        this.iscomment = iscomment;
    }

    public int getCollectioncount() {
        return collectioncount;
    }

    public void setCollectioncount(int collectioncount) {
        this.collectioncount = collectioncount;
    }
}
