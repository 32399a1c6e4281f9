/*
 * Read-only review of an offline course: who wrote it, when, the text and a whole-number score.
 */
package com.cyririo.repository.entity;

/**
 * A user's review of an offline course.
 */
public class MWOfflineCourseEvaluate {
    private String user_name;
    private String avatar;
    private String content;
    /**
     * Kept as the string received; no date parsing happens here.
     */
    private String create_time;
    private int total_score;

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getTotal_score() {
        return total_score;
    }
}
