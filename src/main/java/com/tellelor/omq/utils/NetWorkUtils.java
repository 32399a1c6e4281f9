package com.tellelor.omq.utils;

import android.content.Context;

/**
 * Network state (same answer as NetUtil).
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * True when the active network is a connected Wi-Fi network.
     */
    public static boolean isWIFI(Context context) {
        return NetUtil.isWifiConnected(context);
    }
}
