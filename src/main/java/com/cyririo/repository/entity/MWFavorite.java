/*
 * Read-only favourite entry. One class serves courses, packages and articles, so which id field
 * and which name or image field is filled depends on the item.
 */
package com.cyririo.repository.entity;

/**
 * A favourite of the user: a course, package or article, with its favourite id.
 */
public class MWFavorite {
    /**
     * favouriteId identifies the favourite record itself, apart from courseId and articleId, which
     * identify the item; whichever of those two is absent stays 0.
     */
    private int favouriteId;
    private int courseId;
    private int articleId;
    private String sellType;
    private String name;
    /**
     * name, coursename and title are three separate nullable fields with no fallback between them.
     */
    private String coursename;
    private String title;
    private String description;
    private String image;
    private String picture;
    private String mobileLogo;
    private String mobileThumbLogo;
    private String addTime;

    public int getFavouriteId() {
        return favouriteId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getSellType() {
        return sellType;
    }

    public String getName() {
        return name;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPicture() {
        return picture;
    }

    public String getMobileLogo() {
        return mobileLogo;
    }

    public String getMobileThumbLogo() {
        return mobileThumbLogo;
    }

    public String getAddTime() {
        return addTime;
    }
}
