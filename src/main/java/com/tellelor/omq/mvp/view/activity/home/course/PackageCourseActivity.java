/*
 * Shows a package course as a 16:9 video player above two tabs, the details and catalogue
 * fragments, with favourite, share, comment and purchase actions. initViews reads the logged-in
 * user and the course id, then initContentView fires the course-info, statistics, visit-record,
 * online-service and user-info requests. Their replies are handled in onRequestResult, one case
 * per work id, and fill the shared fields mCurrentCourse, mChapter, isCollect and the account
 * balance. Playing a video, from the overlay or from the catalogue callback setCourseChaptet,
 * passes a login check, then a price and purchase check, then a Wi-Fi confirmation before the
 * player starts. Buying runs as a chain of replies: order creation, a pay dialog, a sign request,
 * the payment SDK callback and an order-status query that refreshes the course.
 */
package com.tellelor.omq.mvp.view.activity.home.course;

import android.Manifest;
import android.app.Activity;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWCourseDataStatistics;
import com.cyririo.repository.entity.MWCourseVisiteRecord;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.MWVideoCourseKpoint;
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
import com.tellelor.omq.mvp.event.AddCourseCommentEvent;
import com.tellelor.omq.mvp.event.CourseBuyStateEvent;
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
import com.tellelor.omq.mvp.view.adapter.MWCommentAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.home.course.PackageCourseCatalogFragment;
import com.tellelor.omq.mvp.view.fragment.home.course.PackageCourseInfoFragment;
import com.tellelor.omq.mvp.view.wiget.dialog.CommentBottomDialog;
import com.tellelor.omq.mvp.view.wiget.dialog.TipDialog;
import com.tellelor.omq.mvp.view.wiget.pay.PayDialog;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.omq.utils.NetUtil;
import com.tellelor.omq.utils.PermissionUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing the catalogue fragment's listener interface is what makes setCourseChaptet an
 * override, so it is the entry point for playing from the catalogue.
 */
public class PackageCourseActivity extends BaseActivity implements PackageCourseCatalogFragment.OnCourseVedioClickListener {
    /**
     * Only REQUEST_USER_COMMENT has a branch in onActivityResult; REQUEST_USER_LOGIN is used to
     * start the login screen but its result is not handled there.
     */
    private static final int REQUEST_USER_COMMENT = 0XFF01;
    public static final int REQUEST_USER_LOGIN = 0XFF02;
    @BindView(R.id.stl_taste)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.taste_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.bottom_bar)
    LinearLayout mLlBottomBar;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.pv_course)
    XHPlayerView mPlayerView;
    @BindView(R.id.ll_video_play)
    LinearLayout mLlVideoPlayView;
    /**
     * Titles pair with the fragments by index, in the order initContentView adds them: 0 is the
     * info page, 1 the catalogue.
     */
    private String[] mTitles = {"详情", "目录"};
    /**
     * Zero means no logged-in user, and every login gate here tests mUid against zero. It is set
     * only in initViews and onLoginEvent, so every later request uses the id from one of those two
     * points.
     */
    private int mUid;
    private int mCurrentCourseId;
    private MWUser mUser;
    private CoursePresenter mCoursePresenter;
    private UserPresenter mUserPresenter;
    private boolean isCollect;
    /**
     * Player watch time recorded at the previous onPause, so each pause reports only the seconds
     * added since then; zero means nothing has been reported yet.
     */
    private int pauseWatch = 0;
    /**
     * Combined account balance shown in the pay dialog. It stays zero until the user-info reply
     * (NET_USER_INFO) arrives, or for ever if the user is not logged in when the page opens.
     */
    private BigDecimal mCurrentUserAccountMoney = new BigDecimal(0);
    private MWCourse mCurrentCourse;
    private UShareModel mUShareModel;
    /**
     * The package's own video point, taken from the package-info reply; onPause reports watch time
     * against its id.
     */
    private MWVideoCourseKpoint mChapter;
    /**
     * Order id that mPayCallback.success queries; set when an order is created and replaced by the
     * WeChat sign reply when that reply carries a trxorderId.
     */
    private int mCurrentPayOrderId;
    /**
     * Passed to addCourseVisiteRecord; initViews defaults it to 1 when the intent has no "source"
     * extra.
     */
    private int source;
    private CommentBottomDialog mCommentBottomDialog;

    /**
     * Omits "source", so the page records the visit with source 1.
     */
    public static void launch(Context context, int courseId) {
        Intent intent = new Intent(context, PackageCourseActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    public static void launch(Context context, int courseId, int source) {
        Intent intent = new Intent(context, PackageCourseActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_package_course;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUShareModel = new UShareModel(this);
        setToolbarAndTitle("");
        // Both presenters take this activity, and their replies are handled in onRequestResult by
        // work id.
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        mUserPresenter = new UserPresenter(this, new UserModel());
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        // A missing extra gives course id 0, which is still sent to every course request.
        mCurrentCourseId = getIntent().getIntExtra("courseId", 0);
        source = getIntent().getIntExtra("source", 1);
        initContentView();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void setStatusBarStyle() {
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    private void initContentView() {
        UM.monitor().onEvent(this, UAppConfig.U_EVENT78);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();
        // Keeps the player at 16:9 of the window width; for example, 1080 * 9 / 16 gives 607 with
        // integer division.
        layoutParams.height = ScreenUtil.getWindowWidth(this) * 9 / 16;
        mPlayerView.setLayoutParams(layoutParams);
        mPlayerView.init();
        mPlayerView.setPlayImage(R.drawable.icon_video_play);
        mPlayerView.setPlayImageGone();
        mPlayerView.setNoWindowTopBar();

        ArrayList<Fragment> mPageFragments = new ArrayList<>();
        mPageFragments.add(PackageCourseInfoFragment.getInstance(mCurrentCourseId));
        mPageFragments.add(PackageCourseCatalogFragment.getInstance(mCurrentCourseId));
        // A limit equal to the page count (2) keeps both fragments alive when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(mPageFragments.size());
        mTabLayout.setViewPager(mViewPager, mTitles, this, mPageFragments);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    mLlBottomBar.setVisibility(View.VISIBLE);
                } else {
                    mLlBottomBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The bottom bar starts hidden; onConfigurationChanged shows it again when the device
        // returns to portrait.
        mLlBottomBar.setVisibility(View.GONE);
        // These requests are independent; each reply is handled in its own case of
        // onRequestResult, and the visit record is sent once per page open.
        mCoursePresenter.queryPackageCourseInfo(mUid, mCurrentCourseId);
        mCoursePresenter.queryCourseDataStatistics(mUid, mCurrentCourseId, "COURSE");
        mUserPresenter.queryOnlineService();
        mCoursePresenter.addCourseVisiteRecord(mUid, mCurrentCourseId, source);

        // Skipping this call for guests leaves the balance at zero in the pay dialog.
        if (UserHelper.getInstance().isLogin()) {
            mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this));
        }
    }

    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        showLoadingDialog("请稍后~");
        mCoursePresenter.queryPackageCourseInfo(mUid, mCurrentCourseId);
        mCoursePresenter.queryCourseDataStatistics(mUid, mCurrentCourseId, "COURSE");

        if (UserHelper.getInstance().isLogin()) {
            mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this));
        }
    }

    @OnClick({2131362637, 2131362538, 2131364081, 2131363939})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.write_comment_layout:
                if (mUid != 0) {
                    // The comment screen gets uid and cid; when it finishes with RESULT_OK,
                    // onActivityResult refreshes comments and statistics.
                    Intent intent = new Intent(this, CourseCommentAndScoreActivity.class);
                    intent.putExtra("uid", mUid);
                    intent.putExtra("cid", mCurrentCourseId);
                    startActivityForResult(intent, REQUEST_USER_COMMENT);
                } else {
                    startActivityForResult(new Intent(this, FastLoginActivity.class), REQUEST_USER_LOGIN);
                }
                break;
            case R.id.iv_collect:
                if (mUid != 0) {
                    // isCollect flips only in the NET_COURSE_ADD_FAV and NET_COURSE_CANCEL_FAV
                    // replies, so a failed request leaves the icon unchanged.
                    if (isCollect) {
                        showLoadingDialog("取消收藏中~");
                        mCoursePresenter.cancelFav(mUid, mCurrentCourseId);
                    } else {
                        showLoadingDialog("收藏中~");
                        mCoursePresenter.addFav(mUid, mCurrentCourseId);
                    }
                } else {
                    startActivityForResult(new Intent(this, FastLoginActivity.class), REQUEST_USER_LOGIN);
                }
                break;
            case R.id.iv_share:
                if (UserHelper.getInstance().doIfLogin(this)) {
                    share();
                }
                break;
            case R.id.tv_video_play:
                // The play overlay plays the package's own video, through the same login and
                // purchase gate as a catalogue lesson.
                setCourseChaptet(mCurrentCourse);
                break;
        }
    }

    @Override
    public <T> void onRequestResult(final int workId, int code, Result<T> t) {
        switch (workId) {
            case RepositoryManager.NET_COURSE_STATISTICS: // course statistics
                handleRequestResult(code, t, new OnHandleResult<MWCourseDataStatistics>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseDataStatistics> result) {
                        MWCourseDataStatistics data = result.getData();
                        // The server's flag sets the starting state for the favourite toggle in
                        // onClick; this reply also arrives again after each comment, so the flag
                        // is resynced then.
                        isCollect = data.isIscollection();
                        mIvCollect.setImageResource(isCollect ? R.drawable.ic_course_is_collect : R.drawable.ic_course_not_collect);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_ADD_FAV: // add favourite
                hideLoadingDialog();
                handleRequestResult(code, t, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        isCollect = true;
                        mIvCollect.setImageResource(isCollect ? R.drawable.ic_course_is_collect : R.drawable.ic_course_not_collect);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_CANCEL_FAV: // cancel favourite
                hideLoadingDialog();
                handleRequestResult(code, t, new OnHandleResult<MWCourseDataStatistics>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseDataStatistics> result) {
                        isCollect = false;
                        mIvCollect.setImageResource(isCollect ? R.drawable.ic_course_is_collect : R.drawable.ic_course_not_collect);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_CREAT_COMMENT: // child comment
                hideLoadingDialog();
                handleRequestResult(code, t, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // After a reply comment succeeds, the statistics are reloaded and
                        // AddCourseCommentEvent is posted so any subscriber can reload its comment
                        // list.
                        mCoursePresenter.queryCourseDataStatistics(mUid, mCurrentCourseId, "COURSE");
                        EventBus.getDefault().post(new AddCourseCommentEvent());
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ADD_COURSE_VISITE_RECORD: // visit record
                hideLoadingDialog();
                handleRequestResult(code, t, new OnHandleResult<MWCourseVisiteRecord>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseVisiteRecord> result) {
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_CCREATE_PAY: // create pay order
                hideLoadingDialog();
                handleRequestResult(code, t, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        final MWOrder mCurrentOrder = result.getData();
                        if (mCurrentOrder != null) {
                            // Status 1 means the order was already settled from the account
                            // (coins), so no payment SDK runs and the course and balance are
                            // reloaded once the tip is confirmed. Statuses 0 and -1 open the pay
                            // dialog; any other status does nothing.
                            switch (mCurrentOrder.getStatus()) {
                                case 1://奇币
                                    TipDialog.with(PackageCourseActivity.this)
                                            .cancelable(false)
                                            .singleYesBtn()
                                            .message("已使用奇币购买成功！")
                                            .onYes(new SimpleCallback<Void>() {
                                                @Override
                                                public void onResult(Void aVoid) {
                                                    showLoadingDialog("更新中，请稍后~");
                                                    mCoursePresenter.queryPackageCourseInfo(mUid, mCurrentCourseId);
                                                    if (UserHelper.getInstance().isLogin()) {
                                                        mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(PackageCourseActivity.this));
                                                    }
                                                }
                                            }).show();
                                    break;
                                case 0:
                                case -1:
                                    // Saved so that mPayCallback.success can query this order
                                    // after the SDK returns.
                                    mCurrentPayOrderId = mCurrentOrder.getId();
                                    BigDecimal order_amount = mCurrentOrder.getOrder_amount();
                                    PayDialog.with(PackageCourseActivity.this)
                                            .cancelable(false)
                                            .setPayMoney(order_amount)
                                            .setBalance(mCurrentUserAccountMoney)
                                            .listener(new PayDialog.OnItemSelectedListener() {
                                                @Override
                                                public void onSelect(String item, int type) {
                                                    // Type 0 asks the server for an Alipay sign, type 1
                                                    // for a WeChat sign, and any other type does
                                                    // nothing. The request id joins uid and order
                                                    // request id, e.g. uid 42 and request id "R9" give
                                                    // "42-R9".
                                                    switch (type) {
                                                        case 0://支付宝
                                                            showLoadingDialog("请稍后~");
                                                            mUserPresenter.payOrderWithAliSign(mUid + "-" + mCurrentOrder.getRequest_id());
                                                            break;
                                                        case 1:
                                                            showLoadingDialog("请稍后~");
                                                            mUserPresenter.payOrderWithWXSign(mUid + "-" + mCurrentOrder.getRequest_id());
                                                            break;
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
            case RepositoryManager.NET_USER_INFO: // user info
                hideLoadingDialog();
                handleRequestResult(code, t, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {
                        if (result.getData() != null) {
                            BigDecimal balance_cz = result.getData().getBalance_cz();
                            BigDecimal balance = result.getData().getBalance();
                            // The dialog's balance is the sum of both balance fields from the
                            // user-info reply.
                            mCurrentUserAccountMoney = BigDecimalHelper.add(balance, balance_cz);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_PAY_WITH_ALI: // Alipay sign
                hideLoadingDialog();
                handleRequestResult(code, t, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        final String data = result.getData();
                        // An empty sign starts no payment; the loading dialog is already closed,
                        // so the user sees no further step.
                        if (!TextUtils.isEmpty(data)) {
                            AliPayNewOwn aliPayOwn = new AliPayNewOwn();
                            final AlipayOwnInfoImpli alipayOwnImpli = new AlipayOwnInfoImpli();
                            alipayOwnImpli.setSign(data);
                            EasyOwnPay.pay(aliPayOwn, PackageCourseActivity.this, alipayOwnImpli, mPayCallback);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_PAY_WITH_WX: // WeChat sign
                hideLoadingDialog();
                handleRequestResult(code, t, new OnHandleResult<WXSign>() {
                    @Override
                    public boolean onSuccess(Result<WXSign> result) {
                        WXSign data = result.getData();
                        KLog.e(result.getRaw());
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.getTrxorderId())) {
                                // When the WeChat reply carries an order id, it replaces the id
                                // saved at order creation for the later status query.
                                mCurrentPayOrderId = Integer.parseInt(data.getTrxorderId());
                            }
                            WXPay wxOwn = WXPay.getInstance(PackageCourseActivity.this, data.getAppid());
                            final WXPayInfoImpli wxPayImpli = new WXPayInfoImpli();
                            wxPayImpli.setWXSign(data);
                            EasyOwnPay.pay(wxOwn, PackageCourseActivity.this, wxPayImpli, mPayCallback);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_INFO: // order info
                hideLoadingDialog();
                handleRequestResult(code, t, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        MWOrder order = result.getData() != null ? result.getData().getOrder() : null;
                        if (order != null) {
                            // Only status 1 counts as paid. Any other status, a missing order, a
                            // failed request or an error all show the same unpaid message.
                            switch (order.getStatus()) {
                                case 1://支付成功
                                    showProgressSuccess("订单支付成功!");
                                    // CourseBuyStateEvent is posted before the reload so other
                                    // subscribers can update their purchase state; the course and
                                    // balance are then fetched again.
                                    new CourseBuyStateEvent().post();
                                    mCoursePresenter.queryPackageCourseInfo(mUid, mCurrentCourseId);
                                    if (UserHelper.getInstance().isLogin()) {
                                        mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(PackageCourseActivity.this));
                                    }
                                    break;
                                default:
                                    showProgressError("订单未完成支付,请联系客服处理!");
                                    break;
                            }
                        } else {
                            showProgressError("订单未完成支付,请联系客服处理!");
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String errorMessage) {
                        showProgressError("订单未完成支付,请联系客服处理!");
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        showProgressError("订单未完成支付,请联系客服处理!");
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_PACKAGE_COURSE_INFO: // package course info
                hideLoadingDialog();
                handleRequestResult(code, t, new OnHandleResult<MWCourse>() {
                    @Override
                    public boolean onSuccess(Result<MWCourse> result) {
                        // Clears both the page loading state and the loading dialog closed above,
                        // since this reply can follow either the first load or a refresh.
                        hideLoading();
                        // Replaced on every reply, even with null; while it is null,
                        // setCourseChaptet, toBuyPackageCourse and share do nothing past their
                        // login check.
                        mCurrentCourse = result.getData();
                        if (mCurrentCourse != null) {
                            UShare uShare = new UShare(mUid, 1, "PACKAGE", mCurrentCourse.getId(),
                                    mCurrentCourse.getMobileLogo(), mCurrentCourse.getName());
                            uShare.setCoursedes(mCurrentCourse.getTitle());
                            // The share model is only initialised here, so sharing works only
                            // after a successful course-info reply.
                            mUShareModel.initShare(uShare);
                            // This point's id is what onPause reports watch time against.
                            mChapter = mCurrentCourse.getCourseKpoint();
                            mPlayerView.setTitle(mCurrentCourse.getName());
                            ImageLoader.loadFitCenter(PackageCourseActivity.this, mCurrentCourse.getMobileLogo(),
                                    mPlayerView.mPlayerThumb, R.drawable.default_image_horizontal);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String errorMessage) {
                        // A failed reply shows the empty state and a thrown error shows the
                        // network-error state; both leave mCurrentCourse as it was.
                        showNoData();
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        showNetError();
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share model gets every activity result before the request code is checked, so share
        // callbacks work whatever the code.
        super.onActivityResult(requestCode, resultCode, data);
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and every request code except the comment screen, are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_COMMENT:
                    showLoadingDialog("更新评论,请稍后~");
                    EventBus.getDefault().post(new AddCourseCommentEvent());
                    mCoursePresenter.queryCourseDataStatistics(mUid, mCurrentCourseId, "COURSE");
                    break;
            }
        }
    }

    private void showNeedVipDialog(String content) {
        // The purchase button repeats the checks of toBuyPackageCourse: a guest is sent to login,
        // and an order is created only when the price check passes and alreadyBuy is 1.
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(content)
                .setPositiveButton("取消", null)
                .setNegativeButton("立即购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mUid == 0) {
                            startActivityForResult(new Intent(PackageCourseActivity.this, FastLoginActivity.class), REQUEST_USER_LOGIN);
                        } else {
                            if (mCurrentCourse != null) {
                                boolean needPay = BigDecimalHelper.compareToZeroBigDecimal(mCurrentCourse.getNeedPayPrice());
                                int alreadyBuy = mCurrentCourse.getAlreadyBuy();
                                if (needPay) {
                                    if (alreadyBuy == 1) {//付费
                                        showLoadingDialog("下单中，请稍后~");
                                        mUserPresenter.createPayOrder(mUid, mCurrentCourse.getId());
                                    }
                                }
                            }
                        }
                    }
                }).show();
    }

    /**
     * Starts the purchase chain; the createPayOrder reply is handled under NET_ORDER_CCREATE_PAY.
     * When the course has not loaded, the price check on getNeedPayPrice fails or alreadyBuy is
     * not 1, nothing happens.
     */
    public void toBuyPackageCourse() {
        if (mUid == 0) {
            startActivityForResult(new Intent(this, FastLoginActivity.class), REQUEST_USER_LOGIN);
        } else {
            if (mCurrentCourse != null) {
                boolean needPay = BigDecimalHelper.compareToZeroBigDecimal(mCurrentCourse.getNeedPayPrice());
                int alreadyBuy = mCurrentCourse.getAlreadyBuy();
                if (needPay) {
                    if (alreadyBuy == 1) {//付费
                        showLoadingDialog("下单中，请稍后~");
                        mUserPresenter.createPayOrder(mUid, mCurrentCourse.getId());
                    }
                }
            }
        }
    }

    private void showPlayTips(final MWCourse mwCourse) {
        // On Wi-Fi the video starts at once; on any other network the user must confirm first, and
        // cancelling leaves the player untouched.
        if (NetUtil.isWifiConnected(this)) {
            startPlayVideo(mwCourse);
        } else {
            new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您现在使用的是运营商网络,继续观看可能产生超额的流量费用")
                    .setPositiveButton("取消", null)
                    .setNegativeButton("继续观看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startPlayVideo(mwCourse);
                        }
                    }).show();
        }
    }

    private void startPlayVideo(MWCourse mwCourse) {
        // A null course is ignored, which happens when the overlay is tapped before the
        // course-info reply arrives.
        if (mwCourse != null) {
            mPlayerView.setTitle(mwCourse.getName());
            ImageLoader.loadFitCenter(PackageCourseActivity.this, mwCourse.getMobileLogo(),
                    mPlayerView.mPlayerThumb, R.drawable.default_image_horizontal);
            MWVideoCourseKpoint kpoint = mwCourse.getCourseKpoint();
            // Without a video point the play overlay is shown again and a toast tells the user no
            // link is set; with one, the overlay is hidden and playback toggled on.
            if (kpoint != null) {
                mLlVideoPlayView.setVisibility(View.GONE);
                String videourl = kpoint.getVideourl();
                // The current Wi-Fi state is passed to the player with the video URL.
                mPlayerView.setVideoSource(videourl, NetUtil.isWifiConnected(PackageCourseActivity.this));// 参数1 即视频Url
                mPlayerView._togglePlayStatus();
                UM.monitor().onEvent(this, UAppConfig.U_EVENT12);
                // Each start records a view for the played point's id, sent with mUid.
                mCoursePresenter.addWatchNum(mUid, kpoint.getId());
            } else {
                mLlVideoPlayView.setVisibility(View.VISIBLE);
                Toast.makeText(this, "视频子目录播放链接未设置！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setCourseChaptet(MWCourse item) {
        if (mUid == 0) {
            startActivityForResult(new Intent(this, FastLoginActivity.class), REQUEST_USER_LOGIN);
        } else {
            if (mCurrentCourse != null) {
                boolean needPay = BigDecimalHelper.compareToZeroBigDecimal(mCurrentCourse.getNeedPayPrice());
                if (needPay) {
                    int alreadyBuy = mCurrentCourse.getAlreadyBuy();
                    switch (alreadyBuy) {
                        case 1://付费
                            showNeedVipDialog("对不起，此视频为付费视频，请购买后观看!");
                            break;
                        case 2:
                            showPlayTips(item);
                            break;
                    }
                } else {//免费
                    showPlayTips(item);
                }
            }
        }
    }

    /**
     * Payment is confirmed by querying the server order (reply NET_ORDER_INFO), not from payData,
     * which is ignored.
     */
    final IPayCallback mPayCallback = new IPayCallback() {
        @Override
        public void success(String payData) {
            //查询订单状态
            showLoadingDialog("查询订单状态,请稍后!");
            mUserPresenter.queryAppOrderInfo(mCurrentPayOrderId);
        }

        @Override
        public void failed() {
            // Failure and cancel only show a message; no order query is made, so the course state
            // stays as it was.
            showProgressError("订单支付失败，如购买成功请联系客服!");
        }

        @Override
        public void cancel() {
            showProgressError("订单支付取消!");
        }
    };

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears down, and the share model after it.
        mPlayerView.onDestroy();
        super.onDestroy();
        mUShareModel.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume before the views are bound; the course is refetched on
        // every resume so the purchase state and the video point stay current when the user
        // returns from login or payment.
        if (mPlayerView != null) {
            mPlayerView.onActivityResume();
        }
        mCoursePresenter.queryPackageCourseInfo(mUid, mCurrentCourseId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports watch time only for a logged-in user with a loaded video point, and sends the
        // increment since the last pause: a first pause at 120 reports 120, and a next pause at
        // 300 reports 180. If the first reading is 0, pauseWatch stays 0 and the next pause
        // reports its full total.
        if (mChapter != null && mUid != 0) {
            int watchTimeDuration = mPlayerView.getWatchTimeDuration();
            int lastPauseWatch = pauseWatch;
            if (lastPauseWatch == 0) {
                pauseWatch = watchTimeDuration;
                mCoursePresenter.addVideoWatchDuration(mUid, mChapter.getId(), watchTimeDuration);
            } else {
                pauseWatch = watchTimeDuration;
                mCoursePresenter.addVideoWatchDuration(mUid, mChapter.getId(), watchTimeDuration - lastPauseWatch);
            }
        }
        // The player is paused only after its watch time has been read.
        mPlayerView.onPause();
    }

    @Override
    public void onBackPressed() {
        // The player may consume back presses itself; only when it declines does the activity
        // finish.
        if (mPlayerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to the player first; other keys fall through to the default handling.
        if (mPlayerView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Expanding the app bar scrolls the player back into view before the layout switches.
        mAppBarLayout.setExpanded(true);
        // Portrait restores the bottom bar, the toolbar and the light status bar; landscape hides
        // both bars so the player can use the screen. The player is told about the new
        // configuration last.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            mLlBottomBar.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//land
            mLlBottomBar.setVisibility(View.GONE);
            mToolbar.setVisibility(View.GONE);
        }
        mPlayerView.configurationChanged(newConfig);
    }

    private void share() {
        // Both storage permissions must be granted before the share panel opens, and then only if
        // the course has loaded; a refusal does nothing.
        PermissionUtils.requestPermission(this, new PermissionUtils.RequestPermissionListener() {
            @Override
            public void onSuccess() {
                if (mCurrentCourse != null) {
                    mUShareModel.openShare();
                }
            }

            @Override
            public void onFailed() {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Sends a reply comment; the loading dialog shown here is closed by the
     * NET_COURSE_CREAT_COMMENT reply, which refreshes the statistics.
     */
    final CommentBottomDialog.OnCommentListener mOnCommentListener = new CommentBottomDialog.OnCommentListener() {
        @Override
        public void onCommentBackContent(int cid, String content) {
            showLoadingDialog("评论中,请稍后~");
            mCoursePresenter.createChildComments(mCurrentCourseId, mUid, cid, content);
        }
    };
    /**
     * Builds a new bottom dialog for each reply and wires it to mOnCommentListener, replacing the
     * dialog held from the previous reply.
     */
    final MWCommentAdapter.OnCommentChildListener mOnCommentChildListener = new MWCommentAdapter.OnCommentChildListener() {
        @Override
        public void onCommentChildBackContent(int cid, String content, String replier) {
            mCommentBottomDialog = CommentBottomDialog.newInstance(getSupportFragmentManager(), cid, content, replier);
            mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
            mCommentBottomDialog.show();
        }
    };
}
