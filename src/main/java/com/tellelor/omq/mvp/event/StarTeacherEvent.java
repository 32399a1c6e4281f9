package com.tellelor.omq.mvp.event;

/**
 * The star teacher screen refreshed: its course list reloads page 1.
 */
public class StarTeacherEvent {

    public int type;

    public StarTeacherEvent(int type) {
        this.type = type;
    }
}
