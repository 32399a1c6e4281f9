/*
 * Holds one order and moves it through Intents as one JSON string via JsonParcel. goods_id,
 * goods_name and goods_image describe the item in flat fields, while goodsInfo may hold it as a
 * nested MWCourse, which then travels inside the same string.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * An order of a course, package, VIP or offline goods; request_id is the number used
 * for payment. Parcelable: the order screens pass it in their Intents.
 */
public class MWOrder implements Parcelable {
    private int id;
    /**
     * Kept as a string rather than a number, so leading zeros or letters survive; it is separate
     * from the int id.
     */
    private String request_id;
    private int status;
    private String sell_type;
    private int goods_id;
    private String goods_name;
    private String goods_image;
    private MWCourse goodsInfo;
    /**
     * Three BigDecimal amounts kept as received; nothing here checks that amount, order_amount and
     * coupon_amount add up.
     */
    private BigDecimal amount;
    private BigDecimal order_amount;
    private BigDecimal coupon_amount;
    private String buyer_name;
    private String shop_name;
    /**
     * All three times are strings, and pay_time and appointment_time may be null.
     */
    private String create_time;
    private String pay_time;
    private String appointment_time;

    public int getId() {
        return id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public int getStatus() {
        return status;
    }

    public String getSell_type() {
        return sell_type;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public MWCourse getGoodsInfo() {
        return goodsInfo;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getOrder_amount() {
        return order_amount;
    }

    public BigDecimal getCoupon_amount() {
        return coupon_amount;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are ignored; the nested goodsInfo goes into the JSON by Gson reflection, not
        // through MWCourse.writeToParcel.
        JsonParcel.write(dest, this);
    }

    public static final Creator<MWOrder> CREATOR = JsonParcel.creator(MWOrder.class);
}
