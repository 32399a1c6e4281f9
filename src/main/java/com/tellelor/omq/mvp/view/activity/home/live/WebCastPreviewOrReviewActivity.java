/*
 * Shows one live course page in preview or replay mode, chosen by the isReview extra. On start and
 * on refresh it requests the course details, and the user info too when the user is logged in.
 * Each reply arrives in onRequestResult, which routes it by request code to view updates. The main
 * button's label works as the page state. 立即购买 runs the purchase path: create the order, open the
 * pay dialog, get an Alipay or WeChat sign, run the payment SDK, query the server for the order
 * status, then reload. 查看回放 requests a play URL and starts the player. mUser and mUid are
 * refreshed on login, and mCurrentPayOrderId links order creation to the status query after
 * payment.
 */
package com.tellelor.omq.mvp.view.activity.home.live;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWCourseDetails;
import com.cyririo.repository.entity.MWCourseVideo;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWOrderPageEntity;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.ixnotec.player.media.XHPlayerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.socks.library.KLog;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LiveCommentEvent;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.listener.SimpleCallback;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.live.ServiceLiveRecommendFragment;
import com.tellelor.omq.mvp.view.wiget.dialog.TipDialog;
import com.tellelor.omq.mvp.view.wiget.pay.PayDialog;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.omq.utils.NetWorkUtils;
import com.xinhua.easypay.EasyOwnPay;
import com.xinhua.easypay.alipay.AliPayNewOwn;
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli;
import com.xinhua.easypay.base.WXSign;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPay;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;
import com.zc.common.utils.ScreenUtil;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;
import com.zc.ushare.UShare;
import com.zc.ushare.UShareModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 直播间 回放间 预告页面
 */
public class WebCastPreviewOrReviewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    private static final int REQUEST_CODE_PERMISSION_SDCARD = 106;
    private static final String TAG = "直播回看页面";
    /**
     * Logged-in user, captured in initInjector and refreshed in onLoginEvent. A null value makes
     * the buy and replay taps open FastLoginActivity instead of calling the server.
     */
    private MWUser mUser;
    private UShareModel mUShareModel;
    private UserPresenter mUserPresenter;
    private CoursePresenter mCoursePresenter;
    private int mUid;
    /**
     * Knowledge point id sent with queryWebcastPlayAuth. It is taken from
     * mLiveDetails.getDefaultKpointId when details arrive, and read again just before each play
     * request, so it follows the latest details.
     */
    private int kid;
    /**
     * Course from the latest details reply, or null until one arrives. checkPermission skips
     * opening the share sheet while it is null, because the share payload is only set up in
     * showWebcastInfo once a course exists.
     */
    private MWCourse mCourse;
    /**
     * Live room id from the "lid" extra, 0 if the extra is absent. It is sent with every details
     * query and with createPayOrder.
     */
    private int mCurrentLiveId;
    /**
     * Links order creation to payment. It is set from the created order's id and replaced by the
     * WeChat trxorderId when the sign carries one. mPayCallback.success then uses it to ask the
     * server for the final order state.
     */
    private int mCurrentPayOrderId;
    /**
     * Price of the course, used only in showWebcastInfo to choose the paid or free branch and to
     * format the price label.
     */
    private BigDecimal mNeedPayPrice;//价格
    /**
     * Read from the "isReview" extra. It picks the state label and the analytics event, and
     * decides whether bought or free courses show 查看回放 (playable) or 敬请期待 (nothing to play yet).
     */
    private boolean isReview;//是否是直播回看页面
    private MWCourseDetails mLiveDetails;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.iv_top_back)
    ImageView mBackIv;
    @BindView(R.id.iv_top_share)
    ImageView mIvShare;
    @BindView(R.id.tv_top_title)
    TextView mTopTitleTv;
    @BindView(R.id.video_player)
    XHPlayerView mPlayerView;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_state)
    TextView mStateTv;
    @BindView(R.id.tv_price)
    TextView mPriceTv;
    @BindView(R.id.tv_buy_num)
    TextView mTvBuyNum;

    @BindView(R.id.btn_review)
    SuperButton mBtnLiving;
    private List<Fragment> fragments;
    @BindView(R.id.stl_live)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.rl_bottom)
    LinearLayout mBottomRl;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rl_video_play)
    RelativeLayout mVideoPlayRl;

    /**
     * Tab titles handed to SlidingTabLayout together with the pager. It holds one title to match
     * the single fragment built in initViewPager, so a new page needs a title added here as well.
     */
    private final String[] mTitles = {
            "课程介绍"
    };

    /**
     * Starts at zero and changes only when a user-info reply (NET_USER_INFO) arrives.
     */
    private BigDecimal mCurrentUserAccountMoney = new BigDecimal(0);
    @BindColor(R.color.color_33)
    int black;
    @BindColor(R.color.transparent)
    int transparenc;
    /**
     * Set from liveDetails.isIsbuy each time showWebcastInfo receives details.
     */
    private boolean hasPay;

    /**
     * @param context        上下文
     * @param lid            直播间ID
     * @param isReview 是否是直播回看页面
     */
    public static void launch(Context context, int lid, boolean isReview) {
        // Both extras written here are read back in initInjector under the same keys. Renaming
        // only one side makes the page open with lid 0 or in preview mode.
        Intent intent = new Intent(context, WebCastPreviewOrReviewActivity.class);
        intent.putExtra("lid", lid);
        intent.putExtra("isReview", isReview);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initInjector must run first, because it creates the presenters and reads isReview and
        // mCurrentLiveId, which the following lines use.
        initInjector();
        mBottomRl.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();
        // Sizes the player to 16:9 from the window width using integer maths. For example, a 1080
        // px wide window gives 1080 * 9 / 16 = 607 px, with the .5 truncated.
        layoutParams.height =  ScreenUtil.getWindowWidth(this) * 9 /16;
        mPlayerView.setLayoutParams(layoutParams);
        mPlayerView.init();
        mPlayerView.setPlayImage(R.drawable.icon_video_play);
        mPlayerView.setNoWindowTopBar();
        setFabDynamicState();
        mStateTv.setText(isReview ? "已结束" : "敬请期待");
        // Preview and replay are counted as different analytics events.
        UM.monitor().onEvent(this, isReview ? UAppConfig.U_EVENT10 : UAppConfig.U_EVENT77);
        // Details are requested for every visitor, using uid 0 when logged out. User info, which
        // carries the account balance, is requested only when logged in. Both replies come back
        // through onRequestResult.
        mCoursePresenter.queryWebcastInfo(mCurrentLiveId, mUid);
        if (UserHelper.getInstance().isLogin()) {
            mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this));
        }
    }

    protected void initInjector() {
        mUShareModel = new UShareModel(this);
        mCurrentLiveId = getIntent().getIntExtra("lid", 0);
        isReview = getIntent().getBooleanExtra("isReview", false);
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;//非登录状态下默认为0
        mUserPresenter = new UserPresenter(this, new UserModel());
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    protected void setStatusBarStyle() {
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Reissues the same requests as initViews, so the price, purchase state and balance follow
        // the server after a refresh.
        mCoursePresenter.queryWebcastInfo(mCurrentLiveId, mUid);
        if (UserHelper.getInstance().isLogin()) {
            mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this));
        }
    }

    /**
     * 获取直播间信息
     */
    public void showWebcastInfo(boolean success, String msg, MWCourseDetails liveDetails) {
        // Called from the NET_LIVE_INFO branch of onRequestResult with success true. A null
        // details object leaves every view unchanged.
        if (success) {
            if (liveDetails == null) {
                return;
            }
            hasPay = liveDetails.isIsbuy();
            mLiveDetails = liveDetails;
            mCourse = liveDetails.getCourse();
            if (mCourse != null) {
                mPlayerView.setTitle(mCourse.getName());
            }
            // Caches the default knowledge point so a replay request has an id. onClick still
            // reads it again before each request.
            kid = mLiveDetails.getDefaultKpointId();
            if(mLiveDetails != null){
                // Every details reply rebuilds the pager with a new fragment bound to these
                // details.
                initViewPager(mLiveDetails);
            }
            if (mCourse != null) {
                // The share payload is rebuilt from the current course on each details reply, so
                // the share sheet carries the latest name, thumbnail and description.
                UShare uShare = new UShare(mUid, 7, mCourse.getId(), mCourse.getMobileThumbLogo(), mCourse.getName());
                uShare.setCoursedes(mCourse.getTitle());
                mUShareModel.initShare(uShare);
                ImageLoader.loadFitCenter(this, mCourse.getMobileLogo(), mPlayerView.mPlayerThumb, R.drawable.default_image_horizontal);
                mNameTv.setText(mCourse.getName());
                mNeedPayPrice = mCourse.getNeedPayPrice();
                // The button label chosen below is the only state onClick reads. Only a paid
                // course with alreadyBuy 1 gets 立即购买, which leads to ordering. For example, a paid
                // course with alreadyBuy 1 shows "价格：" plus the price formatted by
                // formatBigDecimalWithEnd2. alreadyBuy 2, or any free course, gets 查看回放 in replay
                // mode or 敬请期待 in preview mode.
                if (BigDecimalHelper.compareToZeroBigDecimal(mNeedPayPrice)) {//付费课程
                    // Any alreadyBuy value other than 1 or 2 leaves the price label and button
                    // text as they were.
                    switch (mCourse.getAlreadyBuy()) {
                        case 1://未购买
                            mPriceTv.setText("价格：" + BigDecimalHelper.formatBigDecimalWithEnd2(mNeedPayPrice));
                            mBtnLiving.setText( "立即购买");
                            break;
                        case 2://已购买
                            mPriceTv.setText( "已购买");
                            mBtnLiving.setText(isReview ? "查看回放" : "敬请期待");
                            break;
                    }
                    // The buy count text is filled in, but the view stays hidden in every branch.
                    mTvBuyNum.setVisibility(View.GONE);
                    mTvBuyNum.setText( "已购买" + liveDetails.getBuyCount() + "人");
                } else {//免费课程
                    // For a free course, an alreadyBuy value other than 2 falls to the default
                    // case and is shown as free.
                    switch (mCourse.getAlreadyBuy()) {
                        case 2:
                            mTvBuyNum.setVisibility(View.GONE);
                            mTvBuyNum.setText( "已购买" + liveDetails.getBuyCount() + "人");
                            mPriceTv.setText( "已购买");
                            mBtnLiving.setText(isReview ? "查看回放" : "敬请期待");
                            break;
                        case 1:
                        default:
                            mTvBuyNum.setVisibility(View.GONE);
                            mPriceTv.setText( "免费");
                            mBtnLiving.setText(isReview ? "查看回放" : "敬请期待");
                            break;
                    }
                }
            }
        } else {
            // The failure path shows the message given by the caller.
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取直播间视频
     */
    public void showWebcastPlayAuth(boolean success, String msg, MWCourseVideo liveVideo) {
        // Called from the NET_LIVE_PLAY_AUTH branch with success true. On success it hides the
        // play overlay, passes the URL to the player along with whether the device is on Wi‑Fi,
        // and toggles playback. On failure the overlay stays visible, so tv_video_play can be
        // tapped again.
        if (success) {
            mVideoPlayRl.setVisibility(View.GONE);
            String videoUrl = liveVideo.getVideoUrl();
            mPlayerView.setVideoSource(videoUrl, NetWorkUtils.isWIFI(this));
            mPlayerView._togglePlayStatus();
            UM.monitor().onEvent(this, UAppConfig.U_EVENT14);
        } else {
            mVideoPlayRl.setVisibility(View.VISIBLE);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The overlay's play text and the bottom button share one handler, so both act on whatever the
     * button label currently says.
     */
    @OnClick({R.id.tv_video_play, R.id.btn_review, R.id.rl_top_back, R.id.iv_top_share, R.id.rl_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_video_play:
            case R.id.btn_review:
                // Branching on label text ties this handler to the strings set in showWebcastInfo.
                // If one string changes without the other, the tap falls through to the final else
                // toast.
                if (mBtnLiving.getText().equals("立即购买")) {
                    if (mUser == null) {
                        startActivity(new Intent(this, FastLoginActivity.class));
                        return;
                    }
                    // This dialog is closed in the NET_ORDER_CCREATE_PAY result branch.
                    showLoadingDialog( "下单中，请稍后~");
                    // The reply to createPayOrder is handled in the NET_ORDER_CCREATE_PAY branch,
                    // which opens the pay dialog or reports an order that is already paid.
                    mUserPresenter.createPayOrder(mUid, mCurrentLiveId);
                } else if (mBtnLiving.getText().equals("查看回放")) {
                    if (mUser == null) {
                        startActivity(new Intent(this, FastLoginActivity.class));
                        return;
                    }
                    // On Wi‑Fi the play request goes out at once; on mobile data the user must
                    // confirm first. No request is sent while details have not arrived, since kid
                    // comes from mLiveDetails.
                    if (NetWorkUtils.isWIFI(this)) {
                        if (mLiveDetails != null) {
                            kid = mLiveDetails.getDefaultKpointId();
                            mCoursePresenter.queryWebcastPlayAuth(mUid, kid);
                        }
                    } else {
                        // The positive button (取消) only dismisses the dialog. The negative button
                        // (继续观看) sends the same request as the Wi‑Fi path.
                        new AlertDialog.Builder(this).setTitle("温馨提示")
                                .setMessage("您现在使用的是运营商网络,继续观看可能产生超额的流量费用").setPositiveButton("取消", null)
                                .setNegativeButton("继续观看", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (mLiveDetails != null) {
                                            kid = mLiveDetails.getDefaultKpointId();
                                            mCoursePresenter.queryWebcastPlayAuth(mUid, kid);
                                        }
                                    }
                                }).show();
                    }
                } else {
                    // Reached for 敬请期待 and for any other label.
                    Toast.makeText(getApplicationContext(), "直播暂未开始，敬请期待！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_top_back:
                finish();
                break;
            case R.id.iv_top_share:
                // doIfLogin gates sharing on login; the storage permission check comes next.
                if(UserHelper.getInstance().doIfLogin(this)){
                    // 弹出友盟分享 先检查存储权限
                    checkPermission();
                }
                break;
            case R.id.rl_comment://评论
                mTabLayout.setCurrentTab(1);
                // Posts LiveCommentEvent on the default EventBus for its subscribers.
                EventBus.getDefault().post(new LiveCommentEvent());
                break;
        }
    }
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_SDCARD)
    private void checkPermission() {
        // Both storage permissions must be granted. If either is missing, EasyPermissions asks
        // with the rationale text and, once they are granted, calls this method again through
        // @AfterPermissionGranted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE
                ,Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (mCourse != null) {
                mUShareModel.openShare();
            }
        } else {
            EasyPermissions.requestPermissions(this, "分享需要内存读写权限，否则将无法分享", REQUEST_CODE_PERMISSION_SDCARD, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, when all requested permissions are granted, the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The denial toast fires only for the share request code. The settings dialog check below
        // runs for any request code.
        if(requestCode == REQUEST_CODE_PERMISSION_SDCARD){
            Toast.makeText(this, "您拒绝了「分享」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private void initViewPager(MWCourseDetails mLiveDetails) {
        // Each call builds a new list and adapter, replacing the previous pages. The offscreen
        // limit equals the page count, so every page stays alive.
        fragments = new ArrayList<>();
        fragments.add(ServiceLiveRecommendFragment.newInstance(mLiveDetails));
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragments));
        mTabLayout.setViewPager(mViewPager, mTitles);
    }

    private void setFabDynamicState() {
        // At offset 0 (expanded), the back and share icons turn white and the title is hidden with
        // the transparent colour. Fully collapsed, when |offset| is at least the total scroll
        // range, they switch to black icons and a black title. In between nothing changes: with a
        // range of 300, an offset of -150 keeps whichever set was applied last.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {//展开
                    mBackIv.setImageResource(R.drawable.icon_back_white);
                    mIvShare.setImageResource(R.drawable.ic_share_white);
                    mTopTitleTv.setTextColor(transparenc);
                } else {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//折叠状态
                        mBackIv.setImageResource(R.drawable.icon_back_black);
                        mIvShare.setImageResource(R.drawable.ic_share_black);
                        mTopTitleTv.setTextColor(black);
                    }
                }
            }
        });
    }


    /**
     * After a login elsewhere, mUser and mUid are refreshed so the mUser == null checks in onClick
     * let buying and replay through. The course details are then reloaded with the real uid. The
     * loading dialog shown here is closed by the hideLoadingDialog calls in the NET_LIVE_INFO and
     * NET_USER_INFO result branches.
     */
    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        mCoursePresenter.queryWebcastInfo(mCurrentLiveId, mUid);
        if (UserHelper.getInstance().isLogin()) {
            mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this));
        }
        showLoadingDialog("请稍后~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed and paused with the activity, and analytics page timing uses the
        // same page name in both methods.
        mPlayerView.onActivityResume();
        UM.monitor().onAResume(this, "直播回看页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayerView.onPause();
        UM.monitor().onAPause(this, "直播回看页面");
    }

    @Override
    protected void onDestroy() {
        // The player is torn down before the base class is destroyed, and the share model is
        // released afterwards.
        mPlayerView.onDestroy();
        super.onDestroy();
        mUShareModel.release();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_webcast_preview_or_review;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Expanding the app bar on every rotation keeps the player on screen. The bottom bar stays
        // hidden in both orientations, and the toolbar shows only in portrait.
        mAppBar.setExpanded(true);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            mToolbar.setVisibility(View.VISIBLE);
            mBottomRl.setVisibility(View.GONE);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            mToolbar.setVisibility(View.GONE);
            mBottomRl.setVisibility(View.GONE);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        // The player receives the new configuration last, after the surrounding views are set.
        mPlayerView.configurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player sees key presses first; a volume key it handles is consumed here.
        if (mPlayerView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (mPlayerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share model, so share flows that return to this page
        // reach it.
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }


    /**
     * 支付完成回调
     */
    final IPayCallback mPayCallback = new IPayCallback() {

        @Override
        public void success(String resultInfo) {
            // A success reported by the SDK is not taken as final. The server is queried for
            // mCurrentPayOrderId, and the NET_ORDER_INFO branch decides what to show.
            showLoadingDialog("查询订单状态,请稍后!");
            mUserPresenter.queryAppOrderInfo(mCurrentPayOrderId);
        }

        @Override
        public void failed() {
            // Failure and cancel only show an error; the course state is not reloaded.
            showProgressError("订单支付失败，如购买成功请联系客服!");
        }

        @Override
        public void cancel() {
            showProgressError("订单支付取消!");
        }
    };


    @Override
    public <T> void onRequestResult(int request, int resultCode, Result<T> result) {
        // The loading dialogs are closed per branch. The play-auth branch (NET_LIVE_PLAY_AUTH)
        // does not close one, because no dialog is opened before queryWebcastPlayAuth.
        hideLoading();
        switch (request) {
            case RepositoryManager.NET_ORDER_CCREATE_PAY://创建订单
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        final MWOrder mCurrentOrder = result.getData();
                        if (mCurrentOrder != null) {
                            // Status -1 or 0 opens the pay dialog. Status 1 means the order is
                            // already settled, so only the tip dialog shows. Any other status
                            // shows nothing.
                            switch (mCurrentOrder.getStatus()) {
                                case -1:
                                case 0://未支付
                                    mCurrentPayOrderId = mCurrentOrder.getId();
                                    BigDecimal orderAmount = mCurrentOrder.getOrder_amount();//订单金额
                                    // The dialog shows the order amount against
                                    // mCurrentUserAccountMoney, the balance from the last
                                    // NET_USER_INFO reply, which is zero if none has arrived.
                                    PayDialog.with(WebCastPreviewOrReviewActivity.this)
                                            .cancelable(false)
                                            .setPayMoney(orderAmount)
                                            .setBalance(mCurrentUserAccountMoney)
                                            .listener(new PayDialog.OnItemSelectedListener() {
                                                @Override
                                                public void onSelect(String msg, int position) {
                                                    // Position 0 requests an Alipay sign and position 1
                                                    // a WeChat sign. Both send "uid-requestId"; for
                                                    // example, uid 42 and request id R9 give "42-R9".
                                                    // The replies come back in the
                                                    // NET_ORDER_PAY_WITH_ALI or NET_ORDER_PAY_WITH_WX
                                                    // branch.
                                                    switch (position) {
                                                        case 0:// to ali
                                                            showLoadingDialog("请稍后~");
                                                            mUserPresenter.payOrderWithAliSign(mUid + "-" + mCurrentOrder.getRequest_id());
                                                            break;
                                                        case 1:// to wx
                                                            showLoadingDialog( "请稍后~");
                                                            mUserPresenter.payOrderWithWXSign(mUid + "-" + mCurrentOrder.getRequest_id());
                                                            break;
                                                    }
                                                }

                                            }).show();
                                    break;
                                case 1://已支付
                                    TipDialog.with(WebCastPreviewOrReviewActivity.this)
                                            .cancelable(false)
                                            .singleYesBtn()
                                            .message("已使用奇币购买成功！")
                                            .onYes(new SimpleCallback<Void>() {
                                                @Override
                                                public void onResult(Void value) {
                                                    // After the user confirms, details and user info are
                                                    // reloaded so the labels and balance reflect the
                                                    // purchase.
                                                    showLoadingDialog("更新中，请稍后~");
                                                    mCoursePresenter.queryWebcastInfo(mCurrentLiveId, mUid);
                                                    if (UserHelper.getInstance().isLogin()) {
                                                        mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(WebCastPreviewOrReviewActivity.this));
                                                    }
                                                }
                                            }).show();
                                    break;
                            }
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_PAY_WITH_ALI://支付宝签名
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        String mAliSign = result.getData();
                        // An empty sign is ignored silently and no payment starts. Otherwise the
                        // Alipay flow runs with this sign and reports back through mPayCallback.
                        if (!TextUtils.isEmpty(mAliSign)) {
                            AliPayNewOwn aliPayOwn = new AliPayNewOwn();
                            AlipayOwnInfoImpli impli = new AlipayOwnInfoImpli();
                            impli.setSign(mAliSign);
                            EasyOwnPay.pay(aliPayOwn, WebCastPreviewOrReviewActivity.this, impli, mPayCallback);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_PAY_WITH_WX://微信签名
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<WXSign>() {
                    @Override
                    public boolean onSuccess(Result<WXSign> result) {
                        WXSign mWxSign = result.getData();
                        KLog.e(result.getRaw());
                        if (mWxSign != null) {
                            // When the sign carries a trxorderId, it replaces the order id used
                            // for the later status query. The value must parse as a decimal int;
                            // for example, "123" gives 123.
                            if (!TextUtils.isEmpty(mWxSign.getTrxorderId())) {
                                mCurrentPayOrderId = Integer.parseInt(mWxSign.getTrxorderId());
                            }
                            // A WXPay instance is taken for the app id carried in the sign, and
                            // payment then goes through the same mPayCallback as Alipay.
                            WXPay wxPay = WXPay.getInstance(WebCastPreviewOrReviewActivity.this, mWxSign.getAppid());
                            WXPayInfoImpli impli = new WXPayInfoImpli();
                            impli.setWXSign(mWxSign);
                            EasyOwnPay.pay(wxPay, WebCastPreviewOrReviewActivity.this, impli, mPayCallback);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_INFO://查询订单支付状态
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        MWOrder order = result.getData() != null ? result.getData().getOrder() : null;
                        if (order != null) {
                            // Only status 1 counts as paid. Any other status, a missing order, an
                            // error or a failed reply all show the same contact-support message.
                            if (order.getStatus() != 1) {
                                showProgressError("订单未完成支付,请联系客服处理!");
                            } else {
                                showProgressSuccess("订单支付成功!");
                                // After a confirmed payment, the details reload lets
                                // showWebcastInfo pick the purchased labels, moving the button off
                                // 立即购买.
                                mCoursePresenter.queryWebcastInfo(mCurrentLiveId, mUid);
                                if (UserHelper.getInstance().isLogin()) {
                                    mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(WebCastPreviewOrReviewActivity.this));
                                }
                            }
                        } else {
                            showProgressError("订单未完成支付,请联系客服处理!");
                        }
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        showProgressError("订单未完成支付,请联系客服处理!");
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String msg) {
                        showProgressError("订单未完成支付,请联系客服处理!");
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_USER_INFO://用户信息
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {
                        if (result.getData() != null) {
                            BigDecimal balanceCZ = result.getData().getBalance_cz();
                            BigDecimal balance = result.getData().getBalance();
                            // The spendable balance is the two balance fields combined with
                            // BigDecimalHelper.add. A reply without data keeps the previous value.
                            mCurrentUserAccountMoney = BigDecimalHelper.add(balance, balanceCZ);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_LIVE_INFO://直播间信息
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourseDetails>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseDetails> result) {
                        // Passed to showWebcastInfo, which returns early when the body is null.
                        showWebcastInfo(true, null, result.getData());
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_LIVE_PLAY_AUTH://直播间视频
                // A successful reply starts playback through showWebcastPlayAuth.
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourseVideo>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseVideo> result) {
                        showWebcastPlayAuth(true, null, result.getData());
                        return true;
                    }
                });
                break;
        }
    }
}
