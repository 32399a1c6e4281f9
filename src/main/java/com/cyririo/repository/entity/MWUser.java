/*
 * Holds a user's profile, body and target values, and social counts. Almost every field is
 * read-only: mobile, customerkey and student have the only setters, so they are the only fields
 * code can change once the object exists.
 */
package com.cyririo.repository.entity;

/**
 * A user as the backend sends it (field names are its JSON keys); the logged-in one is kept
 * by UserHelper through ObjectPreference.
 */
public class MWUser {

    private int id;
    private String nickname;
    private String avatar;
    private String mobile;
    private String birthday;
    private int gender;
    private int height;
    private int weight;
    private String idNumber;
    private String realname;
    private String showname;
    private String userInfo;
    private int userType;
    private String memberMessage;
    private String customerkey;
    /**
     * A long, unlike the other numeric fields here, which are all int.
     */
    private long target_calorie;
    private String target_complete_time;
    private String target_title;
    private int target_weight;
    /**
     * The three counts come as text rather than numbers, so no number formatting happens in this
     * class.
     */
    private String fans_count_format;
    private String focus_count_format;
    private String praise_count_format;
    /**
     * An int rather than a boolean; it is 0 until set.
     */
    private int is_user_focus;
    /**
     * Nests another MWUser, whose own userExpandDto can nest again, so code that walks this chain
     * must stop at null.
     */
    private MWUser userExpandDto;
    /**
     * Null until the parsed data carries it or setStudent assigns one.
     */
    private MWStudent student;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getRealname() {
        return realname;
    }

    public String getShowname() {
        return showname;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public int getUserType() {
        return userType;
    }

    public String getMemberMessage() {
        return memberMessage;
    }

    public String getCustomerkey() {
        return customerkey;
    }

    public void setCustomerkey(String customerkey) {
        this.customerkey = customerkey;
    }

    public long getTarget_calorie() {
        return target_calorie;
    }

    public String getTarget_complete_time() {
        return target_complete_time;
    }

    public String getTarget_title() {
        return target_title;
    }

    public int getTarget_weight() {
        return target_weight;
    }

    public String getFans_count_format() {
        return fans_count_format;
    }

    public String getFocus_count_format() {
        return focus_count_format;
    }

    public String getPraise_count_format() {
        return praise_count_format;
    }

    public int getIs_user_focus() {
        return is_user_focus;
    }

    public MWUser getUserExpandDto() {
        return userExpandDto;
    }

    public MWStudent getStudent() {
        return student;
    }

    public void setStudent(MWStudent student) {
        this.student = student;
    }
}
