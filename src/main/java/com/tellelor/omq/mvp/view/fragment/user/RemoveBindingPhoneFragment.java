/*
 * Lets a logged-in user detach the mobile number on their account by proving control of it with an
 * SMS code. Tapping the get-code view asks the presenter for a sign. When that answer reaches
 * onRequestResult, sendCode starts a 60-second countdown whose subscription fires the code
 * request, and a failed code request disposes the timer so the view is usable again. A non-blank
 * code enables the unbind button, which sends the number and code, and success pushes
 * UpdateBindingPhoneFragment so a new number can be bound. Both click paths rely on mUser and
 * mUserPresenter, which initView sets only when a user is logged in.
 */
package com.tellelor.omq.mvp.view.fragment.user;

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
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.zc.common.utils.SimpleTextWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RemoveBindingPhoneFragment extends MWPageFragment {
    /**
     * mUserPresenter and mUser are assigned together in initView only when UserHelper reports a
     * login, and stay null otherwise.
     */
    private UserPresenter mUserPresenter;
    private MWUser mUser;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.btn_unbinding)
    SuperButton mBtnUnBinding;

    /**
     * Holds the code text read when the unbind button is tapped; the watcher below uses its own
     * local variable instead.
     */
    private String code;
    /**
     * Handle of the countdown started by sendCode. cancelTimer disposes it and sets it back to
     * null, so a null value means no countdown has been started since the last cancel.
     */
    private Disposable mTimer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (UserHelper.getInstance().isLogin()) {
            mUser = UserHelper.getInstance().getUser();
            mUserPresenter = new UserPresenter(this, new UserModel());
        }
        // Until the first edit, the unbind button keeps whatever enabled state it started with.
        mEtCode.addTextChangedListener(mSimpleTextWatcher);
    }

    @OnClick({R.id.btn_unbinding, R.id.tv_get_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_unbinding:
                // The code is sent untrimmed, although the watcher tests the trimmed text.
                code=mEtCode.getText().toString();
                showLoadingDialog("正在解绑手机号，请稍后~");
                // The number being removed comes from the cached user, not from input; the answer
                // arrives as NET_USER_REMOVE_BINGDING_PHONE.
                mUserPresenter.delMobile(mUser.getMobile(), code);
                break;
            case R.id.tv_get_code:
                showLoadingDialog("正在发送验证码，请稍后~");
                // The sign must arrive first. Its data becomes the ticket for the code request
                // made in sendCode (request NET_USER_MSG_SIGN).
                mUserPresenter.getSign(mUser.getMobile());
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_remove_binding_phone;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public <T> void onRequestResult(int requestCode, int responseCode, Result<T> result) {
        // The base class sees every result first; the switch then handles the three requests this
        // screen issues.
        super.onRequestResult(requestCode, responseCode, result);
        switch (requestCode) {
            // sign received: start the countdown, which requests the phone code
            case RepositoryManager.NET_USER_MSG_SIGN:
                // On success the loading dialog stays up until the code request
                // (NET_USER_GET_CODE) answers.
                handleRequestResult(responseCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // A count of 60 gives 61 ticks: the label counts down from 60 to 1, then
                        // the view is re-enabled at 0.
                        sendCode(mTvGetCode, 60, result.getData());
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        // Without a sign no code request is made, so the dialog must be closed
                        // here on both failure paths.
                        hideLoadingDialog();
                        return super.onError(throwable);
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        hideLoadingDialog();
                        return super.onFail(code, msg);
                    }
                });
                break;
            // phone code sent
            case RepositoryManager.NET_USER_GET_CODE:
                // Hidden before dispatch so the dialog closes whatever the outcome.
                hideLoadingDialog();
                handleRequestResult(responseCode, result, new OnHandleResult() {
                    @Override
                    public boolean onSuccess(Result result) {
                        Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        // The countdown is already running at this point. Disposing it fires its
                        // doOnDispose, which re-enables the get-code view and resets the label so
                        // the user can retry at once.
                        cancelTimer();
                        return super.onError(throwable);
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        cancelTimer();
                        return super.onFail(code, msg);
                    }
                });
                break;
            // mobile unbound: continue with binding a new one
            case RepositoryManager.NET_USER_REMOVE_BINGDING_PHONE:
                hideLoadingDialog();
                handleRequestResult(responseCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // Passes this page's current title along with the new page's title.
                        activity.pushFragmentWithTitle(UpdateBindingPhoneFragment.class,
                                "绑定手机号", mCurrentTitle, false);
                        return true;
                    }
                });
                break;
        }
    }

    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so a code made only of spaces keeps the button disabled.
            String code = mEtCode.getText().toString().trim();
            if (!TextUtils.isEmpty(code)) {

                mBtnUnBinding.setEnabled(true);
            } else {

                mBtnUnBinding.setEnabled(false);
            }
        }
    };

    // Requests the phone code on subscribe, then counts down once per second on the given view.
    private void sendCode(final TextView view, final int count, final String tickets) {
        // intervalRange(0, count + 1, ...) emits 0 through count, the first value at once and then
        // one per second on the io scheduler; with count 60 that is 61 values over 60 seconds.
        mTimer = Observable.intervalRange(0, count + 1, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs at subscription, before the first tick, so the view is disabled and
                        // the code requested at once; it stays disabled until the count reaches
                        // zero or the timer is disposed.
                        view.setEnabled(false);
                        mUserPresenter.getPhoneCode("unwrap", mUser.getMobile(), tickets);
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Turns the rising tick into seconds left: tick 0 becomes 60 and tick 60
                        // becomes 0.
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only when the timer is disposed, as cancelTimer does. A countdown
                        // that completes leaves the resend label in place instead.
                        view.setEnabled(true);
                        view.setText("获取验证码");
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // observeOn moved the ticks from the io scheduler to the main thread, so
                        // the view can be changed here. Zero is the last value and re-enables the
                        // view; every earlier value shows the seconds left.
                        if (aLong == 0L) {
                            view.setEnabled(true);
                            view.setText("重新发送验证码");
                        } else {
                            view.setText("重发验证码 " + aLong);
                        }
                    }
                });
    }

    private void cancelTimer() {
        // Guarded so that repeated calls, or a call after the countdown has finished, do nothing.
        // Disposing a live timer triggers doOnDispose, which restores the view.
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before teardown so that no further ticks update this fragment's
        // views.
        cancelTimer();
        super.onDestroy();
    }
}
