/*
 * Binds a phone number to an account identity passed in the fragment arguments. The user types a
 * phone number and an SMS code, and a UserPresenter sends the requests; their answers come back
 * through onRequestResult, keyed by request code. Getting a code chains a sign request, then the
 * SMS request together with a 60-second countdown on the get-code text. Completing sends the
 * binding request; when the answer carries a user, the login is recorded and announced on
 * EventBus, and the host activity finishes with RESULT_OK. The loading dialog, the countdown
 * disposable and the typed phone are state shared across these steps.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.app.Activity;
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
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.umeng.analytics.AnalyticsConfig;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.utils.DeviceUtils;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class LoginBindingFragment extends MWPageFragment {
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvSendCode;
    @BindView(R.id.sbtn_complete)
    SuperButton mBtnComplete;

    private String mUnionid;
    private UserPresenter mUserPresenter;
    /**
     * Countdown subscription from sendCode; cancelTimer disposes and nulls it, which also resets
     * the get-code text through doOnDispose.
     */
    private Disposable mTimer;

    /**
     * Captured when a button is tapped; sendCode reads phone later, when the sign arrives, so the
     * SMS goes to the number typed at tap time.
     */
    private String phone;
    private String code;
    private String mChannel;
    private String cusName;
    private String appId;
    private String appType;
    private String photo;


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_login_binding;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initView(Bundle rootView) {
        // Without arguments nothing is read and initContentView is skipped, so the presenter and
        // both text watchers are set up only when arguments exist.
        Bundle bundle = getArguments();
        if (bundle != null) {
            cusName = bundle.getString("UName");
            appId = bundle.getString("Uid");
            mUnionid = bundle.getString("Unionid");
            appType = bundle.getString("ThridType");
            photo = bundle.getString("UIcon");

            initContentView();
        }
    }


    private void initContentView() {
        mChannel = AnalyticsConfig.getChannel(getContext());
        mUserPresenter = new UserPresenter(this, new UserModel());
        mEtPhone.addTextChangedListener(mSimpleTextWatcher);
        mEtCode.addTextChangedListener(mSimpleTextWatcher);
    }

    @OnClick({R.id.sbtn_complete, R.id.tv_get_code})
    void onClick(View view) {
         switch (view.getId()) {
            case R.id.sbtn_complete:
                phone = mEtPhone.getText().toString();
                code = mEtCode.getText().toString();
                showLoadingDialog("正在绑定，请稍后~");
                // The loading dialog shown above is hidden in the NET_USER_THIRD_BINDING branch of
                // onRequestResult, before the answer is handled.
                mUserPresenter.loginBinding(phone, code, mChannel, cusName, appId, mUnionid, appType, photo, DeviceUtils.getDeviceId(mContext));
                break;
            case R.id.tv_get_code:
                // Getting a code takes two steps. getSign runs first, and the SMS is sent from
                // sendCode once the sign comes back as result NET_USER_MSG_SIGN. The loading
                // dialog stays up across both steps.
                showLoadingDialog("正在发送验证码，请稍后~");
                phone = mEtPhone.getText().toString();
                mUserPresenter.getSign(phone);
                break;
            default:
                 break;
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result) {
        // The base class sees every result first; the switch then handles only the three request
        // codes this screen issues and ignores the rest.
        super.onRequestResult(requestCode, status, result);
        switch (requestCode) {
            // sign for the SMS code request
            case RepositoryManager.NET_USER_MSG_SIGN:
                handleRequestResult(status, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // The loading dialog is left open here; the NET_USER_GET_CODE branch hides
                        // it once the SMS request answers.
                        String sign = result.getData();
                        sendCode(mTvSendCode, 60, sign);
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        hideLoadingDialog();
                        return super.onError(e);
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        hideLoadingDialog();
                        return super.onFail(code, message);
                    }
                });
                break;


            // SMS code sent
            case RepositoryManager.NET_USER_GET_CODE:
                // Hidden before handling, so the dialog opened at the get-code tap closes whether
                // the SMS request succeeded or not.
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult() {
                    @Override
                    public boolean onSuccess(Result result) {
                        Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // Stopping the countdown on failure re-enables the get-code text and
                        // restores its first label through the timer's doOnDispose, so the user
                        // can try again at once.
                        cancelTimer();
                        return super.onError(e);
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        cancelTimer();
                        return super.onFail(code, message);
                    }
                });

                break;
            // phone binding / login result
            case RepositoryManager.NET_USER_THIRD_BINDING:
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {
                        // When the answer carries no user, nothing happens beyond returning true,
                        // and the screen stays open.
                        MWUser user = result.getData().getUser().getUserExpandDto();
                        if (user != null) {
                            UM.monitor().onEvent(mContext, UAppConfig.U_EVENT64);
                            UserHelper.getInstance().login(user);
                            LoginSessionEvent loginSessionEvent = new LoginSessionEvent(true);
                            loginSessionEvent.setUid(user.getId());
                            loginSessionEvent.setName(user.getNickname());
                            loginSessionEvent.setAvatar(user.getAvatar());
                            mUserPresenter.addAppLogin(user.getId());
                            EventBus.getDefault().post(loginSessionEvent);
                            Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                            // RESULT_OK is set on the host activity before it finishes, so the
                            // screen that started it receives the success result.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Counts down once per second from maxCount to zero on the given text view. With maxCount 60,
     * intervalRange emits 0 through 60 (61 values, the first at once), and the map turns them into
     * 60 down to 0. The text reads 重发验证码 60 down to 重发验证码 1, then at 0, about 60 seconds later, is
     * re-enabled with 重新发送验证码.
     */
    private void sendCode(TextView view, int maxCount, String sign) {
        mTimer = Observable.intervalRange(0, maxCount + 1, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The text is disabled and the SMS request is sent when the countdown is
                        // subscribed, so the request and the count start together and taps are
                        // blocked until the count ends or is cancelled.
                        view.setEnabled(false);
                        mUserPresenter.getPhoneCode("bound", phone, sign);
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return maxCount - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    // Runs only when the subscription is disposed, as cancelTimer does, not when
                    // the count completes; it restores the first label rather than the resend
                    // label.
                    @Override
                    public void run() throws Exception {
                        view.setEnabled(true);
                        view.setText("发送验证码");
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // These view updates run on the main thread because of the observeOn
                        // before them; the ticks themselves come from the io scheduler.
                        if (aLong == 0) {
                            view.setEnabled(true);
                            view.setText("重新发送验证码");
                        } else {
                            view.setText("重发验证码 " + aLong);
                        }
                    }
                });
    }

    private void cancelTimer() {
        // Does nothing when no countdown exists or it has already ended or been disposed, so
        // onDestroy and the failure branches can call it without checks.
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Disposing here stops ticks from updating the get-code text after the fragment is
        // destroyed.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * A field initializer, so the watcher exists from construction, before initContentView
     * attaches it to both fields.
     */
    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
            // Complete is enabled only when both fields hold non-whitespace text; for example, a
            // phone number with a code of three spaces keeps it disabled.
            if (!TextUtils.isEmpty(mEtPhone.getText().toString().trim()) && !TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                mBtnComplete.setEnabled(true);
            } else {
                mBtnComplete.setEnabled(false);
            }
        }
    };
}
