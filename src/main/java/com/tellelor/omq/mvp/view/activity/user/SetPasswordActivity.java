/*
 * Lets a logged-in user set a new password after a code is sent to their bound mobile number.
 * Requests go through the presenter, and every reply arrives in onRequestResult keyed by request
 * type, so the steps chain there. A sign reply starts sendCode's countdown, whose subscription
 * fires the code request, and a failed code request cancels that countdown. The mTimer
 * subscription is shared by sendCode, cancelTimer and onDestroy. The text watcher enables the
 * complete button only while both fields hold non-blank text.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.zc.common.utils.SimpleTextWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Resets the password by SMS code in three requests: fetch a sign (NET_USER_MSG_SIGN), send the
 * code with that sign (NET_USER_GET_CODE), then submit code and new password (NET_USER_SET_PWD).
 * On success the returned customer key is stored and the user is logged in again.
 */
public class SetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvgetCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.sbtn_complete)
    SuperButton mBtnComplete;

    /**
     * Set in initViews only when a user is logged in; every request below reads its mobile number.
     */
    private MWUser mUser;
    private UserPresenter mUserPresenter;

    /**
     * One watcher serves both fields; trimming means text made only of spaces counts as empty and
     * keeps the button disabled.
     */
    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(mEtPassword.getText().toString().trim()) ||
                    TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                mBtnComplete.setEnabled(false);
            } else {
                mBtnComplete.setEnabled(true);
            }
        }
    };
    /**
     * Subscription for the running countdown; it is null before the first send and after
     * cancelTimer clears it.
     */
    private Disposable mTimer;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("设置密码");
        // Without a login, neither the presenter nor the content view is set up.
        if (UserHelper.getInstance().isLogin()) {
            mUser = UserHelper.getInstance().getUser();
            mUserPresenter = new UserPresenter(this, new UserModel());
            initContentView();
        }
    }

    private void initContentView() {
        mTvPhone.setText(mUser.getMobile());
        // A sign is requested as soon as the screen opens, so a code goes out without a tap. The
        // dialog stays up until the send result (NET_USER_GET_CODE) or a sign failure.
        showLoadingDialog("正在发送验证码，请稍后~");
        mUserPresenter.getSign(mUser.getMobile());
        mEtCode.addTextChangedListener(mSimpleTextWatcher);
        mEtPassword.addTextChangedListener(mSimpleTextWatcher);
    }

    @Override
    public <T> void onRequestResult(final int requestType, int code, Result<T> result) {
        super.onRequestResult(requestType, code, result);
        switch (requestType) {
            case RepositoryManager.NET_USER_MSG_SIGN: // sign for the verification code request
                // Typed as String because the returned sign is passed straight into sendCode.
                handleRequestResult(code, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // The dialog is kept open here. Starting the countdown is what requests
                        // the code, and NET_USER_GET_CODE hides the dialog.
                        sendCode(mTvgetCode, 60, result.getData());
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // A sign failure ends the chain here, so this branch must close the dialog
                        // opened before getSign.
                        hideLoadingDialog();
                        return super.onError(e);
                    }

                    @Override
                    public boolean onFail(int getCode, String msg) {
                        hideLoadingDialog();
                        return super.onFail(getCode, msg);
                    }
                });
                break;
            case RepositoryManager.NET_USER_GET_CODE: // verification code sent
                // Hidden before the result is handled, so the dialog closes whether the send
                // worked or failed.
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult() {
                    @Override
                    public boolean onSuccess(Result result) {
                        Toast.makeText(SetPasswordActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // The countdown started before the send, so it is disposed here;
                        // doOnDispose then re-enables the view and restores its first label so the
                        // user can retry at once.
                        cancelTimer();
                        return super.onError(e);
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        cancelTimer();
                        return super.onFail(code, msg);
                    }
                });
                break;
            case RepositoryManager.NET_USER_SET_PWD: // password reset
                // Hidden before handling so a failed reset also closes the dialog.
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult() {
                    @Override
                    public boolean onSuccess(Result result) {
                        Toast.makeText(SetPasswordActivity.this, "重置密码成功", Toast.LENGTH_SHORT).show();
                        // The customer key in the reply replaces the user's stored one, and the
                        // updated user is passed to login before the screen closes.
                        mUser.setCustomerkey((String) result.getData());
                        UserHelper.getInstance().login(mUser);
                        finish();
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_get_code, R.id.sbtn_complete})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                // A manual resend repeats the chain started in initContentView: sign, then
                // countdown, then code request.
                showLoadingDialog("正在发送验证码，请稍后~");
                mUserPresenter.getSign(mUser.getMobile());
                break;
            case R.id.sbtn_complete:
                String code = mEtCode.getText().toString().trim();
                String pwd = mEtPassword.getText().toString().trim();
                // Only the trimmed password length is checked here; for example " 12345 " trims to
                // 5 characters and is refused with a toast without any request. The code only
                // needs to be non-blank, which the watcher enforces.
                if (pwd.length() < 6) {
                    Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoadingDialog("正在重置密码，请稍后~");
                mUserPresenter.resetPwd(mUser.getMobile(), code, pwd);
                break;
        }
    }

    /**
     * Counts down from count seconds and sends the code request on subscribe, keeping the
     * subscription in mTimer. intervalRange emits 0 to count, one per second, starting at once,
     * and map turns that into count down to 0. With count 60 that is 61 ticks: 60, 59, down to 0,
     * over 60 seconds.
     */
    private void sendCode(final TextView view, final int count, final String sign) {
        mTimer = Observable.intervalRange(0, count + 1, 0, 1,
                TimeUnit.SECONDS, Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // doOnSubscribe runs once on the thread that calls sendCode, before the
                        // first tick, so each countdown sends exactly one code request.
                        view.setEnabled(false);
                        mUserPresenter.getPhoneCode("retrieve", mUser.getMobile(), sign);
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.setEnabled(true);
                        view.setText("发送验证码");
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The final tick 0 re-enables the view with the resend label; earlier
                        // ticks show the seconds left, so tick index 1 of a 60 count shows 59.
                        if (aLong == 0) {
                            view.setEnabled(true);
                            view.setText("重新发送验证码");
                        } else {
                            view.setText("重发验证码 " + (aLong));
                        }
                    }
                });
    }

    private void cancelTimer() {
        // The null and disposed checks make repeat calls harmless, so both the failure branches
        // and onDestroy can call this.
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so no later tick or dispose action touches the view of a destroyed
        // activity.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_set_password;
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
    protected void updateViews(boolean isRefresh) {

    }
}
