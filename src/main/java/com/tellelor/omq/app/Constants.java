package com.tellelor.omq.app;

import com.tellelor.omq.MWApplication;
import com.xh.basic.Config;

import java.io.File;

/**
 * App-wide keys, paths and page addresses.
 */
public class Constants {

    /**
     * MMKV key: set once the first launch has been reported.
     */
    public static final String FIRST = "first";

    /**
     * MMKV key: set once the user agreement has been accepted.
     */
    public static final String AGREE = "agree";

    /**
     * Folder of the cached splash ad (its image and splash.srr), in the app's own files.
     */
    public static final String SPLASH_PATH = splashPath();

    /**
     * Food encyclopedia page; the food id is appended. Like Config's URLs, the host is copied once.
     */
    public static final String FOODS_URL = Config.APP_WEB_HOST + "encyclopedia?foodid=";

    /**
     * VIP service agreement page.
     */
    public static final String VIP_AGREEMENT = Config.APP_MAIN_HOST + "/static/share/index.html#/vipagreement";

    private static String splashPath() {
        MWApplication app = MWApplication.getAppInstance();
        File root = app != null ? app.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(root, "splash").getPath();
    }
}
