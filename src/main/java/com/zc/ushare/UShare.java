/*
 * Carries what one share needs: a type code from the SHARE_ constants plus whichever course,
 * topic, link, media or bitmap fields that kind of share uses. Each constructor fills one subset
 * and leaves the rest at null or 0, and setters can add fields afterwards. coursedes is only ever
 * set through its setter. No validation happens here, so the type code and the filled fields must
 * match whatever code reads them.
 */
package com.zc.ushare;

import android.graphics.Bitmap;

public class UShare {
    /**
     * Type codes 1 to 12, stored in type. They are plain ints, so no value is rejected.
     */
    public static final int SHARE_COURSE = 1;
    public static final int SHARE_ZHUANTI = 2;
    public static final int SHARE_APP = 3; //分享APP
    public static final int SHARE_TOPIC = 4;
    public static final int SHARE_CREATION = 5;
    public static final int SHARE_LIVEING = 6;
    public static final int SHARE_LIVE_REVIEW = 7;
    public static final int SHARE_YOUZAN = 8;
    public static final int SHARE_TUWEN = 9;
    public static final int SHARE_IMAGE_BITMAP = 10;
    public static final int SHARE_SHORT_VIDEO = 11;

    public static final int SHARE_VOTE = 12;

    /**
     * Holds one of the SHARE_ codes. It is the only field that every constructor sets.
     */
    private int type;

    /**
     * Stays 0 when the chosen constructor does not take a user id.
     */
    private int userId;
    private int courseid;
    private String courselogo;
    private String coursename;

    private String mediaId;
    private String shareSn;

    private String coursedes;
    private String courseType;

    private int topicid;
    private String topictitle;
    private String topicImg;
    private String topicname;
    private String link;//分享链接
    private String title;//标题
    private String desc;//描述

    /**
     * Set by the bitmap constructor or by setImageBitmap, and null otherwise.
     */
    private Bitmap imageBitmap;

    public UShare(int type) {
        this.type = type;
    }

    /**
     * userId comes before type here, unlike in UShare(int). For example, new UShare(7, 1, 10,
     * logo, name) sets userId 7 and type SHARE_COURSE.
     */
    public UShare(int userId, int type, int courseid, String courselogo, String coursename) {
        this.userId = userId;
        this.type = type;
        this.courseid = courseid;
        this.courselogo = courselogo;
        this.coursename = coursename;
    }

    public UShare(int userId, int type, String courseType, int courseid, String courselogo, String coursename) {
        this.userId = userId;
        this.type = type;
        this.courseid = courseid;
        this.courselogo = courselogo;
        this.coursename = coursename;
        this.courseType = courseType;
    }

    public UShare(int userId, int type, Bitmap imageBitmap) {
        this.userId = userId;
        this.type = type;
        this.imageBitmap = imageBitmap;
    }

    /**
     * Has the same arity as the course constructor. A String third argument selects this one, and
     * here type comes first.
     */
    public UShare(int type, int topicid, String topicname, String topictitle, String topicImg) {
        this.type = type;
        this.topicid = topicid;
        this.topicname = topicname;
        this.topictitle = topictitle;
        this.topicImg = topicImg;
    }

    /**
     * Takes its arguments in the order title, desc, link.
     */
    public UShare(int type, String title, String desc, String link) {
        this.type = type;
        this.link = link;
        this.title = title;
        this.desc = desc;
    }

    /**
     * Two ints mean userId then type. For example, new UShare(5, 3) sets userId 5 and type
     * SHARE_APP, while new UShare(3) sets only the type.
     */
    public UShare(int userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    /**
     * mediaId and shareSn are the only content fields this constructor sets.
     */
    public UShare(int type,String mediaId,String shareSn) {
        this.type = type;
        this.mediaId = mediaId;
        this.shareSn = shareSn;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public int getType() {
        return type;
    }

    public int getCourseid() {
        return courseid;
    }

    public String getCourselogo() {
        return courselogo;
    }

    public String getCoursename() {
        return coursename;
    }

    public int getTopicid() {
        return topicid;
    }

    public String getTopictitle() {
        return topictitle;
    }

    public String getTopicname() {
        return topicname;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Changing type keeps all fields already set, so they may no longer suit the new type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    public String getCoursedes() {
        return coursedes;
    }

    public void setCoursedes(String coursedes) {
        this.coursedes = coursedes;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getShareSn() {
        return shareSn;
    }

    public void setShareSn(String shareSn) {
        this.shareSn = shareSn;
    }

    public void setCourselogo(String courselogo) {
        this.courselogo = courselogo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
