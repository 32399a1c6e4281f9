package com.tellelor.omq.baoli;

/**
 * One offline download as PolyvDBservice keeps it: the Polyv vid at one bit rate, the lesson it
 * belongs to, and how many of its bytes are on disk (percent of total; the SDK's names).
 */
public class PolyvDownloadInfo {
    private int courseId;
    private String vid;
    /** "HH:MM:SS", as Video.getDuration gives it. */
    private String duration;
    /** Bytes at this bit rate, as Video.getFileSizeMatchVideoType gives it. */
    private long filesize;
    private int bitrate;
    /** The course cover shown in the download lists. */
    private String imagePath;
    private String title;
    /** Bytes downloaded so far. */
    private long percent;
    /** Bytes of the whole file, 0 while the download has not reported it. */
    private long total;

    public PolyvDownloadInfo(int courseId, String vid, String duration, long filesize, int bitrate, String imagePath) {
        this.courseId = courseId;
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.imagePath = imagePath;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /** Whether the whole file is on disk. */
    public boolean isFinished() {
        return total > 0 && percent >= total;
    }

    /** Progress from 0 to 100. */
    public int getProgress() {
        return total > 0 ? (int) Math.min(100, percent * 100 / total) : 0;
    }

    @Override
    public String toString() {
        return "PolyvDownloadInfo{courseId=" + courseId + ", vid='" + vid + "', title='" + title
                + "', duration='" + duration + "', filesize=" + filesize + ", bitrate=" + bitrate
                + ", percent=" + percent + ", total=" + total + ", imagePath='" + imagePath + "'}";
    }
}
