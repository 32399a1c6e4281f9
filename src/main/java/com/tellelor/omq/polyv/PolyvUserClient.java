package com.tellelor.omq.polyv;

import android.content.Context;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * The app's side of the Polyv VOD setup: where downloaded videos are kept. AppInitService calls
 * initDownloadDir once at start; until then every download fails with DOWNLOAD_DIR_NOT_SET.
 */
public class PolyvUserClient {
    private static final String DOWNLOAD_DIR = "polyvdownload";
    private static final PolyvUserClient INSTANCE = new PolyvUserClient();

    private PolyvUserClient() {
    }

    public static PolyvUserClient getInstance() {
        return INSTANCE;
    }

    /**
     * Hands the SDK a download dir in the app's external files dir, or in its internal files dir
     * when there is no external storage. Both need no storage permission.
     */
    public void initDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(DOWNLOAD_DIR);
        if (dir == null) {
            dir = new File(context.getFilesDir(), DOWNLOAD_DIR);
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        PolyvSDKClient.getInstance().setDownloadDir(dir);
    }
}
