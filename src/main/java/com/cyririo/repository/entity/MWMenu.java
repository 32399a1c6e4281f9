package com.cyririo.repository.entity;

/**
 * A home menu icon; jumpType tells what target_id or link opens.
 */
public class MWMenu {
    private String name;
    private String jumpType;
    private int target_id;
    private String link;
    private String image;

    public String getName() {
        return name;
    }

    public String getJumpType() {
        return jumpType;
    }

    public int getTarget_id() {
        return target_id;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }
}
