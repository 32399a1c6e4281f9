/*
 * Stand-in for Alibaba real-person verification's RPVerify (vendor verification service, not served
 * here: it films the user's face and checks it at Alibaba). Its answer is the system property
 * omq.rpverify.result: "pass" passes, "fail" fails; without it the verification cannot run and ends
 * not verified (AUDIT_NOT). The listener is called on the main thread.
 */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    public static void start(Context context, String token, RPEventListener listener) {
        String setting = System.getProperty("omq.rpverify.result");
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("pass".equals(setting)) {
                listener.onFinish(RPResult.AUDIT_PASS, "1", "认证通过");
            } else if ("fail".equals(setting)) {
                listener.onFinish(RPResult.AUDIT_FAIL, "2", "认证不通过");
            } else {
                listener.onFinish(RPResult.AUDIT_NOT, "-1", "未能进行实人认证");
            }
        });
    }
}
