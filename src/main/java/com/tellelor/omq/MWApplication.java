package com.tellelor.omq;

import android.app.Application;

/**
 * The application: holds its own instance, which the app uses as its Context.
 */
public class MWApplication extends Application {

    private static MWApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static MWApplication getAppInstance() {
        return sInstance;
    }
}
