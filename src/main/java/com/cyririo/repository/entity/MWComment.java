/*
 * Holds one comment as a tree: childAnswerQuestionList nests replies of the same class, each with
 * its own replies. Author data is held both flat (avatar, nickName, showName, email, mobile) and
 * as a nested MWUser in queryCustomer.
 */
package com.cyririo.repository.entity;

import java.util.List;

/**
 * A comment with its author, images, praise state and child replies.
 */
public class MWComment {
    private int id;
    private int parentId;
    private String content;
    private String addTime;
    private String type;
    private String avatar;
    private String nickName;
    private String showName;
    private String email;
    private String mobile;
    /**
     * Returned as held, not copied, and null when no images were set.
     */
    private List<String> images;
    private int praise_num;
    private boolean praise;
    private MWUser queryCustomer;
    private List<MWComment> childAnswerQuestionList;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShowName() {
        return showName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getImages() {
        return images;
    }

    public int getPraise_num() {
        return praise_num;
    }

    /**
     * Only praise and praise_num can change after creation, and neither setter touches the other
     * field, so a caller flipping praise must adjust the count itself; for example, true with 4
     * becomes false with 3.
     */
    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public MWUser getQueryCustomer() {
        return queryCustomer;
    }

    public List<MWComment> getChildAnswerQuestionList() {
        return childAnswerQuestionList;
    }
}
