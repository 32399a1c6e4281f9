/*
 * Mutable row holder with a getter and a setter for each of its nine fields, so the app can fill a
 * row field by field from either source kind.
 */
package com.cyririo.repository.entity;

/**
 * One row of the search results, built by the app from a course (type 2) or an
 * article (type 1).
 */
public class MWSearchResult {
    /**
     * As an int this reads 0 until setType is called, a value that matches neither source kind.
     */
    private int type;
    /**
     * Stays 0 when the row is built without a call to setCourseId.
     */
    private int courseId;
    private String name;
    private String title;
    private String image;
    /**
     * Kept as text rather than a number, so it is shown or compared exactly as given.
     */
    private String sellType;
    /**
     * Both counts are ints that stay 0 when the source gives nothing to set.
     */
    private int watchCount;
    private int favCount;
    /**
     * An int flag rather than a boolean; it is 0 until set.
     */
    private int vipFreeCourseFlag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getFavCount() {
        return favCount;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public int getVipFreeCourseFlag() {
        return vipFreeCourseFlag;
    }

    public void setVipFreeCourseFlag(int vipFreeCourseFlag) {
        this.vipFreeCourseFlag = vipFreeCourseFlag;
    }
}
