package com.tellelor.omq.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One Baidu LocationClient for a screen: register a listener, set the options (usually
 * getDefaultLocationClientOption()), start for fixes, stop when done.
 */
public class BDLocationService {

    private final LocationClient mClient;

    public BDLocationService(Context context) {
        mClient = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            mClient.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            mClient.unRegisterLocationListener(listener);
        }
    }

    /** Takes effect from the next start; a running client is stopped first. */
    public void setLocationOption(LocationClientOption option) {
        if (option == null) {
            return;
        }
        if (mClient.isStarted()) {
            mClient.stop();
        }
        mClient.setLocOption(option);
    }

    /**
     * High accuracy with GPS, Baidu coordinates (bd09ll) and the address; one fix per start.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    public void start() {
        if (!mClient.isStarted()) {
            mClient.start();
        }
    }

    public void stop() {
        if (mClient.isStarted()) {
            mClient.stop();
        }
    }
}
