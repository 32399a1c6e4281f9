/*
 * Stand-in for easypay's WXPay (vendor billing SDK, not served here): the WeChat Pay way of paying
 * for an app id, handed to EasyOwnPay.pay.
 */
package com.xinhua.easypay.wxpay;

import android.content.Context;

public class WXPay {
    private final String appId;

    private WXPay(String appId) {
        this.appId = appId;
    }

    public static WXPay getInstance(Context context, String appId) {
        return new WXPay(appId);
    }
}
