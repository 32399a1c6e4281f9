/*
 * Keeps a local copy of the splash ad current in the background. A query for the "countdownBanner"
 * ads sets the "has_splash" flag in MMKV. It compares the first ad with a copy serialized on disk,
 * and downloads the image only when the saved file is missing or its base name differs. The ad is
 * written to Constants.SPLASH_PATH/splash.srr, with its local save path, either at once or after a
 * download finishes. mScreen carries the current ad from the query callback to the download
 * callback.
 */
package com.tellelor.omq.mvp.view.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cyririo.repository.entity.MWSplashAd;
import com.cyririo.repository.entity.encapsulation.DataSplashEntity;
import com.cyririo.repository.net.Result;
import com.socks.library.KLog;
import com.tencent.mmkv.MMKV;
import com.tellelor.omq.app.Constants;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.utils.DownLoadSplashUtils;
import com.tellelor.omq.utils.SerializableUtils;
import com.tellelor.omq.utils.XHUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SplashDownLoadService extends IntentService {
    public static final int TYPE_ANDROID = 1;
    private static final String SPLASH_FILE_NAME = "splash.srr";
    private  MWSplashAd mScreen;
    private UserModel mUserModel;


    /**
     * Default MMKV instance that holds the "has_splash" flag, which is true when the query returns
     * at least one ad and false when it fails or returns none.
     */
    private MMKV kv = MMKV.defaultMMKV();
    /**
     * The extra must be "download_splash" for onHandleIntent to do any work.
     */
    public static void startDownLoadSplashImage(Context context,String download) {
        Intent intent = new Intent(context, SplashDownLoadService.class);
        intent.putExtra("extra_download",download);
        context.startService(intent);
    }
    public SplashDownLoadService() {
        super("SplashDownLoad");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null&&intent.getStringExtra("extra_download").equals("download_splash")) {
            mUserModel = new UserModel();
            loadSplashNetDate();
        }
    }

    private void loadSplashNetDate() {
        // Results arrive in the first Consumer. The error Consumer ignores failures, so
        // "has_splash" keeps its earlier value when the request throws.
        mUserModel.querySplashAd("countdownBanner").subscribe(new Consumer<Result<DataSplashEntity>>() {
            @Override
            public void accept(Result<DataSplashEntity> dataSplashEntityResult) throws Exception {
                if (dataSplashEntityResult.isSuccessful()) {
                    List<MWSplashAd> ads = dataSplashEntityResult.getData().getCountdownBanner();
                    if (ads!=null&&ads.size()>0){
                        kv.encode("has_splash",true);
                        // Only the first ad is used. Its image URL is rewritten by
                        // XHUtils.formatImageURL before any comparison or download.
                        mScreen = ads.get(0);
                        MWSplashAd  splashLocal = getSplashLocal();
                        if (mScreen != null) {
                            mScreen.setImagesUrl(XHUtils.formatImageURL(mScreen.getImagesUrl()));
                            if (splashLocal == null) {
                                 Log.d("SplashDemo","splashLocal 为空导致下载");
                                startDownLoadSplash(Constants.SPLASH_PATH, mScreen.getImagesUrl());
                            } else {

                                if (isNeedDownLoad(splashLocal.getSavePath(), mScreen.getImagesUrl())) {
                                    Log.d("SplashDemo","isNeedDownLoad 导致下载");
                                    startDownLoadSplash(Constants.SPLASH_PATH, mScreen.getImagesUrl());
                                }else {
                                    // The image is already current, so the new ad data is saved
                                    // with the old local path and no download happens.
                                    mScreen.setSavePath(splashLocal.getSavePath());
                                    SerializableUtils.writeObject(mScreen, Constants.SPLASH_PATH + "/" +
                                            SPLASH_FILE_NAME);
                                }
                            }
                        } else {
                            // The list held only a null first entry, so any saved splash file is
                            // deleted.
                            if (splashLocal!=null){
                                File serializableFile = SerializableUtils.getSerializableFile(Constants.SPLASH_PATH, SPLASH_FILE_NAME);
                                if (serializableFile.exists()) {
                                    serializableFile.delete();
                                    Log.d("SplashDemo","mScreen为空删除本地文件");

                                }
                            }
                        }

                    }else{
                        kv.encode("has_splash",false);
                    }

                }else {
                    kv.encode("has_splash",false);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }


    /**
     * Returns null when reading fails with an IOException, and the caller treats that the same as
     * having no saved ad.
     */
    private MWSplashAd getSplashLocal() {
        MWSplashAd   splashLocal = null;
        try {
            File  splash = SerializableUtils.getSerializableFile(Constants.SPLASH_PATH, SPLASH_FILE_NAME);
            splashLocal = (MWSplashAd) SerializableUtils.readObject(splash);
        } catch (IOException e) {
            e.printStackTrace();

        }
        return splashLocal;

    }

    /**
     * Returns true for an empty saved path or a missing file. Otherwise it returns true only if
     * the file's base name differs from the URL's.
     */
    private boolean isNeedDownLoad(String path, String url) {
        // 1.本地不存在，一定要下载
        if (TextUtils.isEmpty(path)) {
            Log.d("SplashDemo","本地url "+TextUtils.isEmpty(path));
            Log.d("SplashDemo","本地url "+TextUtils.isEmpty(url));
            return true;
        }
        if (!new File(path).exists()) {
            Log.d("SplashDemo","本地file "+new File(path).exists());
            return true;
        }
        // 2.本地存在，网络存在，获取的图片和保存的图片不一样，也要下载
        if (getImageName(path).hashCode() != getImageName(url).hashCode()) {
           Log.d("SplashDemo","path hashcode "+getImageName(path)+" "+getImageName(path).hashCode());
            Log.d("SplashDemo","url hashcode "+getImageName(url)+" "+getImageName(url).hashCode());


            return true;
        }
        return false;
    }


    // 获取图片名称
    private String getImageName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] split = url.split("/");
        return split[split.length - 1].split("\\.")[0];
    }

    private void startDownLoadSplash(final String path, String url) {
        DownLoadSplashUtils.downLoad(path, new DownLoadSplashUtils.DownLoadInterFace() {
            @Override
            public void afterDownLoad(ArrayList<String> downLoadUrl) {
                // Exactly one returned path counts as success, and its first path becomes the ad's
                // save path before the ad is serialized. Any other size is only logged.
                if (downLoadUrl.size() == 1) {
                    KLog.e("闪屏页面下载完成"+downLoadUrl);
                    if (mScreen!=null){
                        mScreen.setSavePath(downLoadUrl.get(0));

                    }

                    SerializableUtils.writeObject(mScreen, Constants.SPLASH_PATH + "/" +
                            SPLASH_FILE_NAME);

                } else {
                    KLog.e("闪屏页面下载失败"+downLoadUrl);
                }
            }

        }, url);
    }
}
