/*
 * Stand-in for the Polyv cloud-class SDK's PolyvLiveSDKClient (vendor SDK, not served here: its
 * live rooms run on Polyv's service). It keeps the settings AppInitService gives it; no network.
 */
package com.easefun.polyv.cloudclass.config;

import android.app.Application;

public class PolyvLiveSDKClient {
    private static final PolyvLiveSDKClient INSTANCE = new PolyvLiveSDKClient();

    private Application application;
    private boolean httpDns;

    public static PolyvLiveSDKClient getInstance() {
        return INSTANCE;
    }

    public void initContext(Application application) {
        this.application = application;
    }

    public void enableHttpDns(boolean enable) {
        httpDns = enable;
    }
}
