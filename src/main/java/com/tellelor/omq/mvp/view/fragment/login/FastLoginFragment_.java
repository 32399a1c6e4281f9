/*
 * Lets the user log in with a phone number and an SMS code, or through a third-party account, then
 * finishes the host activity. Typing a phone number enables the get-code button. A click requests
 * a sign through UserPresenter, and the sign reply starts a countdown that also requests the SMS
 * code. The code reply switches to the code-entry view, and a complete code triggers
 * loginWithCode. Third-party icons record mThridType and start authorization; onULComplete then
 * calls loginWithThird, and an "unbound" failure opens the binding screen. All server replies
 * arrive in onRequestResult by request code, and isSendingMsg, mCurrentPhone and mTimer tie the
 * resend logic together.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.helper.XHDeviceHelper;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.login.LoginBindingActivity;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.mvp.view.wiget.InputCodeLayout;
import com.tellelor.omq.mvp.view.wiget.InputMethodLayout;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;
import com.zc.ushare.ULogin;
import com.zc.ushare.ULoginListener;
import com.zc.ushare.UShareModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class FastLoginFragment_ extends MWPageFragment implements ULoginListener {
    /**
     * Shown only when XHDeviceHelper.getEmuiVersion() returns a non-empty string (see initView).
     */
    @BindView(R.id.iconHuaWei)
    ImageView mIvHuawei;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_clean)
    ImageView mIvClean;
    @BindView(R.id.sbtn_get_code)
    SuperButton mBtnGetCode;
    @BindView(R.id.input_code)
    InputCodeLayout mInputCodeLayout;
    @BindView(R.id.ll_logo)
    LinearLayout mLlLogo;
    @BindView(R.id.ll_input_bottom)
    LinearLayout mLlInputBottom;
    @BindView(R.id.rootLayout)
    InputMethodLayout mRlRootView;
    @BindView(R.id.ll_input)
    LinearLayout mLlInput;
    @BindView(R.id.ll_input_code)
    LinearLayout mLlInputCode;
    @BindView(R.id.tv_resend)
    TextView mTvResend;
    @BindView(R.id.tv_CodePhone)
    TextView mTvCodePhone;
    /**
     * Countdown subscription created by sendCode; cancelTimer disposes it and sets it back to
     * null.
     */
    private Disposable mTimer;
    /**
     * Set by an icon click before authorization starts, then read in onULComplete and in the
     * third-party onFail to choose the binding title.
     */
    private String mThridType;

    /**
     * mUid through mWxunionid hold the identity from the last onULComplete; they are sent to
     * loginWithThird and, minus mWxunionid, to the binding screen.
     */
    private String mUid;
    private String mUnionid;
    private String mUName;
    private String mUIcon;
    private String mWxunionid;
    private UserPresenter mUserPresenter;
    /**
     * Phone the last code request or login used; onClick compares it with the field to decide
     * whether a resend is needed.
     */
    private String mCurrentPhone;
    private String mChannel;

    /**
     * False while the code-entry view is shown, mirroring showInputCodeView.
     */
    public boolean isPhoneInputEnable() {
        return phoneInputEnable;
    }

    private boolean phoneInputEnable = true;
    private UShareModel mShareModel;


    @Override
    protected void updateViews(boolean isRefresh) {
        // do nothing
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Channel reported with loginWithCode.
        mChannel = AnalyticsConfig.getChannel(getContext());
        mUserPresenter = new UserPresenter(this, new UserModel());
        mShareModel = new UShareModel(activity);

        // Registers this fragment as the ULoginListener, so the onUL* callbacks below receive
        // authorization results.
        mShareModel.initLogin(this);

        if (!TextUtils.isEmpty(XHDeviceHelper.getEmuiVersion())) {
            mIvHuawei.setVisibility(View.VISIBLE);
        } else {
            mIvHuawei.setVisibility(View.GONE);
        }


        // Fires once all code digits are entered; the phone is read from the field again, so
        // mCurrentPhone becomes whatever the field holds now.
        mInputCodeLayout.setOnInputCompleteListener(new InputCodeLayout.OnInputCompleteCallback() {
            @Override
            public void onInputCompleteListener(String code) {
                mCurrentPhone = mEtPhone.getText().toString();
                showLoadingDialog("正在登录，请稍后~");
                mUserPresenter.loginWithCode(mCurrentPhone, code, mChannel);
            }
        });

        mEtPhone.addTextChangedListener(mSimpleTextWatcher);
        // Hides the logo while the soft keyboard covers the input area. On the first layout pass,
        // height is the gap between the bottom of mLlInputBottom and the screen bottom. Each pass
        // then measures how much the visible frame is shortened. Example: screen 2000, input
        // bottom 1500 gives height 500; with the keyboard up the visible bottom is 1200, so the
        // difference is 800, which exceeds 500, and the logo hides.
        mRlRootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        activity.getWindow().getDecorView()
                                .getWindowVisibleDisplayFrame(r);
                        int screenHeight = activity.getWindow().getDecorView()
                                .getRootView().getHeight();
                        heightDifference = screenHeight - r.bottom;
                        // Measured only once, and later layout passes reuse it.
                        if (isFirst) {
                            Rect rect = new Rect();
                            mLlInputBottom.getGlobalVisibleRect(rect);
                            height = screenHeight - rect.bottom;
                            isFirst = false;
                        }

                        if (heightDifference > height) {
                            mLlLogo.setVisibility(View.GONE);
                        } else {
                            mLlLogo.setVisibility(View.VISIBLE);
                        }

                    }
                });

        mEtPhone.requestFocus();

    }

    /**
     * Regains phone focus each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mEtPhone.requestFocus();
        }

    }

    /**
     * Routes every clickable login control, including the resend link.
     */
    @OnClick({R.id.sbtn_get_code, R.id.tv_resend, R.id.iconWeibo, R.id.iconHuaWei, R.id.iconQQ, R.id.iconWechat, R.id.iv_clean, R.id.tv_account_login})
    void onClick(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.sbtn_get_code:
            case R.id.tv_resend:
                // 重发验证码
                phone = mEtPhone.getText().toString();
                // While a countdown runs for the same number, the code view is just reopened with
                // no new SMS. isSendingMsg only becomes true after mCurrentPhone was assigned
                // below, so equals is not called on null here.
                if (isSendingMsg && mCurrentPhone.equals(phone)) {
                    showInputCodeView(true);
                } else {
                    // A different number or an expired countdown starts over: cancelTimer's
                    // dispose action re-enables the resend text before a new sign is requested.
                    isSendingMsg = false;
                    cancelTimer();
                    showLoadingDialog("正在发送验证码，请稍后~");
                    mCurrentPhone = phone;
                    mUserPresenter.getSign(phone);
                }

                break;
            case R.id.iv_clean:
                mEtPhone.setText("");
                break;
            case R.id.iconWeibo:
                mThridType = "SINA";
                mShareModel.login2Sina();
                break;
            case R.id.iconHuaWei:
                mThridType = "HUAWEI";
                break;
            case R.id.iconQQ:
                // Authorization starts only if the client app is installed; otherwise a toast is
                // shown and mThridType keeps its old value.
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    mThridType = "QQ";
                    mShareModel.login2QQ();
                } else {
                    Toast.makeText(getContext(), "请检查QQ是否安装", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iconWechat:

                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    mThridType = "WEIXIN";
                    mShareModel.login2Weixin();
                } else {
                    Toast.makeText(getContext(), "请检查微信是否安装", Toast.LENGTH_SHORT).show();
                }

                break;

            // Switches to the password login fragment within the same activity.
            case R.id.tv_account_login:
                activity
                        .pushFragmentWithTitle(LoginFragment.class, "密码登录", mCurrentTitle,
                                false);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result) {
        super.onRequestResult(requestCode, status, result);
        switch (requestCode) {
            // Code login reply; the dialog opened in the code-complete listener is hidden first.
            case RepositoryManager.NET_USER_FAST_LOGIN:
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {

                        MWUser userInfo = result.getData().getUser().getUserExpandDto();
                        // With no user in the reply the activity stays open, yet the result still
                        // counts as handled.
                        if (userInfo != null) {
                            UM.monitor().onEvent(mContext, UAppConfig.U_EVENT2);

                            //保存用户信息
                            UserHelper.getInstance().login(userInfo);

                            LoginSessionEvent msg = new LoginSessionEvent(true);
                            msg.setUid(userInfo.getId());
                            msg.setName(userInfo.getNickname());
                            msg.setAvatar(userInfo.getAvatar());

                            // Reports the login for this user id before the event is posted.
                            mUserPresenter.addAppLogin(userInfo.getId());

                            //发布信息
                            EventBus.getDefault().post(msg);

                            Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the caller the login succeeded before the activity
                            // closes.
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                        return true;
                    }


                    @Override
                    public boolean onFail(int status, String msg) {
                        // Empties the code boxes so the user can type the code again.
                        mInputCodeLayout.clear();
                        return super.onFail(status, msg);
                    }
                });


                break;

            case RepositoryManager.NET_USER_MSG_SIGN://获取签名
                // The loading dialog is left up on success. It stays through the SMS request and
                // is hidden when that reply (NET_USER_GET_CODE) arrives.
                handleRequestResult(status, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onError(Throwable ex) {
                        hideLoadingDialog();
                        return super.onError(ex);
                    }

                    @Override
                    public boolean onFail(int status, String msg) {
                        hideLoadingDialog();
                        return super.onFail(status, msg);
                    }

                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // Passing 60 gives 61 ticks, showing 60 down to 0 over 60 seconds, and the
                        // sign is forwarded to the SMS request.
                        sendCode(mTvResend, 60, result.getData());
                        return true;
                    }
                });

                break;

            // SMS code reply; the dialog kept open since the sign request is closed here.
            case RepositoryManager.NET_USER_GET_CODE://获取验证码
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult() {
                    @Override
                    public boolean onError(Throwable ex) {
                        // A failed SMS request stops the countdown, and its dispose action
                        // restores the resend text.
                        cancelTimer();
                        return super.onError(ex);
                    }

                    @Override
                    public boolean onFail(int status, String msg) {
                        cancelTimer();
                        return super.onFail(status, msg);
                    }

                    @Override
                    public boolean onSuccess(Result result) {
                        showInputCodeView(true);
                        // Marks the number as having a live code, so the next get-code click for
                        // it only reopens this view.
                        isSendingMsg = true;
                        mTvCodePhone.setText(mCurrentPhone);
                        Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });

                break;


            // Third-party login reply; the success branch mirrors code login but logs a different
            // analytics event.
            case RepositoryManager.NET_USER_THIRD_LOGIN:
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {

                        MWUser userInfo = result.getData().getUser().getUserExpandDto();
                        if (userInfo != null) {
                            UM.monitor().onEvent(mContext, UAppConfig.U_EVENT64);

                            //保存用户信息
                            UserHelper.getInstance().login(userInfo);

                            LoginSessionEvent msg = new LoginSessionEvent(true);
                            msg.setUid(userInfo.getId());
                            msg.setName(userInfo.getNickname());
                            msg.setAvatar(userInfo.getAvatar());

                            mUserPresenter.addAppLogin(userInfo.getId());

                            //发布信息
                            EventBus.getDefault().post(msg);

                            Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int status, String msg) {

                        // An empty message gets a generic failure toast.
                        if (TextUtils.isEmpty(msg)) {
                            Toast.makeText(getContext(), "登录失败", Toast.LENGTH_SHORT).show();
                        } else {
                            // This server message means the third-party account has no bound user.
                            // The title is chosen from mThridType, and the stored identity goes to
                            // the binding screen.
                            if ("该快速登录类型未绑定用户信息".equals(msg)) {
                                String thridTitle = null;
                                if (mThridType.equals("QQ")) {
                                    thridTitle = "QQ绑定";
                                } else if (mThridType.equals("WEIXIN")) {
                                    thridTitle = "微信绑定";
                                } else if (mThridType.equals("SINA")) {
                                    thridTitle = "微博绑定";
                                } else if (mThridType.equals("HUAWEI")) {
                                    thridTitle = "华为绑定";
                                }
                                toBinding(thridTitle, mUName, mUid, mUnionid, mThridType, mUIcon);
                            } else {
                                Toast.makeText(getContext(), msg , Toast.LENGTH_SHORT).show();
                            }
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
     * Swaps between the phone input block and the code input block.
     */
    public void showInputCodeView(boolean show) {
        phoneInputEnable = !show;
        mLlInput.setVisibility(show ? View.GONE : View.VISIBLE);
        mLlInputCode.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Opens the keyboard on the code field after a 100 ms delay.
            QMUIKeyboardHelper.showKeyboard(mInputCodeLayout.getEdtCode(), 100);
        }
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_fast_login_;
    }


    /**
     * isSendingMsg is true while the countdown shows a nonzero value or after a code was sent; it
     * is cleared when the countdown reaches zero or is disposed.
     */
    private boolean isSendingMsg;
    private boolean isFirst = true;
    /**
     * Keyboard threshold, measured once in the layout listener; heightDifference is the latest
     * measured shortfall of the visible frame.
     */
    private int height;
    private int heightDifference;


    // 发送验证码
    private void sendCode(TextView tvSendCode, int nums, String sign) {

        // intervalRange emits ticks 0..nums, the first at once and then one per second, on the io
        // scheduler. doOnSubscribe disables the resend text and sends the SMS request as the timer
        // starts. map turns ticks into seconds left, so nums 60 yields 60, 59, ... 0, and
        // observeOn moves the text updates to the main thread.
        mTimer =
                Observable.intervalRange(0, nums + 1, 0, 1, TimeUnit.SECONDS,
                        Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                tvSendCode.setEnabled(false);
                                mUserPresenter.getPhoneCode("registerorlogin", mCurrentPhone, sign);

                            }
                        })
                        .map(new Function<Long, Long>() {
                            @Override
                            public Long apply(Long aLong) throws Exception {
                                return nums - aLong;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .doOnDispose(new Action() {
                            @Override
                            public void run() throws Exception {
                                tvSendCode.setEnabled(true);
                                isSendingMsg = false;
                                tvSendCode.setText("获取验证码");
                            }
                        })
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // The last tick re-enables resending; every earlier tick shows the
                                // seconds left.
                                if (aLong == 0L) {
                                    isSendingMsg = false;
                                    tvSendCode.setEnabled(true);
                                    tvSendCode.setText("重新发送验证码");
                                } else {
                                    isSendingMsg = true;
                                    tvSendCode.setText("重发验证码 " + aLong);
                                }
                            }
                        });
    }

    /**
     * Disposing also runs the countdown's doOnDispose action; when no countdown is running,
     * nothing happens.
     */
    private void cancelTimer() {
        if (mTimer != null && !mTimer.isDisposed()) {
            mTimer.dispose();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before teardown so it no longer updates the resend text.
        cancelTimer();
        super.onDestroy();
        mShareModel.release();
    }

    /**
     * Shows the clear icon for any non-blank input. The get-code button is enabled only when the
     * trimmed number is longer than 10 characters, so an 11-digit number enables it and 10 digits
     * do not.
     */
    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String phone = mEtPhone.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)) {
                mIvClean.setVisibility(View.VISIBLE);
                if (phone.length() > 10) {
                    mBtnGetCode.setEnabled(true);
                } else {
                    mBtnGetCode.setEnabled(false);
                }
            } else {
                mIvClean.setVisibility(View.GONE);
                mBtnGetCode.setEnabled(false);
            }
        }
    };


    @Override
    public void onULStart() {
    }

    @Override
    public void onULComplete(ULogin loginInfo) {
        // Stores the authorized identity so a later "unbound" failure can pass it to the binding
        // screen.
        mUnionid = loginInfo.getUnionid();
        mWxunionid = loginInfo.getmWxunionid();
        mUid = loginInfo.getUid();
        mUName = loginInfo.getName();
        mUIcon = loginInfo.getIconurl();

        showLoadingDialog("正在登录，请稍后~");
        // mThridType is still the value set by the icon click that started this authorization.
        mUserPresenter.loginWithThird(mUid, mUnionid, mWxunionid, mThridType, mUName);
    }

    @Override
    public void onULError(Throwable e) {
        Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onULCancel() {
        Toast.makeText(getContext(), "授权取消", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the binding screen with the extras title, UName, Uid, Unionid, ThridType and UIcon;
     * the result goes to the host activity under FastLoginActivity.REQUEST_USER_BINDING.
     */
    private void toBinding(String title, String UName, String Uid, String Unionid, String ThridType, String UIcon) {

        Intent intent = new Intent(getContext(), LoginBindingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("UName", UName);
        intent.putExtra("Uid", Uid);
        intent.putExtra("Unionid", Unionid);
        intent.putExtra("ThridType", ThridType);
        intent.putExtra("UIcon", UIcon);
        activity.startActivityForResult(intent, FastLoginActivity.REQUEST_USER_BINDING);
    }

}
