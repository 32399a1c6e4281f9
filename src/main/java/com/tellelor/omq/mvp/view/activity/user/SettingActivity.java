/*
 * Settings screen for the user whose id arrives as the uid extra; with uid 0 no presenter is made
 * and every handled click is ignored. It opens account management for a result, asks before
 * opening the password screen, and launches web pages for the privacy and agreement texts. A
 * confirmed exit logs out of UserHelper and TCUserMgr before posting a logged-out session event.
 * An OK result from account management or a UserInfoUpdateEvent both make the presenter reload
 * user info, while onRequestResult ignores every reply.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cyririo.repository.net.Result;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.xh.basic.Config;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.event.UserInfoUpdateEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.qcloud.ugckit.utils.TCUserMgr;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult to reload user info after account management
     * returns.
     */
    private static final int REQUEST_USER_INFO = 0xff01;
    private UserPresenter mUserPresenter;
    /**
     * 0 means no uid extra was passed; it decides whether the presenter is created and whether
     * clicks do anything.
     */
    private int mUid;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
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
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUid = getIntent().getIntExtra("uid", 0);
        setToolbarAndTitle("设置");
        if (mUid != 0) {
            mUserPresenter = new UserPresenter(this, new UserModel());
            showLoadingDialog();
        }
    }

    @OnClick({R.id.tv_account_management, R.id.tv_my_password, R.id.btn_exit,
            R.id.tv_user_privacy, R.id.tv_user_agreement
    })
    void onClick(View v) {
        // Every branch below assumes a user, so clicks do nothing when no uid was given.
        if (mUid == 0)
            return;
        switch (v.getId()) {
            case R.id.tv_account_management://账号管理
                startActivityForResult(new Intent(this, AccountManagementActivity.class), REQUEST_USER_INFO);
                break;
            case R.id.tv_my_password://更改密码
                showSetPwdDialog();
                break;
            case R.id.tv_user_privacy://用户隐私
                WebAdActivity.launch(this,
                        Config.WEB_APP_USER_SECRET, getString(R.string.user_secret), false);
                break;
            case R.id.tv_user_agreement:
                WebAdActivity.launch(this,
                        Config.WEB_APP_USER_AGREEMENT, getString(R.string.user_agreement), false);
                break;
            case R.id.btn_exit:
                showExitDialog();
                break;
        }
    }

    @Subscribe
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        // Reloads user info for mUid with this device's id; the reply reaches onRequestResult,
        // which does nothing with it.
        mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this));
    }

    private void showSetPwdDialog() {
        // Only the 是 action opens SetPasswordActivity. That screen sends a code as soon as it
        // opens, so the user confirms first.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("修改密码需要手机号码验证，是否继续")
                .addAction("否", (dialog, index) -> dialog.dismiss())
                .addAction("是", (dialog, index) -> {
                    dialog.dismiss();
                    startActivity(new Intent(SettingActivity.this, SetPasswordActivity.class));
                })
                .show();
    }

    private void showExitDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("确认退出")
                .setMessage("是否退出本账号")
                .addAction("退出", (dialog, index) -> {
                    // The local session and TCUserMgr are cleared before the event is posted, so
                    // subscribers reacting to the false session already find the user logged out.
                    showLoadingDialog("正在登出，请稍后~");
                    UserHelper.getInstance().loginOut();
                    TCUserMgr.getInstance().logout();
                    LoginSessionEvent loginSessionEvent = new LoginSessionEvent(false);
                    EventBus.getDefault().post(loginSessionEvent);
                    dialog.dismiss();
                    finish();
                })
                .addAction(0, "否", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads user info, so a cancelled account screen leaves the data as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_INFO:
                    showLoadingDialog();
                    mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Left empty, so replies to getUserInfo are not handled here.
     */
    @Override
    public <T> void onRequestResult(int requestType, int code, Result<T> result) {

    }
}
