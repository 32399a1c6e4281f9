/*
 * Read-only message record with nine fields and only getters, and the message's user nested as a
 * full MWUser.
 */
package com.cyririo.repository.entity;

/**
 * A system or reply message; replyType and replyId tell what it points to.
 */
public class MWSysMessege {
    private int id;
    private String title;
    private String content;
    /**
     * Kept as the text received; nothing here parses it into a date.
     */
    private String addTime;
    private int replyType;
    private int replyId;
    private int liveStatus;
    private String articleImage;
    /**
     * A nested MWUser, which stays null when the reply leaves it out.
     */
    private MWUser userExpandDto;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public String getArticleImage() {
        return articleImage;
    }

    public MWUser getUserExpandDto() {
        return userExpandDto;
    }
}
