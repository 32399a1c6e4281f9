/*
 * Shows one video cooking course and lets a signed-in user play it or its trial clip, favorite it,
 * comment on it, share it, download it and buy it. initViews reads the course id and the user, and
 * initContentView then sends the course, statistics, comment and visit-record requests through the
 * two presenters. Replies return through the two onRequestResult overloads, keyed by
 * RepositoryManager type. The course reply fills mCurrentCourse and mChapter, which the click
 * handlers, playback and onPause all read. Until that reply arrives, most actions do nothing.
 * Buying goes through createPayOrder, PayDialog, a payment-sign request, the payment SDK callback
 * and an order query that reloads the course.
 */
package com.tellelor.omq.mvp.view.activity.home.course;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWComment;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWCourseDataStatistics;
import com.cyririo.repository.entity.MWCourseVisiteRecord;
import com.cyririo.repository.entity.MWFood;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.MWRole;
import com.cyririo.repository.entity.MWStep;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.MWVideoCourseKpoint;
import com.cyririo.repository.entity.encapsulation.DataMWCommentEntity;
import com.cyririo.repository.entity.encapsulation.DataMWOrderPageEntity;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixnotec.player.media.XHPlayerView;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.listener.SimpleCallback;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.download.DownloadVideoActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.adapter.MWCommentAdapter;
import com.tellelor.omq.mvp.view.adapter.VideoCourseFoodAdapter;
import com.tellelor.omq.mvp.view.adapter.VideoCourseStepAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;
import com.tellelor.omq.mvp.view.wiget.dialog.CommentBottomDialog;
import com.tellelor.omq.mvp.view.wiget.dialog.TipDialog;
import com.tellelor.omq.mvp.view.wiget.pay.PayDialog;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.omq.utils.DisplayInfoUtils;
import com.tellelor.omq.utils.NetUtil;
import com.tellelor.omq.utils.PermissionUtils;
import com.tellelor.omq.utils.ToastUtils;
import com.xinhua.easypay.EasyOwnPay;
import com.xinhua.easypay.alipay.AliPayNewOwn;
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli;
import com.xinhua.easypay.base.WXSign;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPay;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.utils.ScreenUtil;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;
import com.zc.ushare.UShare;
import com.zc.ushare.UShareModel;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing OnItemChildClickListener routes taps on child views inside comment rows (like,
 * reply) to onItemChildClick. initContentView registers this activity as that listener on
 * mCommentAdapter.
 */
public class VideoCourseActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These are request codes for startActivityForResult. onActivityResult acts only on
     * REQUEST_USER_COMMENT. Login results are never inspected; refreshing after login goes through
     * onLoginEvent instead.
     */
    private static final int REQUEST_USER_COMMENT = 0xff01;
    private static final int REQUEST_USER_LOGIN = 0xff02;
    //RecyclerView
    private VideoCourseFoodAdapter mFoodAdapter;
    private VideoCourseStepAdapter mStepAdapter;
    /**
     * This adapter is built with mOnCommentChildListener, which is declared further down. That
     * field is an instance initializer, so it already holds its value when initContentView passes
     * it in.
     */
    private MWCommentAdapter mCommentAdapter;
    //播放器
    @BindView(R.id.ll_video_play)
    LinearLayout mLlVideoPlayView;
    @BindView(R.id.pv_course)
    XHPlayerView mPlayerView;
    //课程收藏
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    //bottom bar
    @BindView(R.id.bottom_bar)
    LinearLayout mLlBottomBar;
    @BindView(R.id.tv_buy_course)
    TextView mTvBuy;
    //课程基本信息
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.rb_course)
    SimpleRatingBar mRbCourse;
    @BindView(R.id.tv_score)
    TextView mTvCourseScore;
    @BindView(R.id.tv_comment_score_num)
    TextView mTvCommentScoreNum;
    @BindView(R.id.tv_cook_time)
    TextView mTvCookTime;
    //starTeacher and course detail
    @BindView(R.id.ll_teacher)
    LinearLayout mLLStarTeacher;
    @BindView(R.id.iv_teacher_head)
    ImageView mIvTeacherHead;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_teacher_title)
    TextView mTvTeacherTitle;
    @BindView(R.id.tv_teacher_des)
    TextView mTvTeacherDes;
    @BindView(R.id.tv_calorie)
    TextView mTvCalorie;
    @BindView(R.id.tv_need_price)
    TextView mTvNeedPrice;
    @BindView(R.id.tv_taste)
    TextView mTvTaste;
    @BindView(R.id.tv_difficulty)
    TextView mTvDifficulty;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    //food & step
    @BindView(R.id.ll_all_food)
    LinearLayout mLlAllFood;
    @BindView(R.id.ll_food)
    LinearLayout mLlFood;
    @BindView(R.id.rv_food)
    RecyclerView mRvFood;
    @BindView(R.id.ll_all_step)
    LinearLayout mLlAllStep;
    @BindView(R.id.ll_step)
    LinearLayout mLlStep;
    @BindView(R.id.tv_step_num)
    TextView mTvStepNum;
    @BindView(R.id.rv_step)
    RecyclerView mRvStep;
    @BindView(R.id.ll_old_course)
    LinearLayout mLlOldCourse;
    @BindView(R.id.tv_old_content)
    TextView mTvOldContent;
    //comment
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    //web_view and teach steps
    @BindView(R.id.wb_food_step)
    WebView mWbFoodStep;
    @BindView(R.id.ll_x_course)
    LinearLayout mLlXCourse;

    private CoursePresenter mCoursePresenter;
    private UserPresenter mUserPresenter;
    private UShareModel mUShareModel;
    private CommentBottomDialog mCommentBottomDialog;
    /**
     * mUid is 0 whenever no user is stored. Most login gates in onClick test mUid == 0 rather than
     * asking UserHelper, so mUid has to be refreshed whenever the session changes, as onLoginEvent
     * does.
     */
    private MWUser mUser;
    /**
     * This is the course's single video point, taken from the course reply. Its videourl is the
     * full video and its videourl_sk is the trial clip. It stays null until the reply arrives, and
     * the play paths toast instead of playing while it is null.
     */
    private MWVideoCourseKpoint mChapter;

    private int mCurrentCourseId;
    private MWCourse mCurrentCourse;
    private int mUid;
    /**
     * Mirrors whether the course is favorited. It is false until the statistics reply sets it, and
     * the add and cancel replies flip it locally. Its value decides whether the collect button
     * sends addFav or cancelFav.
     */
    private boolean isCollect;
    /**
     * Visit source sent with addCourseVisiteRecord. It defaults to 1 when the launching intent has
     * no "source" extra.
     */
    private int source;
    /**
     * Holds the cumulative watch time reported at the last onPause. The value 0 means nothing has
     * been reported yet, so the next pause sends the full current value instead of a difference.
     */
    private int pauseWatch = 0;
    /**
     * Set from the created order's id and overwritten by the WeChat sign's trxorderId.
     * mPayCallback.success reads it to ask the server for the order's final status.
     */
    private int mCurrentPayOrderId;
    /**
     * Starts at zero and becomes balance plus balance_cz after a user-info reply. It is handed to
     * PayDialog as the available balance, so a pay dialog opened before that reply arrives shows
     * zero.
     */
    private BigDecimal mCurrentUserAccountMoney = new BigDecimal(0);

    /**
     * Opens the course without a source; initViews then falls back to a source of 1.
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, VideoCourseActivity.class);
        intent.putExtra("courseId", id);
        context.startActivity(intent);
    }

    public static void launch(Context context, int id, int source) {
        Intent intent = new Intent(context, VideoCourseActivity.class);
        intent.putExtra("courseId", id);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_video_course;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    /**
     * The order matters: the presenters, mUid and mCurrentCourseId must be set before
     * initContentView, which issues requests with them at once. A missing courseId extra becomes
     * 0.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUShareModel = new UShareModel(this);

        setToolbarAndTitle("");
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        mUserPresenter = new UserPresenter(this, new UserModel());

        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        mCurrentCourseId = getIntent().getIntExtra("courseId", 0);
        source = getIntent().getIntExtra("source", 1);

        initContentView();
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }

    @Override
    protected void setStatusBarStyle() {
        // Paints the status bar white with alpha 0 and puts it in light mode so it reads against
        // the white page. needChangeStatusBarColor returns false, so the base class's drawable
        // color is not used.
        StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    private void initContentView() {
        //事件统计，视频课程
        UM.monitor().onEvent(this, UAppConfig.U_EVENT78);
        // The cast needs the player's parent to be a FrameLayout. Height is 16:9 of the window
        // width: for 1080 px, 1080 * 9 = 9720, and 9720 / 16 gives 607 after integer division.
        // Multiplying first keeps the fraction from being lost before the divide.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();
        lp.height = ScreenUtil.getWindowWidth(this) * 9 / 16;
        mPlayerView.setLayoutParams(lp);
        mPlayerView.init();
        mPlayerView.setPlayImage(R.drawable.icon_video_play);
        mPlayerView.setNoWindowTopBar();
        // Only onCompletion does anything; the pause and play callbacks are left empty.
        mPlayerView.setOnPlayPauseListener(new IjkVideoView.OnPlayPauseListener() {
            @Override
            public void onPause() {
                //视频暂停
            }

            @Override
            public void onPlay() {
                //视频播放
            }

            @Override
            public void onCompletion() {
                // This matches a paid course with alreadyBuy 1 (not bought) that has a trial URL,
                // which is the only case where the trial clip was what played. The cover is
                // restored and a buy prompt is shown. Completion of a free or bought video leaves
                // the player as it is.
                if (mCurrentCourse != null
                        && BigDecimalHelper.compareToZeroBigDecimal(mCurrentCourse.getNeedPayPrice())
                        && mCurrentCourse.getAlreadyBuy() == 1
                        && mChapter != null && !TextUtils.isEmpty(mChapter.getVideourl_sk())) {
                    //试看视频结束
                    mLlVideoPlayView.setVisibility(View.VISIBLE);
                    ImageLoader.loadFitCenter(VideoCourseActivity.this,
                            mCurrentCourse.getMobileLogo(),
                            mPlayerView.mPlayerThumb,
                            R.drawable.default_image_horizontal);
                    showNeedVipDialog("试看结束，购买课程后可继续观看!");
                }
            }
        });

        // Each list turns off nested scrolling and touch focus so it lays out in full inside the
        // page's own scrolling and does not take focus away from it. The food adapter starts with
        // null data until the course reply fills it.
        mFoodAdapter = new VideoCourseFoodAdapter(null);
        mStepAdapter = new VideoCourseStepAdapter();
        mCommentAdapter = new MWCommentAdapter(mOnCommentChildListener);
        mRvFood.setNestedScrollingEnabled(false);
        mRvFood.setFocusableInTouchMode(false);
        RecyclerViewHelper.initRecyclerViewSpaceVNoFirst(this, mRvFood, mFoodAdapter, 1);
        mRvStep.setNestedScrollingEnabled(false);
        mRvStep.setFocusableInTouchMode(false);
        RecyclerViewHelper.initRecyclerViewSpaceVNoFirst(this, mRvStep, mStepAdapter, 5);
        mRvComment.setNestedScrollingEnabled(false);
        mRvComment.setFocusableInTouchMode(false);
        RecyclerViewHelper.initRecyclerViewSpaceVNoFirst(this, mRvComment, mCommentAdapter, 1);
        mCommentAdapter.setOnItemChildClickListener(this);
        // All four requests start together and their replies can arrive in any order;
        // onRequestResult handles each type on its own. The visit record is sent even when mUid is
        // 0.
        mCoursePresenter.addCourseVisiteRecord(mUid, mCurrentCourseId, source);
        mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, 1, 3);
        mCoursePresenter.queryVideoCourseInfo(mUid, mCurrentCourseId);
        mCoursePresenter.queryCourseDataStatistics(mUid, mCurrentCourseId, "COURSE");
        // Account balance is fetched only for a logged-in user. Otherwise mCurrentUserAccountMoney
        // stays zero.
        if (UserHelper.getInstance().isLogin()) {
            //查询用户账户信息
            mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this));
        }
    }

    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        showLoadingDialog("请稍后~");
        mCoursePresenter.queryVideoCourseInfo(mUid, mCurrentCourseId);
        mCoursePresenter.queryCourseDataStatistics(mUid, mCurrentCourseId, "COURSE");
        if (UserHelper.getInstance().isLogin()) {
            //查询用户账户信息
            mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this));
        }
    }

    @OnClick({R.id.tv_buy_course, R.id.rl_share, R.id.tv_video_play, R.id.rl_collet, R.id.write_comment_layout, R.id.ll_all_comment, R.id.ll_all_step, R.id.ll_all_food, R.id.rl_download})
    void onClick(View v) {
        switch (v.getId()) {
            // When mUid is 0, every gated action opens FastLoginActivity with REQUEST_USER_LOGIN
            // and does nothing else.
            case R.id.tv_buy_course:
                //购买或者播放
                if (mUid == 0) {
                    Intent intent = new Intent(VideoCourseActivity.this, FastLoginActivity.class);
                    startActivityForResult(intent, REQUEST_USER_LOGIN);
                    return;
                }

                if (mCurrentCourse != null) {
                    // The choice rests on the label set by the course reply: "立即购买" appears only
                    // for a paid course that is not bought, and every other label plays. If that
                    // label text changes in the course handler, this comparison must change with
                    // it.
                    if (mTvBuy.getText().equals("立即购买")) {
                        showLoadingDialog("下单中，请稍后~");
                        mUserPresenter.createPayOrder(mUid, mCurrentCourse.getId());
                    } else {
                        showPlayTips();
                    }
                }
                break;

            case R.id.tv_video_play:
                //播放视频
                if (mUid == 0) {
                    //未登录
                    Intent intent = new Intent(VideoCourseActivity.this, FastLoginActivity.class);
                    startActivityForResult(intent, REQUEST_USER_LOGIN);
                    return;
                }

                if (mCurrentCourse != null) {
                    if (BigDecimalHelper.compareToZeroBigDecimal(mCurrentCourse.getNeedPayPrice())) {
                        //付费视频
                        int alreadyBuy = mCurrentCourse.getAlreadyBuy();
                        // alreadyBuy 1 means not bought, so it plays the trial clip if there is
                        // one and otherwise prompts to buy. A value of 2 plays the full video. Any
                        // other value falls through the switch and nothing happens. A free course
                        // skips this switch and plays.
                        switch (alreadyBuy) {
                            case 1:
                                //未购买，试看
                                if (mChapter != null && !TextUtils.isEmpty(mChapter.getVideourl_sk())) {
                                    previewVideo();
                                } else {
                                    showNeedVipDialog("对不起，此视频为付费视频，请购买后观看!");
                                }
                                break;
                            case 2:
                                //已购买
                                showPlayTips();
                                break;
                        }
                    } else {
                        //免费视频
                        showPlayTips();
                    }
                }
                break;

            case R.id.rl_collet:
                //视频收藏
                if (mUid != 0) {
                    //登录
                    if (isCollect) {
                        showLoadingDialog("取消收藏中~");
                        mCoursePresenter.cancelFav(mUid, mCurrentCourseId);
                    } else {
                        showLoadingDialog("收藏中~");
                        mCoursePresenter.addFav(mUid, mCurrentCourseId);
                    }
                } else {
                    //未登陆
                    Intent intent = new Intent(VideoCourseActivity.this, FastLoginActivity.class);
                    startActivityForResult(intent, REQUEST_USER_LOGIN);
                }
                break;

            case R.id.rl_download:
                //视频下载
                if (mUid != 0) {
                    //登录
                    if (mCurrentCourse != null) {
                        // A paid course can be downloaded only when alreadyBuy is exactly 2; any
                        // other value, 1 included, shows the buy prompt. A free course downloads
                        // directly. Nothing happens before the course has loaded.
                        if (BigDecimalHelper.compareToZeroBigDecimal(mCurrentCourse.getNeedPayPrice())) {
                            //付费视频
                            if (mCurrentCourse.getAlreadyBuy() == 2) {
                                DownloadVideoActivity.launch(this, mCurrentCourse.getId(), mCurrentCourse.getMobileLogo());
                            } else {
                                showNeedVipDialog("对不起，此视频为付费视频，请购买后下载!");
                            }
                        } else {
                            //免费视频
                            DownloadVideoActivity.launch(this, mCurrentCourse.getId(), mCurrentCourse.getMobileLogo());
                        }
                    }
                } else {
                    //未登陆
                    Intent intent = new Intent(VideoCourseActivity.this, FastLoginActivity.class);
                    startActivityForResult(intent, REQUEST_USER_LOGIN);
                }
                break;

            case R.id.write_comment_layout:
                //写评论
                if (mUid != 0) {
                    //登录
                    Intent intent = new Intent(this, CourseCommentAndScoreActivity.class);
                    intent.putExtra("uid", mUid);
                    intent.putExtra("cid", mCurrentCourseId);
                    startActivityForResult(intent, REQUEST_USER_COMMENT);
                } else {
                    //未登陆
                    Intent intent = new Intent(VideoCourseActivity.this, FastLoginActivity.class);
                    startActivityForResult(intent, REQUEST_USER_LOGIN);
                }
                break;

            case R.id.rl_share:
                //分享视频
                if (UserHelper.getInstance().doIfLogin(this)) {
                    share();
                }
                break;
            // Both entries share one path. They act only for a paid course that is not bought,
            // where they show the buy prompt. In every other case the full list is already visible
            // and these entries are hidden.
            case R.id.ll_all_food:
            case R.id.ll_all_step:
                //查看所有步骤耗材清单
                if (mUid != 0) {
                    //登录
                    if (mCurrentCourse != null
                            && BigDecimalHelper.compareToZeroBigDecimal(mCurrentCourse.getNeedPayPrice())
                            && mCurrentCourse.getAlreadyBuy() == 1) {
                        //付费视频，未购买
                        showNeedVipDialog("对不起，此视频为付费视频，购买后才能查看对应资料!");
                    }
                } else {
                    //未登陆
                    Intent intent = new Intent(VideoCourseActivity.this, FastLoginActivity.class);
                    startActivityForResult(intent, REQUEST_USER_LOGIN);
                }
                break;
            case R.id.ll_all_comment:
                //所有评论
                Intent intent = new Intent(this, CourseCommentListActivity.class);
                intent.putExtra("uid", mUid);
                intent.putExtra("cid", mCurrentCourseId);
                startActivityForResult(intent, REQUEST_USER_COMMENT);
                break;
        }
    }

    private void showPlayTips() {
        // On Wi-Fi the video starts right away. Otherwise a data-cost warning appears: its
        // negative button carries the "继续观看" action that starts playback, and its positive "取消"
        // button only dismisses.
        if (NetUtil.isWifiConnected(this)) {
            //不提示
            startPlayVideo();
        } else {
            //显示提示
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您现在使用的是运营商网络,继续观看可能产生超额的流量费用")
                    .setPositiveButton("取消", null)
                    .setNegativeButton("继续观看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startPlayVideo();
                        }
                    }).show();
        }
    }

    private void startPlayVideo() {
        // Callers reach this only after checking that mCurrentCourse is non-null, and that matters
        // because its logo is read here. The overlay is hidden, the full URL is loaded with the
        // Wi-Fi flag and playback is toggled. addWatchNum then counts one play against the chapter
        // id.
        if (mChapter != null) {
            ImageLoader.loadFitCenter(this,
                    mCurrentCourse.getMobileLogo(),
                    mPlayerView.mPlayerThumb,
                    R.drawable.default_image_horizontal);
            mLlVideoPlayView.setVisibility(View.GONE);
            String videourl = mChapter.getVideourl();
            mPlayerView.setVideoSource(videourl, NetUtil.isWifiConnected(this));
            mPlayerView._togglePlayStatus();
            //事件统计，视频播放
            UM.monitor().onEvent(this, UAppConfig.U_EVENT12);
            //刷新播放次数
            mCoursePresenter.addWatchNum(mUid, mChapter.getId());
        } else {
            mLlVideoPlayView.setVisibility(View.VISIBLE);
            Toast.makeText(this, "视频子目录播放链接未设置！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as startPlayVideo, but it loads the trial URL videourl_sk and does not call
     * addWatchNum, so trial plays are not counted as watches.
     */
    private void previewVideo() {
        if (mChapter != null) {
            ImageLoader.loadFitCenter(this,
                    mCurrentCourse.getMobileLogo(),
                    mPlayerView.mPlayerThumb,
                    R.drawable.default_image_horizontal);
            mLlVideoPlayView.setVisibility(View.GONE);
            String videourl = mChapter.getVideourl_sk();
            mPlayerView.setVideoSource(videourl, NetUtil.isWifiConnected(this));
            mPlayerView._togglePlayStatus();
            //事件统计，视频播放
            UM.monitor().onEvent(this, UAppConfig.U_EVENT12);
        } else {
            mLlVideoPlayView.setVisibility(View.VISIBLE);
            Toast.makeText(this, "视频子目录播放链接未设置！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayerView != null) {
            //页面恢复时通知播放器
            mPlayerView.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //播放暂停时，计算播放时长
        if (mChapter != null && mUid != 0) {
            int curr = mPlayerView.getWatchTimeDuration();
            int lastWatch = pauseWatch;
            if (lastWatch == 0) {
                pauseWatch = curr;
                mCoursePresenter.addVideoWatchDuration(mUid, mChapter.getId(), curr);
            } else {
                pauseWatch = curr;
                mCoursePresenter.addVideoWatchDuration(mUid, mChapter.getId(), curr - lastWatch);
            }
        }

        // The watch time is read above before the player is paused here.
        if (mPlayerView != null) {
            //页面暂停时暂停播放
            mPlayerView.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity closes only when the player does not
        // consume it.
        if (mPlayerView != null && mPlayerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 音量键交由播放器处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to the player first. Any key it does not handle falls through to the
        // default handling.
        if (mPlayerView != null && mPlayerView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 屏幕旋转时一定要调用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores light status-bar mode and the toolbar, and landscape hides the
        // toolbar. Any other orientation changes neither.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//切换竖屏
            // 显示状态栏
            QMUIStatusBarHelper.setStatusBarLightMode(this);
            //显示标题栏
            mToolbar.setVisibility(View.VISIBLE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//切换横屏
            //隐藏标题栏
            mToolbar.setVisibility(View.GONE);

        }
        // The player is told about every configuration change, whatever the orientation.
        mPlayerView.configurationChanged(newConfig);
    }

    @Override
    public <T> void onRequestResult(int type, int code, Result<T> result) {
        // Each case handles the reply for one request type. Most cases hide the loading dialog
        // first, because any of several actions may have opened it.
        switch (type) {
            case RepositoryManager.NET_VIDEO_COURSE_INFO:
                //课程信息
                hideLoadingDialog();
                // hideLoadingDialog closes a dialog opened by onLoginEvent or a purchase refresh,
                // and hideLoading clears the page's loading state. A failure shows the empty state
                // and an error shows the network-error state.
                handleRequestResult(code, result, new OnHandleResult<MWCourse>() {
                    @Override
                    public boolean onSuccess(Result<MWCourse> result) {
                        //有数据
                        hideLoading();
                        mCurrentCourse = result.getData();
                        if (mCurrentCourse != null) {

                            //查询角色
                            mUserPresenter.queryRoleWithUser(mUid, DeviceUtils.getDeviceId(VideoCourseActivity.this));
                            // The share model is initialized again on every course reply, so the
                            // shared content always carries the current uid and course.
                            UShare ushare = new UShare(mUid, 1, "COURSE", mCurrentCourse.getId(), mCurrentCourse.getMobileLogo(), mCurrentCourse.getName());
                            ushare.setCoursedes(mCurrentCourse.getTitle());
                            mUShareModel.initShare(ushare);

                            // If the course has no video point, mChapter becomes null and the play
                            // paths toast that the link is not set.
                            mChapter = mCurrentCourse.getCourseKpoint();
                            mPlayerView.setTitle(mCurrentCourse.getName());

                            //课程基本信息
                            ImageLoader.loadFitCenter(
                                    VideoCourseActivity.this,
                                    mCurrentCourse.getMobileLogo(),
                                    mPlayerView.mPlayerThumb,
                                    R.drawable.default_image_horizontal);
                            mTvCourseName.setText(mCurrentCourse.getName());
                            mTvDes.setText(mCurrentCourse.getTitle());
                            mTvCourseScore.setText(mCurrentCourse.getAvgStar() + "");
                            mRbCourse.setRating(mCurrentCourse.getAvgStar());
                            mTvCookTime.setText(String.format("时间：%s分钟", mCurrentCourse.getCookTime()));
                            //招牌课程
                            mLLStarTeacher.setVisibility(View.GONE);

                            //购买或者付费价格
                            BigDecimal courseNeedPrice = mCurrentCourse.getNeedPayPrice();
                            // The label states are: paid and not bought shows the price tag with
                            // an icon and "立即购买", with a trial play icon when a trial URL exists.
                            // Paid and bought shows "已购买" and "立即观看". Free shows "免费" or "已购买" and
                            // "立即观看". The other branches clear the drawable because this reply
                            // repeats after a purchase and the view would otherwise keep the
                            // price-tag icon.
                            if (BigDecimalHelper.compareToZeroBigDecimal(courseNeedPrice)) {
                                //付费
                                if (mCurrentCourse.getAlreadyBuy() != 2) {
                                    //未购买
                                    mTvNeedPrice.setVisibility(View.VISIBLE);
                                    mTvBuy.setText("立即购买");
                                    // setCompoundDrawables uses the drawable's bounds as they are,
                                    // so the bounds must be set to the intrinsic size or the icon
                                    // will not draw. The icon is followed by 10 dp of padding.
                                    Drawable drawable = ContextCompat.getDrawable(MWApplication.getAppInstance(), R.drawable.ic_course_price_tag);
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                                    mTvNeedPrice.setCompoundDrawables(drawable, null, null, null);
                                    mTvNeedPrice.setCompoundDrawablePadding((int) DisplayInfoUtils.getInstance().dp2px(10));
                                    mTvNeedPrice.setText(BigDecimalHelper.formatBigDecimalEnd2With0(courseNeedPrice));
                                    if (mChapter != null && !TextUtils.isEmpty(mChapter.getVideourl_sk())) {
                                        //有视频试看
                                        mPlayerView.setPlayImage(R.drawable.ic_couse_try_play);
                                    } else {
                                        mPlayerView.setPlayImage(R.drawable.icon_video_play);
                                    }
                                } else {
                                    //已购买
                                    mTvNeedPrice.setText("已购买");
                                    mTvNeedPrice.setVisibility(View.VISIBLE);
                                    mTvNeedPrice.setCompoundDrawables(null, null, null, null);

                                    mTvBuy.setText("立即观看");
                                }
                            } else {
                                //免费
                                if (mCurrentCourse.getAlreadyBuy() != 2) {
                                    //未购买
                                    mTvNeedPrice.setVisibility(View.VISIBLE);
                                    mTvNeedPrice.setText("免费");
                                    mTvNeedPrice.setCompoundDrawables(null, null, null, null);
                                    mTvBuy.setText("立即观看");
                                } else {
                                    //已购买
                                    mTvNeedPrice.setVisibility(View.VISIBLE);
                                    mTvNeedPrice.setText("已购买");
                                    mTvNeedPrice.setCompoundDrawables(null, null, null, null);
                                    mTvBuy.setText("立即观看");
                                }
                            }

                            //菜品配料区域
                            List<MWFood> foods = mCurrentCourse.getFoods();
                            // For a paid course that is not bought, the food list is hidden and
                            // the "all food" entry is shown; tapping that entry opens the buy
                            // prompt. Bought and free courses show the list and load the foods
                            // into it. A null or empty list hides the whole food block.
                            if (foods != null && foods.size() > 0) {
                                //有效食材
                                mLlFood.setVisibility(View.VISIBLE);
                                if (BigDecimalHelper.compareToZeroBigDecimal(courseNeedPrice)) {
                                    if (mCurrentCourse.getAlreadyBuy() != 2) {
                                        mRvFood.setVisibility(View.GONE);
                                        mLlAllFood.setVisibility(View.VISIBLE);
                                    } else {
                                        mRvFood.setVisibility(View.VISIBLE);
                                        mLlAllFood.setVisibility(View.GONE);
                                        mFoodAdapter.setNewData(foods);
                                    }
                                } else {
                                    //免费
                                    mRvFood.setVisibility(View.VISIBLE);
                                    mLlAllFood.setVisibility(View.GONE);
                                    mFoodAdapter.setNewData(foods);
                                }
                            } else {
                                mLlFood.setVisibility(View.GONE);
                            }

                            //做菜步骤
                            List<MWStep> steps = mCurrentCourse.getSteps();
                            if (steps != null && steps.size() > 0) {
                                //有效步骤
                                mLlStep.setVisibility(View.VISIBLE);
                                // The count uses the list size; a reply with 4 steps shows
                                // "共4个步骤". The paid and bought rules below are the same as for
                                // foods.
                                mTvStepNum.setText(String.format("共%d个步骤", steps.size()));
                                if (BigDecimalHelper.compareToZeroBigDecimal(courseNeedPrice)) {
                                    if (mCurrentCourse.getAlreadyBuy() != 2) {
                                        mRvStep.setVisibility(View.GONE);
                                        mLlAllStep.setVisibility(View.VISIBLE);
                                    } else {
                                        mRvStep.setVisibility(View.VISIBLE);
                                        mLlAllStep.setVisibility(View.GONE);
                                        mStepAdapter.setNewData(steps);
                                    }
                                } else {
                                    mRvStep.setVisibility(View.VISIBLE);
                                    mLlAllStep.setVisibility(View.GONE);
                                    mStepAdapter.setNewData(steps);
                                }
                            } else {
                                mLlStep.setVisibility(View.GONE);
                            }

                            //旧版课程显示
                            boolean hasFood = foods != null && foods.size() > 0;
                            boolean hasStep = steps != null && steps.size() > 0;
                            mLlOldCourse.setVisibility(!hasFood && !hasStep ? View.VISIBLE : View.GONE);
                            mLlXCourse.setVisibility(!hasFood && !hasStep ? View.GONE : View.VISIBLE);
                            if (!hasFood || !hasStep) {
                                //旧版课程显示
                                String content = mCurrentCourse.getContext();
                                if (!TextUtils.isEmpty(content)) {
                                    mWbFoodStep.loadDataWithBaseURL(null, content.replace("<img", "<img width='100%'"), "text/html", "utf-8", null);
                                }
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        showNoData();
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        showNetError();
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ADD_COURSE_VISITE_RECORD:
                //添加课程访问记录
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<MWCourseVisiteRecord>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseVisiteRecord> result) {
                        //记录更新成功
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_STATISTICS:
                //课程数据统计
                handleRequestResult(code, result, new OnHandleResult<MWCourseDataStatistics>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseDataStatistics> result) {
                        MWCourseDataStatistics mwCourseDataStatistics = result.getData();
                        mTvCommentScoreNum.setText(String.format("%s人评论", mwCourseDataStatistics.getCommentcount() + ""));
                        mTvCommentNum.setText(String.format("%s条评论", mwCourseDataStatistics.getCommentcount() + ""));
                        isCollect = mwCourseDataStatistics.isIscollection();
                        mIvCollect.setImageResource(isCollect ? R.drawable.ic_course_fav : R.drawable.ic_course_un_fav);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_COMMENT_LIST:
                //评论
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<DataMWCommentEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCommentEntity> result) {
                        // Rows are replaced only when the reply has at least one comment, so an
                        // empty reply leaves the earlier rows in place.
                        List<MWComment> comments = result.getData().getAssessList();
                        if (comments != null && comments.size() > 0) {
                            mCommentAdapter.setNewData(comments);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_ADD_FAV:
                //添加收藏
                hideLoadingDialog();
                // A successful add only flips the icon locally; the statistics are not queried
                // again.
                handleRequestResult(code, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        isCollect = true;
                        mIvCollect.setImageResource(isCollect ? R.drawable.ic_course_fav : R.drawable.ic_course_un_fav);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_CANCEL_FAV:
                //取消收藏
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<MWCourseDataStatistics>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseDataStatistics> result) {
                        isCollect = false;
                        mIvCollect.setImageResource(isCollect ? R.drawable.ic_course_fav : R.drawable.ic_course_un_fav);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_CREAT_COMMENT:
                //子评论
                hideLoadingDialog();
                // After a reply is posted, the counts and the first comments are fetched again so
                // the new reply appears.
                handleRequestResult(code, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        //子评论添加成功，刷新当前界面
                        mCoursePresenter.queryCourseDataStatistics(mUid, mCurrentCourseId, "COURSE");
                        mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId,
                                1, 3);

                        return true;
                    }
                });
                break;

            case RepositoryManager.NET_USER_INFO:
                //用户信息
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {
                        //用户信息更新成功
                        if (result.getData() != null) {
                            // The account total is the top-up balance plus the normal balance. It
                            // is kept for PayDialog and is not displayed here.
                            BigDecimal accountCz = result.getData().getBalance_cz(); //账户充值金额
                            BigDecimal accountYe = result.getData().getBalance(); //账户余额
                            mCurrentUserAccountMoney = BigDecimalHelper.add(accountYe, accountCz);
                        }
                        return true;
                    }
                });
                break;

            case RepositoryManager.NET_USER_ROLE:
                //查询角色信息
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<MWRole>() {
                    @Override
                    public boolean onSuccess(Result<MWRole> result) {
                        MWRole mwRole = result.getData();
                        // Code 888 shows the server message, clears the session and posts a logout
                        // event that onLoginEvent here also receives.
                        if (mwRole.getCode() == 888) {
                            ToastUtils.showToast(mwRole.getMessage());
                            //退出登陆
                            UserHelper.getInstance().loginOut();
                            LoginSessionEvent event = new LoginSessionEvent(false);
                            EventBus.getDefault().post(event);
                        }
                        return true;
                    }
                });
                break;

            case RepositoryManager.NET_ORDER_CCREATE_PAY:
                //下单成功
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        MWOrder mCurrentOrder = result.getData();
                        if (mCurrentOrder != null) {
                            int status = mCurrentOrder.getStatus();
                            // Status -1 or 0 opens the pay dialog and status 1 means already paid.
                            // Any other status falls through the switch and nothing is shown.
                            switch (status) {
                                case -1:
                                case 0:
                                    //未支付，拉起支付
                                    mCurrentPayOrderId = mCurrentOrder.getId();
                                    BigDecimal money = mCurrentOrder.getOrder_amount();
                                    PayDialog.with(VideoCourseActivity.this)
                                            .cancelable(false)
                                            .setPayMoney(money)
                                            .setBalance(mCurrentUserAccountMoney)
                                            .listener(new PayDialog.OnItemSelectedListener() {
                                                @Override
                                                public void onSelect(String item, int position) {
                                                    switch (position) {
                                                        case 0:
                                                            //支付宝支付
                                                            showLoadingDialog("请稍后~");
                                                            // The sign request id is uid, a dash and the order's
                                                            // request id: uid 42 with request id "A1" sends
                                                            // "42-A1". Position 0 is Alipay and position 1 is
                                                            // WeChat Pay; any other position does nothing.
                                                            mUserPresenter.payOrderWithAliSign(mUid + "-" + mCurrentOrder.getRequest_id());
                                                            break;
                                                        case 1:
                                                            //微信支付
                                                            showLoadingDialog("请稍后~");
                                                            mUserPresenter.payOrderWithWXSign(mUid + "-" + mCurrentOrder.getRequest_id());
                                                            break;
                                                    }
                                                }
                                            })
                                            .show();
                                    break;
                                // The order was settled at creation, as the message about paying
                                // with account coins shows. After the user taps yes, the course
                                // and the balance reload so the buttons switch to the bought
                                // state.
                                case 1:
                                    //已支付
                                    TipDialog.with(VideoCourseActivity.this)
                                            .cancelable(false)
                                            .singleYesBtn()
                                            .message("已使用奇币购买成功！")
                                            .onYes(new SimpleCallback<Void>() {
                                                @Override
                                                public void onResult(Void result) {
                                                    showLoadingDialog("更新中，请稍后~");
                                                    mCoursePresenter.queryVideoCourseInfo(mUid, mCurrentCourseId);
                                                    mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(VideoCourseActivity.this));
                                                }
                                            })
                                            .show();
                                    break;
                            }
                        }
                        return true;
                    }
                });
                break;

            case RepositoryManager.NET_ORDER_PAY_WITH_ALI:
                //支付宝支付签名串
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // An empty sign string does nothing beyond hiding the loading dialog.
                        // Otherwise the Alipay SDK takes the sign, and its outcome reaches
                        // mPayCallback.
                        String singInfo = result.getData();
                        if (!TextUtils.isEmpty(singInfo)) {
                            //弹出支付宝支付界面
                            AliPayNewOwn alipayOwn = new AliPayNewOwn();
                            AlipayOwnInfoImpli aliPayInfoImpli = new AlipayOwnInfoImpli();
                            aliPayInfoImpli.setSign(singInfo);
                            EasyOwnPay.pay(alipayOwn, VideoCourseActivity.this,
                                    aliPayInfoImpli, mPayCallback);
                        }
                        return true;
                    }
                });
                break;

            case RepositoryManager.NET_ORDER_PAY_WITH_WX:
                //微信支付签名串
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<WXSign>() {
                    @Override
                    public boolean onSuccess(Result<WXSign> result) {
                        WXSign wxSign = result.getData();
                        if (wxSign != null) {
                            //弹出微信支付界面
                            if (!TextUtils.isEmpty(wxSign.getTrxorderId())) {
                                // The WeChat sign's trxorderId replaces the created order id, so
                                // the later status query uses the trxorderId. It must be a decimal
                                // integer string, because Integer.parseInt throws otherwise.
                                mCurrentPayOrderId = Integer.parseInt(wxSign.getTrxorderId());
                            }
                            WXPay wxPay = WXPay.getInstance(VideoCourseActivity.this, wxSign.getAppid());
                            WXPayInfoImpli wxInfo = new WXPayInfoImpli();
                            wxInfo.setWXSign(wxSign);
                            EasyOwnPay.pay(wxPay, VideoCourseActivity.this, wxInfo, mPayCallback);
                        }
                        return true;
                    }
                });
                break;

            case RepositoryManager.NET_ORDER_INFO:
                //查询订单数据
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        // Only status 1 counts as paid; it reloads the course (which updates the
                        // buttons and lists) and the balance. A missing order, any other status, a
                        // failure and an error all show the same ask-support message.
                        MWOrder mCurrentOrder = result.getData() != null ? result.getData().getOrder() : null;
                        if (mCurrentOrder != null) {
                            int status = mCurrentOrder.getStatus();
                            if (status != 1) {
                                showProgressError("订单未完成支付,请联系客服处理!");
                            } else {
                                showProgressSuccess("订单支付成功!");
                                mCoursePresenter.queryVideoCourseInfo(mUid, mCurrentCourseId);
                                mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(VideoCourseActivity.this));
                            }
                        } else {
                            showProgressError("订单未完成支付,请联系客服处理!");
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String errorMsg) {
                        //查询失败，当做没有成功
                        showProgressError("订单未完成支付,请联系客服处理!");
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        showProgressError("订单未完成支付,请联系客服处理!");
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int type, int code, Result<T> result, Object... objects) {
        switch (type) {
            case RepositoryManager.NET_COURSE_COMMENT_PRIASE:
                //评论列表点赞
                int pos = (int) objects[0];
                handleRequestResult(code, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        MWComment comment = mCommentAdapter.getItem(pos);
                        comment.setPraise_num(comment.getPraise_num() + 1);
                        comment.setPraise(true);
                        mCommentAdapter.notifyItemChanged(pos, comment);
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only clicks from the comment adapter are handled. A like is sent only when the comment
        // is not praised yet, which keeps a second tap from counting twice. A reply opens the
        // bottom dialog with the comment's id, avatar and nickname.
        if (adapter instanceof MWCommentAdapter) {
            MWComment comment = (MWComment) adapter.getItem(position);
            int id = view.getId();
            switch (id) {
                case R.id.tv_like:
                    if (!comment.isPraise()) {
                        //未点赞
                        mCoursePresenter.commentPrise(mUid, comment.getId(), position);
                    }
                    break;
                case R.id.tv_answer:
                    mCommentBottomDialog = CommentBottomDialog.newInstance(getSupportFragmentManager(),
                            comment.getId(),
                            comment.getAvatar(),
                            comment.getNickName());
                    mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
                    mCommentBottomDialog.show();
                    break;
            }
        }
    }

    /**
     * An SDK-reported success still triggers a server query on mCurrentPayOrderId, and the course
     * unlocks only when that query confirms status 1. Failure and cancel only show a message.
     */
    final IPayCallback mPayCallback = new IPayCallback() {
        @Override
        public void success(String s) {
            //支付成功，查询订单最新状态
            showLoadingDialog("查询订单状态,请稍后!");
            mUserPresenter.queryAppOrderInfo(mCurrentPayOrderId);
        }

        @Override
        public void failed() {
            showProgressError("订单支付失败，如购买成功请联系客服!");
        }

        @Override
        public void cancel() {
            showProgressError("订单支付取消!");
        }
    };

    /**
     * The "立即购买" action checks again before ordering: it runs only for a paid course with
     * alreadyBuy exactly 1. For a free or bought course the dialog simply closes. A signed-out
     * user is sent to login.
     */
    private void showNeedVipDialog(String tips) {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(tips)
                .setPositiveButton("取消", null)
                .setNegativeButton("立即购买", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //购买
                        if (mUid == 0) {
                            Intent intent = new Intent(VideoCourseActivity.this, FastLoginActivity.class);
                            startActivityForResult(intent, REQUEST_USER_LOGIN);
                        } else {
                            if (mCurrentCourse != null
                                    && BigDecimalHelper.compareToZeroBigDecimal(mCurrentCourse.getNeedPayPrice())
                                    && mCurrentCourse.getAlreadyBuy() == 1) {
                                showLoadingDialog("下单中，请稍后~");
                                mUserPresenter.createPayOrder(mUid, mCurrentCourse.getId());
                            }
                        }
                    }
                }).show();
    }

    private void share() {

        // The share sheet opens only after both storage permissions are granted and the course has
        // loaded. A denial is ignored.
        PermissionUtils.RequestPermissionListener requestPermissionListener = new PermissionUtils.RequestPermissionListener() {
            @Override
            public void onSuccess() {
                //授权成功
                if (mCurrentCourse != null) {
                    mUShareModel.openShare();
                }
            }

            @Override
            public void onFailed() {
                //授权失败
            }
        };
        PermissionUtils.requestPermission(this, requestPermissionListener,
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Sends the reply text under parentid. The NET_COURSE_CREAT_COMMENT reply then refreshes the
     * counts and the comments.
     */
    final CommentBottomDialog.OnCommentListener mOnCommentListener = new CommentBottomDialog.OnCommentListener() {
        @Override
        public void onCommentBackContent(int parentid, String html) {
            //回复子评论
            showLoadingDialog("评论中,请稍后~");
            mCoursePresenter.createChildComments(mCurrentCourseId, mUid, parentid, html);
        }
    };

    /**
     * The adapter calls this from inside a comment row. The int it receives fills the same
     * argument slot that onItemChildClick fills with the comment id, and the dialog uses the same
     * reply listener.
     */
    final MWCommentAdapter.OnCommentChildListener mOnCommentChildListener = new MWCommentAdapter.OnCommentChildListener() {
        @Override
        public void onCommentChildBackContent(int pos, String avatar, String name) {
            ///点击回复，开启回复窗口
            mCommentBottomDialog = CommentBottomDialog.newInstance(getSupportFragmentManager(),
                    pos,
                    avatar,
                    name);
            mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
            mCommentBottomDialog.show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share model first, whatever the request code. Only a RESULT_OK
        // comment result refreshes the comment area.
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
        //提交评论成功，刷新评论区
        if (resultCode == RESULT_OK && requestCode == REQUEST_USER_COMMENT) {
            showLoadingDialog("更新评论,请稍后~");
            mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, 1, 3);
            mCoursePresenter.queryCourseDataStatistics(mUid, mCurrentCourseId, "COURSE");
        }
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before super.onDestroy, and the share model is released after
        // it.
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
        }
        super.onDestroy();
        mUShareModel.release();
    }
}
