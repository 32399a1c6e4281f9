/*
 * Carries one creation as read-only data: the author's avatar and nickname, a time, a title, a
 * course name, four counters, two flags and its photos as nested CreationImgEntity objects. No
 * method assigns a field, so each one keeps null, 0 or false until it is set from outside the
 * getters.
 */
package com.cyririo.repository.entity;

import java.util.List;

/**
 * A user's creation (course work): text, photos and its counters.
 */
public class CreationEntity {
    private String addTime;
    private String avatar;
    private String nickname;
    private String title;
    private String coursename;
    private int browse_count;
    private int comment_count;
    private int favorites_count;
    private int likeCount;
    /**
     * Each flag pairs with a count (favorites with favorites_count, like with likeCount), and
     * nothing here keeps a flag and its count in step.
     */
    private boolean favorites;
    private boolean like;
    private List<CreationImgEntity> courseWorksImagesList;

    public String getAddTime() {
        return addTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getCoursename() {
        return coursename;
    }

    public int getBrowse_count() {
        return browse_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getFavorites_count() {
        return favorites_count;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public boolean isLike() {
        return like;
    }

    /**
     * Returns the held list itself, not a copy, and null when no photos were set.
     */
    public List<CreationImgEntity> getCourseWorksImagesList() {
        return courseWorksImagesList;
    }

    /**
     * One photo of a creation.
     */
    public static class CreationImgEntity {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
