/*
 * Stand-in for the Polyv VOD SDK's PolyvSDKClient (vendor SDK, not served here: it talks to Polyv's
 * video cloud). It keeps the settings the app gives it and makes no network call; the download
 * dir it holds is where PolyvDownloader writes and IjkVideoView looks for downloaded videos.
 */
package com.easefun.polyvsdk;

import android.content.Context;

import com.xh.basic.Config;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();

    private String config;
    private Context context;
    private volatile File downloadDir;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void initSetting(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Set by the app's PolyvUserClient.initDownloadDir. */
    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    /**
     * The stand-in's own: where a downloaded video of this vid and bit rate is kept (null while no
     * download dir is set).
     */
    public static File videoFile(String vid, int bitRate) {
        File dir = INSTANCE.downloadDir;
        return dir == null ? null : new File(dir, vid + "_" + bitRate + ".mp4");
    }

    /** The backend replacement's address for a stand-in path, e.g. "/stub/polyv/video?vid=x". */
    static String backendUrl(String pathAndQuery) {
        String host = Config.APP_MAIN_HOST;
        return (host.endsWith("/") ? host.substring(0, host.length() - 1) : host) + pathAndQuery;
    }
}
