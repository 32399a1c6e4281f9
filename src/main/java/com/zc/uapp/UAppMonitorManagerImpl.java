/*
 * Implements the monitor interface by forwarding each method directly to Umeng's MobclickAgent or
 * UMConfigure. registerInstance lazily builds one instance under a class lock and hands it to
 * UM.Ext, from which UM.monitor() returns it.
 */
package com.zc.uapp;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 * 名称 : UAppMonitorManagerImpl <br>
 */
public class UAppMonitorManagerImpl implements UAppMonitorManager {

    private static UAppMonitorManagerImpl instance;

    /**
     * Once instance is set, calls return without locking; the inner check stops two threads that
     * both passed the outer check from creating two instances.
     */
    public static void registerInstance() {
        if (instance == null) {
            synchronized (UAppMonitorManagerImpl.class) {
                if (instance == null) {
                    instance = new UAppMonitorManagerImpl();
                    // Registration sits inside the lock, so this path hands UM.Ext a monitor at
                    // most once.
                    UM.Ext.setMonitor(instance);
                }
            }
        }
    }

    @Override
    public void onAResume(Context context, String name) {
        MobclickAgent.onPageStart(name);
        MobclickAgent.onResume(context);
    }

    @Override
    public void onAPause(Context context, String name) {
        MobclickAgent.onPageEnd(name);
        MobclickAgent.onPause(context);
    }

    @Override
    public void onFAPageStart(String name) {
        MobclickAgent.onPageStart(name);
    }

    @Override
    public void onFAResume(Context context) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onFAPageEnd(String name) {
        MobclickAgent.onPageEnd(name);
    }

    @Override
    public void onFAPause(Context context) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void enableEncrypt(boolean encrypt) {
        MobclickAgent.enableEncrypt(encrypt);
    }

    @Override
    public void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    @Override
    public void setDebugMode(boolean debug) {
        MobclickAgent.setDebugMode(debug);
    }

    @Override
    public void initUAppConfig(Context context) {
        UMConfigure.setLogEnabled(true);
        // 初始化SDK
        UMConfigure.init(context, 1, null);
        //设置场景类型
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //关闭activity的自动统计功能
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public void onLogin(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    @Override
    public void onLogout() {
        MobclickAgent.onProfileSignOff();
    }
}
