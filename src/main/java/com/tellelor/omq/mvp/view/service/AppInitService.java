/*
 * Runs Polyv SDK setup on an IntentService worker thread, off the main thread. start queues one
 * intent, and onHandleIntent then sets up the on-demand client and then the live client, in that
 * order. The on-demand client gets a config string, its settings and a download directory, and its
 * download queue is limited to one task at a time. The live client gets logging off, the
 * application context, HttpDns off, and a VOD config with a key and IV.
 */
package com.tellelor.omq.mvp.view.service;

import android.app.IntentService;
import android.content.Intent;

import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.polyv.PolyvUserClient;

public class AppInitService extends IntentService {

    /**
     * Only sends the start request; the setup runs later on the service's worker thread.
     */
    public static void start(MWApplication mwApplication) {
        mwApplication.startService(new Intent(mwApplication, AppInitService.class));
    }

    public AppInitService() {
        super("AppInitService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        initPolyvCilent();
        initPolyvLiveCilent();
    }

    /**
     * Applies the config before initSetting, and initSetting gets the application context, not the
     * service.
     */
    public  void initPolyvCilent() {
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        String ptime = "POLYV_SDK_CONFIG_PLACEHOLDER";
        client.setConfig(ptime);
        client.initSetting(getApplicationContext());
        initDownloadDir();

        PolyvDownloaderManager.setDownloadQueueCount(1);//设置任务下载队列同时允许的最大并发数量
    }

    public void initPolyvLiveCilent() {
        PolyvCommonLog.setDebug(false);
        PolyvLiveSDKClient client = PolyvLiveSDKClient.getInstance();
        //设置上下文
        client.initContext(this.getApplication());
        //设置不使用HttpDns服务
        client.enableHttpDns(false);

        // The VOD config is passed as three strings: a config string, an AES key and an AES IV.
        PolyvVodSDKClient.getInstance().setConfig("POLYV_SDK_CONFIG_PLACEHOLDER",
                "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
    }
    private void initDownloadDir() {
        PolyvUserClient.getInstance().initDownloadDir(this);
    }
}
