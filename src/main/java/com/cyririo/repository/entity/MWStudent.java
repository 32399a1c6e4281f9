package com.cyririo.repository.entity;

/**
 * The student record of a user, as the member and activation answers carry it.
 */
public class MWStudent {

    private int id;
    private String nickname;
    private String mobile;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }
}
