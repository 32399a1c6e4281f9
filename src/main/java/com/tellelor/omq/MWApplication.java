package com.tellelor.omq;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.tellelor.omq.mvp.view.service.AppInitService;
import com.zc.uapp.UM;

/**
 * The application: the context that {@link #getAppInstance()} hands to the app's helpers. It sets up
 * the key-value store, the analytics monitor and, on a worker thread, the video SDK.
 */
public class MWApplication extends Application {

    private static MWApplication sInstance;

    public static MWApplication getAppInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        MMKV.initialize(this);
        UM.monitor().initUAppConfig(this);
        AppInitService.start(this);
    }
}
