package com.tellelor.omq.mvp.event;

/**
 * Coupon lists reload: isRefresh reloads every list, otherwise the lists switch to channel mChannelId.
 */
public class CouponEvent {

    public boolean isRefresh;
    public int mChannelId;

    public CouponEvent(boolean isRefresh, int channelId) {
        this.isRefresh = isRefresh;
        this.mChannelId = channelId;
    }
}
