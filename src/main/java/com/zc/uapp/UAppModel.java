/*
 * Wraps Umeng calls. initUApp sets up the SDK, the resume and pause pairs report page names and
 * session time for activities or only session time for fragment activities, and static helpers
 * sign the user profile in and out.
 */
package com.zc.uapp;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UAppModel {
    /**
     * Turns on SDK logging and debug mode unconditionally, whereas initUAppConfig in
     * UAppMonitorManagerImpl leaves debug mode to setDebugMode.
     */
    public void initUApp(Context context) {
        UMConfigure.setLogEnabled(true);
        // 初始化SDK
        UMConfigure.init(context, 1, null);
        //设置场景类型
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //关闭activity的自动统计功能
        MobclickAgent.openActivityDurationTrack(false);
        //测试
        MobclickAgent.setDebugMode(true);
    }


    public void onResumeToActivity(Context context, String name) {
        // Manual page tracking is needed because initUApp turns off automatic activity tracking;
        // pair each call with onPauseToActivity using the same name.
        MobclickAgent.onPageStart(name);
        MobclickAgent.onResume(context);
    }

    public void onPauseToActivity(Context context, String name) {
        MobclickAgent.onPageEnd(name);
        MobclickAgent.onPause(context);
    }

    public void onResumeToFragmentActivity(Context context) {
        MobclickAgent.onResume(context);
    }

    public void onPauseToFragmentActivity(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onLogin(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }
    //登出
    public static void onLogout() {
        MobclickAgent.onProfileSignOff();
    }
}
