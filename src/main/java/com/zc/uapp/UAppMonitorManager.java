/*
 * Declares the analytics operations behind UM.monitor(): page and session tracking for activities
 * and fragment activities, custom events with an optional label or attribute map, encryption and
 * debug switches, SDK setup, and profile sign-in and sign-out.
 */
package com.zc.uapp;

import android.content.Context;

import java.util.Map;

/**
 * 名称 : UAppMonitorManager<br>
 * 描述 : 初始化配置<br>
 */
public interface UAppMonitorManager {

    void onAResume(Context context, String name);

    void onAPause(Context context, String name);

    void onFAPageStart(String name);

    void onFAResume(Context context);
    void onFAPageEnd(String name);
    void onFAPause(Context context);


    /**
     * 设置是否对日志信息进行加密
     */
    void enableEncrypt(boolean encrypt);

    void onEvent(Context context, String eventId);
    void onEvent(Context context, String eventId, String label);
    void onEvent(Context context, String eventId, Map<String, String> map);

    void setDebugMode(boolean debug);
    //初始化配置
    void initUAppConfig(Context context);

    void onLogin(String userId);

    void onLogout();
}
