package com.tellelor.omq.mvp.event;

/**
 * An offline course (goods id mOfflineCourseId) was paid for, or the payment failed.
 */
public class OfflineCourseBuyEvent {

    public int mOfflineCourseId;
    public boolean paySuccess;

    public OfflineCourseBuyEvent(int offlineCourseId, boolean paySuccess) {
        this.mOfflineCourseId = offlineCourseId;
        this.paySuccess = paySuccess;
    }
}
