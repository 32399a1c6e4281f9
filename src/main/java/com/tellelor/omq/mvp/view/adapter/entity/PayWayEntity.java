/*
 * Describes one payment option in a selectable list: an icon resource, a display name, the code
 * string held in payWay, and a checked flag that the list toggles through setCheck. getWay and
 * getHint build label text from the name, and getPayWays supplies the fixed set of options.
 */
package com.tellelor.omq.mvp.view.adapter.entity;

import com.tellelor.omq.R;

import java.util.ArrayList;
import java.util.List;

public class PayWayEntity {

    private int resId;
    private String name;

    private String payWay;
    private boolean isCheck;


    public PayWayEntity(int resId, String name, String payWay, boolean isCheck) {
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
     * Returns the name followed by a fixed suffix. getHint appends a different suffix to the same
     * name.
     */
    public String getWay() {
        return name + "支付";
    }

    public String getHint() {
        return name + "安全支付";
    }


    /**
     * Returns a new list on each call, so changes made through the setters do not carry over to
     * later calls. It holds two entries in fixed order, and each is created with isCheck true.
     */
    public static List<PayWayEntity> getPayWays() {
        List<PayWayEntity> tempList = new ArrayList<>();

        PayWayEntity payWayEntity = new PayWayEntity(R.drawable.ic_pay_alipay_logo, "支付宝", "ALIPAY", true);
        PayWayEntity payWayEntity2 = new PayWayEntity(R.drawable.ic_pay_wechat_logo, "微信", "WEIXIN", true);

        tempList.add(payWayEntity);
        tempList.add(payWayEntity2);

        return tempList;
    }
}
