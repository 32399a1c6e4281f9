/*
 * Shows one article in a WebView, with a bottom bar for comments, collecting and sharing that is
 * kept in step with the server. The activity is started through launch with a course parcel.
 * initViews reads that parcel, builds the article URL from its recommend id and the current user
 * id, sets up sharing and the WebView, then asks the presenter for the article's comment and
 * collection counts. Click handlers and the comment dialog send presenter requests, and the
 * answers come back through onRequestResult keyed by request code, which update isCollect,
 * commentCount, collectCount and the bar's views. A login event repeats the count query, and the
 * page's script can call redirect to open other content.
 */
package com.tellelor.omq.mvp.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWCourseDataStatistics;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.socks.library.KLog;
import com.xh.basic.Config;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.dialog.CommentOldBottomDialog;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;
import com.zc.ushare.UShare;
import com.zc.ushare.UShareModel;

import org.greenrobot.eventbus.Subscribe;

/**
 * initViews uses the bound view fields straight away, so they must be bound before it runs;
 * isRegisterEventBus returning true is what lets onLoginEvent receive login events.
 */
public class ArticleWebActivity extends BaseActivity {

    /**
     * Request code used when opening FastLoginActivity from the comment and collect buttons.
     */
    private static final int REQUEST_USER_LOGIN = 0xff02;

    /**
     * Intent extra keys written by both launch overloads and read back in initViews; writer and
     * reader must use the same names.
     */
    private static String CHOICE = "choice";
    private static String GONE_BOTTOM = "gone_bottom";

    @BindView(R.id.wb)
    WebView mWebView;

    @BindView(R.id.webProgress)
    ProgressBar mProgressBar;

    //bottom
    @BindView(R.id.action_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.action_collect_count)
    TextView mTvCollectCount;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;

    @BindView(R.id.action_collect_layout)
    FrameLayout mFlCollect;
    @BindView(R.id.action_share_layout)
    LinearLayout mFlShare;

    @BindView(R.id.bottom_bar)
    LinearLayout mLlBottomBar;

    private String url;

    private MWCourse mMWCourse;
    private MWUser mUser;
    private UShareModel mUShareModel;
    /**
     * Article id, copied from the course's recommend id; it stays 0 when no course was passed, and
     * writing a comment, collecting and sharing are skipped while it is 0.
     */
    private int aid;
    /**
     * Set from the statistics answer and flipped by each successful collect or cancel; the collect
     * button uses it to choose which request to send.
     */
    private boolean isCollect; //是否收藏
    /**
     * Counts shown in the bottom bar; they are replaced by the statistics answer, and collectCount
     * is also moved by one locally after each collect or cancel.
     */
    private int commentCount = 0;
    private int collectCount = 0;

    private CommentOldBottomDialog mCommentOldBottomDialog;
    private CoursePresenter mCoursePresenter;

    private String name;
    private boolean mGoneBottom;
    /**
     * Id of the logged-in user, or 0 when there is none; it goes into the page URL and into every
     * presenter call.
     */
    private int mUid;

    /**
     * Opens the article with the bottom bar shown. The cast selects the Parcelable overload of
     * putExtra and throws ClassCastException if the course does not implement Parcelable.
     */
    public static void launch(Context activity, MWCourse selectedChoice) {
        Intent intent = new Intent(activity, ArticleWebActivity.class);

        intent.putExtra(CHOICE, (Parcelable) selectedChoice);
        activity.startActivity(intent);
    }

    /**
     * Same as the first launch, but passing goneBottom as true hides the whole bottom bar.
     */
    public static void launch(Context activity, MWCourse selectedChoice, boolean goneBottom) {
        Intent intent = new Intent(activity, ArticleWebActivity.class);

        intent.putExtra(CHOICE, (Parcelable) selectedChoice);
        intent.putExtra(GONE_BOTTOM, goneBottom);
        activity.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_article_web;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Passes the dialog's position and text to the presenter; the answer arrives as
     * NET_ARTICLE_ADD_COMMENT, which closes the loading dialog. The dialog only opens when aid is
     * not 0, so a course was present and mCoursePresenter exists.
     */
    final CommentOldBottomDialog.OnCommentListener mOnCommentListener = new CommentOldBottomDialog.OnCommentListener() {
        @Override
        public void onCommentBackContent(int position, String content) {
            showLoadingDialog("评论中,请稍后~");
            mCoursePresenter.addArticleWebComment(mUid, aid, position, content);
        }
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {

        //统计代码
        UM.monitor().onEvent(this, UAppConfig.U_EVENT67);

        // A missing extra reads as false, so the bar is shown by default.
        mGoneBottom = getIntent().getBooleanExtra(GONE_BOTTOM, false);
        mMWCourse = getIntent().getParcelableExtra(CHOICE);
        // Collect and share are hidden whatever mGoneBottom says, so only the comment controls
        // remain visible in the bar.
        mFlCollect.setVisibility(View.GONE);
        mFlShare.setVisibility(View.GONE);

        if (mGoneBottom) {
            mLlBottomBar.setVisibility(View.GONE);
        } else {
            mLlBottomBar.setVisibility(View.VISIBLE);
        }

        // Without a course none of the setup below runs: there is no presenter, share model, URL
        // or page load.
        if (mMWCourse != null) {

            mCoursePresenter = new CoursePresenter(this, new CourseModel());

            mUShareModel = new UShareModel(this);
            mUser = UserHelper.getInstance().getUser();
            mUid = mUser != null ? mUser.getId() : 0;
            // For example, recommend_id 42 with no user gives APP_MAIN_HOST +
            // "/article/info/42?userId=0" (the host has no trailing slash, as Config's other URLs show).
            url = Config.APP_MAIN_HOST + String.format("/article/info/%s?userId=%s", "" + mMWCourse.getRecommend_id(), "" + mUid);
            name = mMWCourse.getClassify_name();
            aid = mMWCourse.getRecommend_id();

            // Type 7 builds the share with 9 as its first argument, while type 8 and every other
            // type use 2; the remaining arguments are the same in all three branches.
            switch (mMWCourse.getType()) {
                case 7:
                    mUShareModel.initShare(new UShare(9, aid, mMWCourse.getName(), mMWCourse.getContent(), mMWCourse.getImage()));
                    break;
                case 8:
                    mUShareModel.initShare(new UShare(2, aid, mMWCourse.getName(), mMWCourse.getContent(), mMWCourse.getImage()));
                    break;
                default:
                    mUShareModel.initShare(new UShare(2, aid, mMWCourse.getName(), mMWCourse.getContent(), mMWCourse.getImage()));
                    break;
            }

            setToolbarAndTitle(name);

            // onProgressChanged reports values from 0 to 100, matching this maximum.
            mProgressBar.setMax(100);

            // Mixed-content modes exist only from API 21; compatibility mode lets a secure page
            // load some insecure subresources.
            if (Build.VERSION.SDK_INT >= 21) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // JavaScript must be on for the page's scripts and for the AppUtil bridge to work.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);

            mWebView.loadUrl(url);

            // Makes this activity's @JavascriptInterface methods, here redirect, callable from
            // page script as AppUtil.
            mWebView.addJavascriptInterface(this, "AppUtil");

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Any URL not starting with "http" (http and https both pass) is handed to the
                    // system as a browsable VIEW intent; web links fall through and load in the
                    // WebView.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !request.getUrl().toString().startsWith("http")) {
                        KLog.e("处理自定义scheme-->" + request.getUrl().toString());
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing component and selector means the intent is resolved only by
                            // its URI and category.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);

                        } catch (Exception e) {
                            //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                            e.printStackTrace();

                        }
                        // Returning true stops the WebView from loading the URL itself, even when
                        // no app could take the intent.
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar is hidden at 100 and shown again when a later load reports less than
                    // 100.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setProgress(newProgress);
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // Returning true marks every page console message as handled.
                    return true;
                }
            });
            // The response arrives under request code NET_COURSE_STATISTICS.
            mCoursePresenter.queryCourseDataStatistics(mUid, aid, "ARTICLE"); //获取评论、收藏的个数
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * After a login, re-reads the user id and queries the counts again, so isCollect and both
     * labels reflect the new user.
     */
    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        showLoadingDialog("更新中，请稍后~");
        mCoursePresenter.queryCourseDataStatistics(mUid, aid, "ARTICLE"); //获取评论、收藏的个数
    }

    @OnClick({R.id.write_comment_layout,
            R.id.action_commont_layout,
            R.id.action_collect_layout,
            R.id.action_share_layout})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.write_comment_layout: //点击写评论框
                // Logged-out users are sent to the login screen instead of the dialog.
                if (UserHelper.getInstance().isLogin()) {
                    if (aid != 0) {
                        mCommentOldBottomDialog = CommentOldBottomDialog.newInstance(getSupportFragmentManager(), 0);
                        mCommentOldBottomDialog.setOnCommentListener(mOnCommentListener);
                        mCommentOldBottomDialog.show();
                    }
                } else {
                    startActivityForResult(new Intent(this, FastLoginActivity.class), REQUEST_USER_LOGIN);
                }
                break;
            case R.id.action_commont_layout: //点击评论条数
                CommentOldListActivity.launch(ArticleWebActivity.this, aid, mUid);
                break;
            case R.id.action_collect_layout:   //点击收藏
                if (UserHelper.getInstance().isLogin()) {
                    if (aid != 0) {
                        // isCollect picks the request: cancel when already collected, add
                        // otherwise.
                        if (isCollect) {
                            showLoadingDialog("取消收藏中，请稍后~");
                            mCoursePresenter.cancelArticleWebCollection(mUid, aid);
                        } else {
                            showLoadingDialog("收藏中，请稍后~");
                            mCoursePresenter.addArticleWebCollection(mUid, aid);
                        }
                    }
                } else {
                    startActivityForResult(new Intent(this, FastLoginActivity.class), REQUEST_USER_LOGIN);
                }
                break;
            case R.id.action_share_layout: //点击分享
                if (aid != 0) {
                    mUShareModel.openShare();
                }
                break;
        }
    }

    /**
     * Each case closes the loading dialog first, then hands the result to handleRequestResult with
     * an OnHandleResult whose onSuccess applies the update for that request.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            case RepositoryManager.NET_ARTICLE_ADD_COLLECTION: //添加收藏
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        isCollect = true;
                        mIvCollect.setImageResource(R.drawable.icon_bottom_collect_yes);
                        Toast.makeText(ArticleWebActivity.this, "收藏成功！", Toast.LENGTH_SHORT).show();
                        // For example, 3 becomes 4, shown as "4" and made visible.
                        collectCount = collectCount + 1;
                        mTvCollectCount.setText(collectCount == 0 || collectCount < 0 ? "0" : "" + collectCount);
                        mTvCollectCount.setVisibility(collectCount == 0 ? View.GONE : View.VISIBLE);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ARTICLE_CANCEL_COLLECTION: //取消收藏
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        isCollect = false;
                        mIvCollect.setImageResource(R.drawable.icon_bottom_collect);
                        Toast.makeText(ArticleWebActivity.this, "已取消收藏！", Toast.LENGTH_SHORT).show();
                        // For example, cancelling at 1 gives 0, shown as "0" and hidden by the
                        // next line.
                        collectCount = collectCount - 1;
                        mTvCollectCount.setText(collectCount == 0 || collectCount < 0 ? "0" : "" + collectCount);
                        mTvCollectCount.setVisibility(collectCount == 0 ? View.GONE : View.VISIBLE);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ARTICLE_ADD_COMMENT: //添加评论
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // After a comment is posted, the comment list is opened; commentCount and
                        // its label are not changed here.
                        CommentOldListActivity.launch(ArticleWebActivity.this, aid, mUid);
                        Toast.makeText(ArticleWebActivity.this, "评论发表成功！", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_STATISTICS: //获取单个文章的评论、收藏的个数
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourseDataStatistics>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseDataStatistics> result) {
                        MWCourseDataStatistics data = result.getData();
                        // The server's values replace whatever the local counters held, including
                        // earlier local increments.
                        isCollect = data.isIscollection();
                        commentCount = data.getCommentcount();
                        mTvCommentCount.setText(commentCount == 0 ? "0" : "" + commentCount);
                        mTvCommentCount.setVisibility(commentCount == 0 ? View.GONE : View.VISIBLE);
                        collectCount = data.getCollectioncount();
                        mTvCollectCount.setText(collectCount == 0 ? "0" : "" + collectCount);
                        mTvCollectCount.setVisibility(collectCount == 0 ? View.GONE : View.VISIBLE);
                        mIvCollect.setImageResource(isCollect ? R.drawable.icon_bottom_collect_yes : R.drawable.icon_bottom_collect);

                        return true;
                    }
                });
                break;
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * 网页调用：type 1 打开视频课程，type 7 或 8 打开新的图文页
     */
    @JavascriptInterface
    public void redirect(int id, int type) {
        if (type == 1) {
            VideoCourseActivity.launch(this, id);
        } else if (type == 7 || type == 8) {
            MWCourse selectedChoice = new MWCourse();
            selectedChoice.setRecommend_id(id);
            selectedChoice.setClassify_name(name);
            selectedChoice.setName("图文资讯");
            launch(this, selectedChoice);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share model is released only after the base class has finished its own teardown.
        mUShareModel.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on to the share model.
        mUShareModel.setShareActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the activity only when there
        // is no earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
