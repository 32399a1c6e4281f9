/*
 * Describes a payment option shown to the user: an icon resource, a display name, a channel code
 * and a checked flag. getWay and getHint build display text by appending fixed suffixes to the
 * name, and the two static factories return fresh lists of preset options.
 */
package com.cyririo.repository.entity;

import com.cyririo.repository.R;

import java.util.ArrayList;
import java.util.List;

public class MWPayWay {
    private int resId;
    private String name;
    private String payWay;
    private boolean isCheck;

    public MWPayWay(int resId, String name, String payWay, boolean isCheck) {
        this.resId = resId;
        this.name = name;
        this.payWay = payWay;
        this.isCheck = isCheck;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Appends a fixed suffix to name, so "微信" gives "微信支付". A null name yields "null支付" through
     * string concatenation.
     */
    public String getWay() {
        return name + "支付";
    }

    public String getHint() {
        return name + "安全支付";
    }

    /**
     * Builds a new list on each call, so callers can change the check flags without affecting
     * later calls. Both entries start checked, with Alipay first and WeChat second.
     */
    public static List<MWPayWay> getPayWays(){
        List<MWPayWay> list = new ArrayList<>();
        list.add(new MWPayWay(R.drawable.ic_pay_logo_alipay,"支付宝","ALIPAY",true));
        list.add(new MWPayWay(R.drawable.ic_pay_logo_wechat,"微信","WEIXIN",true));
        return list;
    }

    /**
     * Returns the same two entries, in the same order and with the same flags, as getPayWays.
     */
    public static List<MWPayWay> getNoHuaWeiPayWays(){
        List<MWPayWay> list = new ArrayList<>();
        list.add(new MWPayWay(R.drawable.ic_pay_logo_alipay,"支付宝","ALIPAY",true));
        list.add(new MWPayWay(R.drawable.ic_pay_logo_wechat,"微信","WEIXIN",true));
        return list;
    }
}
