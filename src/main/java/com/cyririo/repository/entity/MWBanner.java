package com.cyririo.repository.entity;

/**
 * A banner or home entry: image, title and where a tap leads (skipType with
 * addressUrl, courseId or id); a live banner carries its live course and play state.
 */
public class MWBanner {
    private int id;
    private String title;
    private String name;
    private String imagesUrl;
    private String mobileLogo;
    private String addressUrl;
    private String skipType;
    private int courseId;
    private MWCourse live;
    private String liveBeginTime;
    private int livePlayStau;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public String getMobileLogo() {
        return mobileLogo;
    }

    public String getAddressUrl() {
        return addressUrl;
    }

    public String getSkipType() {
        return skipType;
    }

    public int getCourseId() {
        return courseId;
    }

    public MWCourse getLive() {
        return live;
    }

    public String getLiveBeginTime() {
        return liveBeginTime;
    }

    public int getLivePlayStau() {
        return livePlayStau;
    }
}
