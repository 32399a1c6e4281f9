/*
 * Stand-in for easypay's EasyOwnPay (vendor billing SDK, not served here: it pays through the
 * Alipay and WeChat apps). No payment can be made here, so every payment answers unpaid: the
 * callback's failed(), on the main thread. The app then shows its payment-failed message and the
 * order stays unpaid on the backend.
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
    /**
     * Test-only: when a test (in this package) sets it, payments succeed with it as the pay data.
     * Nothing in the app's code sets it.
     */
    static String paidDataForTests;

    public static void pay(AliPayNewOwn payWay, Context context, AlipayOwnInfoImpli payInfo, IPayCallback callback) {
        answer(callback);
    }

    public static void pay(WXPay payWay, Context context, WXPayInfoImpli payInfo, IPayCallback callback) {
        answer(callback);
    }

    private static void answer(IPayCallback callback) {
        String paid = paidDataForTests;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid != null) {
                callback.success(paid);
            } else {
                callback.failed();
            }
        });
    }
}
