/*
 * Describes one selectable booking time point: whether it can be reserved, its raw and formatted
 * time, its range text and a count. All of these are fixed at construction; only the isLast flag
 * can change later.
 */
package com.cyririo.repository.entity;

public class MWOfflineTimePoint {
    //M上午 A下午 N晚上
    public static int GOODSTIME_M = 1;
    public static int GOODSTIME_A = 2;
    public static int GOODSTIME_N = 3;

    private boolean isCanReserve;
    private String formatTime;
    private int time;
    private String timeRange;
    private int num;
    private boolean isLast;

    /**
     * The arguments put time before formatTime, unlike the field order. isLast starts false and
     * can only be set afterwards through setLast.
     */
    public MWOfflineTimePoint(boolean isCanReserve, int time, String formatTime, String timeRange, int num) {
        this.isCanReserve = isCanReserve;
        this.time = time;
        this.formatTime = formatTime;
        this.timeRange = timeRange;
        this.num = num;
    }

    public int getTime() {
        return time;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public int getNum() {
        return num;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public boolean isCanReserve() {
        return isCanReserve;
    }
}
