/*
 * Stand-in for Alibaba real-person verification's RPVerify (vendor verification service, not served
 * here: it films the user's face and checks it at Alibaba, where the app's server then asks for the
 * result). Its answer is the system property omq.rpverify.result: "pass" passes, "fail" fails;
 * without it the verification cannot run and ends not verified (AUDIT_NOT). A pass or fail is
 * reported for the token to the backend replacement (GET {APP_MAIN_HOST}/stub/rpverify/result),
 * which stands in for Alibaba's side. The listener is called on the main thread.
 */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xh.basic.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class RPVerify {

    public static void start(Context context, String token, RPEventListener listener) {
        String setting = System.getProperty("omq.rpverify.result");
        boolean ran = "pass".equals(setting) || "fail".equals(setting);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            if (ran) {
                report(token, setting);
            }
            main.post(() -> {
                if ("pass".equals(setting)) {
                    listener.onFinish(RPResult.AUDIT_PASS, "1", "认证通过");
                } else if ("fail".equals(setting)) {
                    listener.onFinish(RPResult.AUDIT_FAIL, "2", "认证不通过");
                } else {
                    listener.onFinish(RPResult.AUDIT_NOT, "-1", "未能进行实人认证");
                }
            });
        }).start();
    }

    private static void report(String token, String result) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Config.APP_MAIN_HOST + "/stub/rpverify/result?token="
                    + URLEncoder.encode(token, "UTF-8") + "&result=" + result).openConnection();
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            // the check's result stays unknown to the server: it answers not verified
        }
    }
}
