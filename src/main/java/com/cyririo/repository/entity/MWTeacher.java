/*
 * Read-only teacher record that is Serializable as a whole; every field is an int or a String.
 */
package com.cyririo.repository.entity;

import java.io.Serializable;

/**
 * A teacher with pictures and career.
 */
public class MWTeacher implements Serializable {
    private int id;
    private String name;
    private String education;
    private String career;
    /**
     * picPath and shortPicPath are separate strings, and nothing here derives one from the other.
     */
    private String picPath;
    private String shortPicPath;
    private String organizationLogo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEducation() {
        return education;
    }

    public String getCareer() {
        return career;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getShortPicPath() {
        return shortPicPath;
    }

    public String getOrganizationLogo() {
        return organizationLogo;
    }
}
