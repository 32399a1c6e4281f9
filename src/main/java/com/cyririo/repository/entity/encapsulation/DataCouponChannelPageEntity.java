/*
 * Holds the list of MWCoupon.CouponChannel items under one field. The setter stores the given list
 * reference, and the getter returns it unchanged.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWCoupon;

import java.util.List;

public class DataCouponChannelPageEntity {
    private List<MWCoupon.CouponChannel> couponChannels;

    public List<MWCoupon.CouponChannel> getCouponChannels() {
        return couponChannels;
    }

    public void setCouponChannels(List<MWCoupon.CouponChannel> couponChannels) {
        this.couponChannels = couponChannels;
    }
}
