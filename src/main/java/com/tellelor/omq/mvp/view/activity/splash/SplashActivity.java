/*
 * Decides where the app goes at launch. It reads an optional deep-link url and id from a VIEW
 * intent and records the first install. It then shows the user-agreement dialog if agreement is
 * still pending, or otherwise requests the countdown splash ad. The ad response is compared with a
 * serialized copy on disk, and the image is downloaded only when that copy is missing or its image
 * name differs; the ad then shows with a three-second skip countdown. Failures, empty responses,
 * the skip button and the end of the countdown all reach toMain, while tapping the ad routes by
 * skip type through skipPage. mScreen carries the current ad between the response handler, the
 * download callback and the click handler.
 */
package com.tellelor.omq.mvp.view.activity.splash;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWSplashAd;
import com.cyririo.repository.entity.encapsulation.DataSplashEntity;
import com.cyririo.repository.net.Result;
import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.socks.library.KLog;
import com.tencent.mmkv.MMKV;
import com.tellelor.omq.R;
import com.tellelor.omq.app.Constants;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.WebIntentEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.XMainActivity;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineCourseDetailsActivity;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineShopDetailsActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.dialog.RxUserAgreementDialog;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.tellelor.omq.utils.DownLoadSplashUtils;
import com.tellelor.omq.utils.SerializableUtils;
import com.tellelor.omq.utils.XHUtils;
import com.zc.common.system.AppUtil;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {

    /**
     * Filled only from the "url" and "id" query parameters of a VIEW intent and null otherwise;
     * toMain forwards them only when mUrl is non-empty.
     */
    private String mUrl;
    private String mId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_black;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @BindView(R.id.iv_bg)
    ImageView mIvSplash;
    @BindView(R.id.btn_jump)
    Button mBtnJump;
    private RxUserAgreementDialog mUserAgreementDialog;

    private MMKV kv;

    /**
     * Gives a white status bar with alpha 0 and switches to light mode so the status-bar icons
     * stay readable on white.
     */
    @Override
    protected void setStatusBarStyle() {
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        final int sdk = android.os.Build.VERSION.SDK_INT;
    }

    private UserPresenter mUserPresenter;
    private int mLastVersion;
    private int mCurrentVersion;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUserPresenter = new UserPresenter(this, new UserModel());

        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                mUrl = uri.getQueryParameter("url");
                mId = uri.getQueryParameter("id");
                Log.i("TAG", "投票链接" + mUrl + "作品id" + mId);
            }
        }

        MMKV.initialize(this);//必须在使用MMKV之前调用
        kv = MMKV.defaultMMKV();
        mLastVersion = kv.decodeInt("app_version");
        mCurrentVersion = AppUtil.getVersionCode(this);
        // decodeBool yields false for a key never written, so both flags are true on a fresh
        // install.
        isFrist = !kv.decodeBool(Constants.FIRST);
        isAgreeDialog = !kv.decodeBool(Constants.AGREE);

        // The install report is sent once, because FIRST is written straight after and later
        // launches read it as true.
        if (isFrist) {
            mUserPresenter.addAppInstall();
            MMKV.defaultMMKV().encode(Constants.FIRST, true);//写入数据
        }

        // No ad is requested while agreement is pending; agreeing goes to GuideActivity, so the
        // first accepted launch never shows the ad.
        if (isAgreeDialog) {
            showDialog();
        } else {
            mUserPresenter.querySplashAd_("countdownBanner");
        }
    }

    private boolean isFrist;
    private boolean isAgreeDialog;

    /**
     * The image only navigates once a response has set mScreen, whereas the skip button always
     * leads to the main screen.
     */
    @OnClick({R.id.iv_bg, R.id.btn_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                if ((mScreen != null)) {
                    skipPage(mScreen);
                }
                break;
            case R.id.btn_jump:
                toMain();
                break;
            default:
                break;
        }
    }


    private int mWidth;

    /**
     * Loads the ad from its local save path rather than the URL, so it must only run after the
     * save path is set by a download or taken from the stored record.
     */
    private void toShowAd() {
        UM.monitor().onEvent(SplashActivity.this, UAppConfig.U_EVENT60);

        ImageLoader.loadFitCenterWithScaleTransformationSplash(this, mScreen.getSavePath(), mIvSplash, mWidth, R.drawable.default_image_vertical);
        // With time 3 the countdown emits 3, 2, 1 and 0: the button shows 3s, 2s and 1s, and the 0
        // tick calls toMain.
        sendCode(mBtnJump, 3);
    }

    /**
     * The event is posted sticky so the main screen still receives it if it registers after the
     * post; the button is hidden here because a finished countdown never triggers the doOnDispose
     * handler.
     */
    private void toMain() {
        mBtnJump.setVisibility(View.INVISIBLE);
        startActivity(new Intent(this, XMainActivity.class));
        if (!TextUtils.isEmpty(mUrl)) {
            EventBus.getDefault().postSticky(new WebIntentEvent(mUrl, mId));
            Log.i("TAG", "发送");
        }
        finish();
    }

    /**
     * Only the splash-ad action is handled, and every outcome ends in toMain, toShowAd or a
     * download that leads to one of them.
     */
    @Override
    public <T> void onRequestResult(int action, int what, Result<T> result) {
        // 闪屏页数据请求
        if (action == RepositoryManager.NET_APP_SPLASH_AD) {
            // The stored record is read before the response is handled so that the update branch
            // and the delete branches can both use it.
            MWSplashAd splashLocal = getSplashLocal();
            handleRequestResult(what, result, new OnHandleResult<DataSplashEntity>() {

                @Override
                public boolean onSuccess(Result<DataSplashEntity> result) {
                    DataSplashEntity data = result.getData();
                    // Only the first countdownBanner entry is used, and any others are ignored.
                    List<MWSplashAd> splashList = data.getCountdownBanner();
                    if (null != splashList && splashList.size() > 0) {
                        mScreen = splashList.get(0);
                        if (mScreen != null) {
                            // The URL is normalized before it is compared and downloaded, so both
                            // steps see the same form.
                            mScreen.setImagesUrl(XHUtils.formatImageURL(mScreen.getImagesUrl()));
                            if (splashLocal == null) {
                                Log.d("SplashDemo", "splashLocal 为空导致下载");
                                // 起始本地没有闪屏页面，下载广告即可
                                startDownLoadSplash(Constants.SPLASH_PATH, mScreen.getImagesUrl());
                            } else {
                                // A stored path ending "banner.jpg" against a URL ending
                                // "banner.png" gives the name "banner" on both sides, so there is
                                // no download; a URL ending "promo.jpg" differs and triggers a
                                // download.
                                if (isNeedDownLoad(splashLocal.getSavePath(), mScreen.getImagesUrl())) {
                                    Log.d("SplashDemo", "isNeedDownLoad 导致下载");
                                    // 本地有，但是本地和网络地址不一致
                                    startDownLoadSplash(Constants.SPLASH_PATH, mScreen.getImagesUrl());
                                } else {
                                    // 本地有，本地和网址地址一致，
                                    mScreen.setSavePath(splashLocal.getSavePath());
                                    // The record is rewritten with the fresh server fields but the
                                    // existing image path, so the stored data tracks the server
                                    // without downloading again.
                                    SerializableUtils.writeObject(mScreen, Constants.SPLASH_PATH + "/" + "splash.srr");
                                    toShowAd();
                                }
                            }
                        } else { // 如果mScreen 为空 且本地有闪频页 则删除且不显示闪频页;

                            deleteLocalAd(splashLocal);
                            toMain();
                        }

                    } else {
                        deleteLocalAd(splashLocal);
                        toMain();
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errCode, String errDesc) {
                    // Failure and error both go straight to the main screen, and the stored ad is
                    // kept for a later launch.
                    toMain();
                    return true;
                }

                @Override
                public boolean onError(Throwable e) {
                    toMain();
                    return true;
                }
            });
        }
    }


    /**
     * Removes only the serialized record file and leaves the image at its save path on disk;
     * splashLocal serves only as a presence check. If the file cannot be located, the IOException
     * leaves file null and nothing is deleted.
     */
    private void deleteLocalAd(MWSplashAd splashLocal) {
        if (splashLocal != null) { // 如果mScreen 为空 且本地有闪频页 则删除
            File file = null;
            try {
                file = SerializableUtils.getSerializableFile(Constants.SPLASH_PATH, SPLASH_FILE_NAME);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file != null && file.exists()) {
                file.delete();
                Log.d("SplashDemo", "mScreen为空删除本地文件");
            }
        }
    }

    /**
     * Matches the literal used by both writeObject calls, so reads, writes and deletes all hit the
     * same record file.
     */
    private static final String SPLASH_FILE_NAME = "splash.srr";

    /**
     * Holds the countdown subscription, which cancelTimer disposes on destroy and before each
     * skipPage navigation.
     */
    private Disposable mTimer;

    /**
     * intervalRange(0, time + 1, 0, 1s) emits 0..time, the first value with no delay, and map
     * turns each into the seconds left. Ticks are produced on the io scheduler and delivered on
     * the main thread, so the button can be updated safely.
     */
    private void sendCode(final Button view, final int time) {
        mTimer = Observable
                .intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.setVisibility(View.VISIBLE);
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long elapsed) throws Exception {
                        // 返回剩余秒数
                        return time - elapsed;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.setVisibility(View.GONE);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long secondsLeft) throws Exception {
                        if (secondsLeft == 0) {
                            toMain();
                        } else {
                            // 显示当前倒计时
                            view.setText("跳过(" + secondsLeft + "s)");
                        }
                    }
                });
    }

    /**
     * Nulling the field after disposal makes repeated calls no-ops.
     */
    private void cancelTimer() {
        if (null != mTimer && !mTimer.isDisposed()) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Disposing first stops a pending tick from calling toMain after the activity is gone.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Ad from the latest response, used by toShowAd, the download callback and image clicks; null
     * until a non-empty response arrives.
     */
    private MWSplashAd mScreen;


    /**
     * 启动闪屏页面下载操作
     */
    private void startDownLoadSplash(String savePath, String imageUrl) {
        DownLoadSplashUtils.downLoad(savePath, new DownLoadSplashUtils.DownLoadInterFace() {
            @Override
            public void afterDownLoad(ArrayList<String> listimgPath) {
                // Success means exactly one path. Any other count is treated as failure and goes
                // to the main screen. Once this screen is destroyed (the user left it), the ad is
                // only stored for the next launch: no countdown starts and no screen opens.
                if (listimgPath.size() == 1) {
                    KLog.e("闪屏页面下载完成" + listimgPath);
                    if (mScreen != null) {
                        mScreen.setSavePath(listimgPath.get(0)); // dafult 只有一个 get（0）;
                    }
                    SerializableUtils.writeObject(mScreen, Constants.SPLASH_PATH + "/" + "splash.srr"); // 存闪屏页面
                    if (!isDestroyed()) {
                        toShowAd();
                    }
                } else if (!isDestroyed()) {
                    KLog.e("闪屏页面下载失败" + listimgPath);
                    toMain();
                }

            }
        }, imageUrl);
    }


    /**
     * 获取闪屏页缓存
     */
    private MWSplashAd getSplashLocal() {
        MWSplashAd data = null;
        try {
            File file = SerializableUtils.getSerializableFile(Constants.SPLASH_PATH, SPLASH_FILE_NAME);
            data = (MWSplashAd) SerializableUtils.readObject(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    // 比较本地图片名与新地址图片名是否一致 不一致 return true 需要下载 否则 return false
    private boolean isNeedDownLoad(String prePath, String newURL) {
        if (TextUtils.isEmpty(prePath)) {
            Log.d("SplashDemo", "本地url " + TextUtils.isEmpty(prePath));
            Log.d("SplashDemo", "本地url " + TextUtils.isEmpty(newURL));
            return true;
        }
        File file = new File(prePath);
        if (!file.exists()) {
            Log.d("SplashDemo", "本地file " + file.exists());
            return true;
        }
        if (getImageName(prePath).hashCode() != getImageName(newURL).hashCode()) {
            Log.d("SplashDemo", "path hashcode " + getImageName(prePath) + " " + getImageName(prePath).hashCode());
            Log.d("SplashDemo", "url hashcode " + getImageName(newURL) + " " + getImageName(newURL).hashCode());
            return true;
        }
        return false;
    }

    /**
     * Takes the last '/' segment and keeps the text before its first dot, so "a/b/banner.v2.jpg"
     * gives "banner"; an empty path gives "".
     */
    private String getImageName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String[] array = path.split("/");
        array = array[array.length - 1].split("\\.");
        return array[0];
    }


    /**
     * 跳转业务域
     * @param ad
     */
    private void skipPage(MWSplashAd ad) {
        UM.monitor().onEvent(SplashActivity.this, UAppConfig.U_EVENT61);
        String skipType = ad.getSkipType();
        int recommendId = ad.getCourseId();

        if (skipType.equals("COURSE")) {//视频课程
            cancelTimer();
            startActivity(new Intent(this, XMainActivity.class));
            VideoCourseActivity.launch(SplashActivity.this, recommendId);
            finish();
        } else if (skipType.equals("LIVE")) {//直播
            cancelTimer();
            startActivity(new Intent(this, XMainActivity.class));
            MWCourse mwCourse = ad.getLive();
            // State 2 opens the live room, but only when doIfLogin returns true; any other state
            // opens the preview or review screen, passing true for state 3.
            int state = mwCourse.getLivePlayStau();

            if (state == 2) {

                if (UserHelper.getInstance().doIfLogin(this)) {
                    PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(this, mwCourse.getCourseId(), mwCourse.getChannelId(), "", true, false, "rtcType");

                }
            } else {
                WebCastPreviewOrReviewActivity.launch(this, recommendId, state == 3);

            }
            finish();
        } else if (skipType.equals("ARTICLE")) {//文章
            cancelTimer();
            startActivity(new Intent(this, XMainActivity.class));
            // The article screen receives a course bean built from ad fields, with the title
            // reused as classify name, name and content.
            MWCourse bean = new MWCourse() ;
            bean.setRecommend_id(recommendId);
            bean.setClassify_name(ad.getTitle());
            bean.setName(ad.getTitle());
            bean.setContent(ad.getTitle());
            bean.setImage(ad.getImagesUrl());
            ArticleWebActivity.launch(SplashActivity.this, bean);
            finish();
        } else if (skipType.equals("SHOP")) {//线下店铺
            cancelTimer();
            startActivity(new Intent(this, XMainActivity.class));
            OfflineShopDetailsActivity.launch(SplashActivity.this, recommendId);
            finish();
        } else if (skipType.equals("GOODS")) {//线下课程
            cancelTimer();
            startActivity(new Intent(this, XMainActivity.class));
            OfflineCourseDetailsActivity.launch(SplashActivity.this, recommendId);
            finish();
        } else if (skipType.equals("LINK")) {//外链
            cancelTimer();
            startActivity(new Intent(this, XMainActivity.class));
            WebAdActivity.launch(SplashActivity.this, ad.getAddressUrl(), ad.getTitle(), false);
            finish();
        } else if (skipType.equals("RECOMMEND")) {//推荐
            cancelTimer();
            startActivity(new Intent(this, XMainActivity.class));
            finish();
        }
    }

    /**
     * The dialog is built once and reused on later calls, and touches outside it do not dismiss
     * it. Agreeing stores AGREE so later launches go straight to the ad request; cancelling
     * finishes without storing anything, so the dialog returns next launch.
     */
    public void showDialog() {
        if (null == mUserAgreementDialog) {
            mUserAgreementDialog = new RxUserAgreementDialog(this);
            mUserAgreementDialog.setCanceledOnTouchOutside(false);
            mUserAgreementDialog.setScreen();

            mUserAgreementDialog.setAgreeSelectListener(new RxUserAgreementDialog.onAgreeListener() {

                @Override
                public void onAgreeListener() {
                    mUserAgreementDialog.cancel();
                    MMKV.defaultMMKV().encode(Constants.AGREE, true);//写入数据
                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                    finish();
                }
            });

            mUserAgreementDialog.setCancelSelectListener(new RxUserAgreementDialog.onCancelListener() {

                @Override
                public void onCancelListener() {
                    mUserAgreementDialog.cancel();
                    SplashActivity.this.finish();
                }
            });


        }
        mUserAgreementDialog.show();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
