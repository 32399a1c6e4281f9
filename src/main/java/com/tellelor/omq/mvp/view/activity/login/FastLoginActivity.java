/*
 * Hosts the quick-login fragments, starting with the WeChat login fragment, and draws its own
 * status bar strip at the top of the content. Third-party authorization results pass through
 * onActivityResult to UShareModel, and a RESULT_OK reply to the user-binding request closes the
 * screen. back() does one of three things: it pops the fragment stack, it resets the code-input
 * view of a lone FastLoginFragment_, or it finishes the activity.
 */
package com.tellelor.omq.mvp.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.MWFragmentActivity;
import com.tellelor.omq.mvp.view.fragment.login.FastLoginFragment_;
import com.tellelor.omq.mvp.view.fragment.login.WeChatLoginFragment;
import com.zc.ushare.UShareModel;

/**
 * 快速登陆页面
 */
public class FastLoginActivity extends MWFragmentActivity {
    /**
     * Request code checked in onActivityResult; a RESULT_OK reply carrying it finishes this
     * activity.
     */
    public static final int REQUEST_USER_BINDING = 0xff02;

    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * Spacer as tall as the status bar, inserted as the first child of mLlContent.
     */
    protected View mStatusView;
    private UShareModel mShareModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, FastLoginActivity.class);
        // NEW_TASK lets start be called with a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initStatusView();

        // Must be created here, because onActivityResult uses it without a null check.
        mShareModel = new UShareModel(this);

        // The first fragment is pushed only when there is no saved state, so it is not pushed
        // again on recreation.
        if (null == savedInstanceState) {
            pushFragmentWithTitle(WeChatLoginFragment.class, "登录", "", false);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fast_login;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initStatusView() {
        mStatusView = createStatusBarView();
        // Index 0 places the strip above everything else in mLlContent.
        mLlContent.addView(mStatusView, 0);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        // Returns false; the strip from createStatusBarView supplies the bar's background instead.
        return false;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_transparent_status_bar;
    }

    private View createStatusBarView() {
        View statusBarView = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIStatusBarHelper.getStatusbarHeight(this));
        statusBarView.setLayoutParams(params);
        // A positive resource id selects a drawable background; since this class returns
        // bg_transparent_status_bar, this branch applies unless an override returns 0 or less.
        if (getStatusBarColorResId() > 0) {
            statusBarView.setBackgroundResource(getStatusBarColorResId());
        } else {

            statusBarView.setBackgroundColor(getStatusBarColor());
        }
        return statusBarView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 回传第三方授权登录结果
        mShareModel.setShareActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_USER_BINDING) {
                finish();
            }
        }
    }

    @Override
    public void back() {
        // With one fragment left, a FastLoginFragment_ whose phone input is disabled goes back
        // with showInputCodeView(false) instead of closing, and any other case finishes the
        // activity. With more fragments, the top one is popped.
        if (mFragmentStack.stackCount() == 1) {
            Fragment fragment = mFragmentStack.getCurrentFragment();
            if (fragment != null && fragment instanceof FastLoginFragment_) {
                FastLoginFragment_ loginFragment = (FastLoginFragment_) fragment;
                if (!loginFragment.isPhoneInputEnable()) {
                    loginFragment.showInputCodeView(false);
                } else {
                    goFinish();
                }
            } else {
                goFinish();
            }
        } else {
            mFragmentStack.pop();
        }
    }

    private void goFinish() {
        // finishAfterTransition exists only from API 21 (Lollipop); older devices call finish
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public int getNavigationIconId() {
        return R.drawable.icon_back_black;
    }
}
