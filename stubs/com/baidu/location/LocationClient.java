/*
 * Stand-in for the Baidu location SDK's LocationClient (vendor SDK for a device's position, not
 * served here). start() reports the position that the system properties omq.location.lat,
 * omq.location.lng and omq.location.city give, to the registered listeners on the main thread;
 * without lat and lng it reports a failed fix (getLocType() 167), as the SDK does when it cannot
 * locate. With a scan span of 1000 ms or more it reports again every span until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Runnable report = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(report);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }

    private void report() {
        if (!started) {
            return;
        }
        BDLocation location = locate();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) {
            main.postDelayed(report, option.scanSpan);
        }
    }

    private static BDLocation locate() {
        try {
            double lat = Double.parseDouble(System.getProperty("omq.location.lat"));
            double lng = Double.parseDouble(System.getProperty("omq.location.lng"));
            return new BDLocation(BDLocation.TYPE_NET_WORK_LOCATION, lat, lng,
                    System.getProperty("omq.location.city"));
        } catch (NullPointerException | NumberFormatException e) {
            return new BDLocation(BDLocation.TYPE_SERVER_ERROR, Double.MIN_VALUE, Double.MIN_VALUE, null);
        }
    }
}
