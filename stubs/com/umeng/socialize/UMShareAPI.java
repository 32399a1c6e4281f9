/*
 * Stand-in for Umeng share/login's UMShareAPI (vendor sign-in service, not served here: it signs in
 * through the WeChat, QQ and Weibo apps). Its sign-in answers with the third-party account that the
 * system properties omq.umeng.uid, omq.umeng.name and omq.umeng.avatar name (the account of whoever
 * runs the app): with omq.umeng.uid set, every platform counts as installed and getPlatformInfo
 * completes with that account; without it, no platform app is installed and getPlatformInfo fails
 * as the SDK does then. Listeners are called on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final Handler main = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return account() != null;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> account = account();
        if (listener == null) {
            return;
        }
        main.post(() -> {
            listener.onStart(platform);
            if (account == null) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable("没有安装应用"));
            } else {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, account);
            }
        });
    }

    /** No authorisation is stored, so there is nothing to delete: it completes. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        main.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<String, String>());
        });
    }

    /** No platform app is started, so no result comes back to forward. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Holds nothing per activity. */
    public void release() {
    }

    /** The configured third-party account as the SDK hands it over, or null when none is set. */
    private static Map<String, String> account() {
        String uid = System.getProperty("omq.umeng.uid");
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("unionid", uid);
        data.put("name", System.getProperty("omq.umeng.name", ""));
        data.put("iconurl", System.getProperty("omq.umeng.avatar", ""));
        return data;
    }
}
