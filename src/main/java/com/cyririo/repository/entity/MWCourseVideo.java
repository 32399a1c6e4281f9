package com.cyririo.repository.entity;

/**
 * A playable video address of a course or live replay.
 */
public class MWCourseVideo {
    private String videoUrl;
    private String fileType;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getFileType() {
        return fileType;
    }
}
