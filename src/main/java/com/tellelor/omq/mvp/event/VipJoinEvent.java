package com.tellelor.omq.mvp.event;

/**
 * Joining the VIP membership succeeded (isSuccess) or not.
 */
public class VipJoinEvent {

    public boolean isSuccess;

    public VipJoinEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
