/*
 * Holds one coupon for display and selection and moves it through Intents as one JSON string via
 * JsonParcel. The nested CouponChannel is a separate list filter that is not Parcelable, and the
 * coupon does not hold one; it stores its channel only as an int.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * A coupon: amount, spending limit, validity and where it may be used (channel,
 * scene_ids). Parcelable: the coupon screens pass it in their Intents.
 */
public class MWCoupon implements Parcelable {
    private int id;
    private String name;
    private String coupon_code;
    private int type;
    private int status;
    private int channel;
    /**
     * Money is held as BigDecimal so amounts stay exact; compare amounts with compareTo, because
     * equals also compares scale, so 10.0 and 10.00 are not equal.
     */
    private BigDecimal amount;
    private BigDecimal limit_amount;
    private String limit;
    private String range;
    private String rule;
    private String scene_ids;
    /**
     * Start and end times are kept as the strings received; nothing here parses them or checks
     * that the coupon is still valid.
     */
    private String start_time;
    private String end_time;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getChannel() {
        return channel;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getLimit_amount() {
        return limit_amount;
    }

    public String getLimit() {
        return limit;
    }

    public String getRange() {
        return range;
    }

    public String getRule() {
        return rule;
    }

    public String getScene_ids() {
        return scene_ids;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are ignored; Gson leaves null fields out of the JSON, so they are read back as
        // null.
        JsonParcel.write(dest, this);
    }

    public static final Creator<MWCoupon> CREATOR = JsonParcel.creator(MWCoupon.class);

    /**
     * A coupon channel (a filter of the coupon list); keyword lists the
     * screens it applies to.
     */
    public static class CouponChannel {
        private int id;
        private String name;
        private String keyword;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
