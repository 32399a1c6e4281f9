/*
 * Stand-in for easypay's WXPayInfoImpli (vendor billing SDK, not served here): the signed WeChat Pay
 * order to pay.
 */
package com.xinhua.easypay.wxpay;

import com.xinhua.easypay.base.WXSign;

public class WXPayInfoImpli {
    private WXSign wxSign;

    public void setWXSign(WXSign wxSign) {
        this.wxSign = wxSign;
    }

    public WXSign getWXSign() {
        return wxSign;
    }
}
