package com.cyririo.repository.entity;

import java.io.Serializable;

/**
 * The splash screen ad: its image, title and where a tap leads. savePath is set by the
 * app to the downloaded image; Serializable because the ad is kept on disk between launches.
 */
public class MWSplashAd implements Serializable {
    private String title;
    private String imagesUrl;
    private String savePath;
    private String skipType;
    private String addressUrl;
    private int courseId;
    private MWCourse live;

    public String getTitle() {
        return title;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public void setImagesUrl(String imagesUrl) {
        this.imagesUrl = imagesUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getAddressUrl() {
        return addressUrl;
    }

    public int getCourseId() {
        return courseId;
    }

    public MWCourse getLive() {
        return live;
    }
}
