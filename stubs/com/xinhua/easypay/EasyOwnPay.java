/*
 * Stand-in for easypay's EasyOwnPay (vendor billing SDK, not served here: it pays through the
 * Alipay and WeChat apps). No payment can be made here, so every payment answers unpaid: the
 * callback's failed() (the pay app's "not paid"), on the main thread. The app then shows its
 * payment-failed message and the order stays unpaid on the backend.
 */
package com.xinhua.easypay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xinhua.easypay.alipay.AliPayNewOwn;
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPay;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;

public class EasyOwnPay {

    /** How a payment of payInfo (an AlipayOwnInfoImpli or a WXPayInfoImpli) ends. */
    interface Answer {
        void pay(Object payInfo, IPayCallback callback);
    }

    /** This stand-in's own answer: not paid. */
    static final Answer UNPAID = (payInfo, callback) -> callback.failed();

    /** The answer payments get; nothing in the app's code changes it. */
    static Answer answer = UNPAID;

    public static void pay(AliPayNewOwn payWay, Context context, AlipayOwnInfoImpli payInfo, IPayCallback callback) {
        answer(payInfo, callback);
    }

    public static void pay(WXPay payWay, Context context, WXPayInfoImpli payInfo, IPayCallback callback) {
        answer(payInfo, callback);
    }

    private static void answer(Object payInfo, IPayCallback callback) {
        Answer now = answer;
        new Handler(Looper.getMainLooper()).post(() -> now.pay(payInfo, callback));
    }
}
