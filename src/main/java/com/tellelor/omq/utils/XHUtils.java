package com.tellelor.omq.utils;

import com.xh.basic.util.XHAppUtil;

/**
 * URL helpers of the app.
 */
public class XHUtils {

    private XHUtils() {
    }

    /**
     * A relative image path gets the image host (Config.APP_IMG_HEAD) in front; a full URL, null
     * or "" is returned as is.
     */
    public static String formatImageURL(String url) {
        return XHAppUtil.formatImageURL(url);
    }
}
