/*
 * Runs a login page that signs users in with a phone number and SMS code, or through QQ, Sina or
 * WeChat authorization. Clicks call UserPresenter, and every server reply comes back through
 * onRequestResult, which branches on the request code. Sending a code is two requests in a row: a
 * sign is fetched first, then sendCode starts a countdown whose subscription fires the actual code
 * request. Third-party authorization returns through the ULoginListener callbacks, which store the
 * account details in fields before asking the server to log in. If that account is unbound, those
 * fields go on to a binding page. A successful login saves the user, posts a LoginSessionEvent and
 * finishes the host activity with RESULT_OK.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.umeng.analytics.AnalyticsConfig;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.helper.XHDeviceHelper;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.zc.common.view.MySnackbar;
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

/**
 * Acts as the ULoginListener handed to the UShareModel in initView, so third-party authorization
 * results arrive in the onUL callbacks below.
 */
public class FastLoginFragment extends MWPageFragment implements ULoginListener{

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvSendCode;
    /**
     * Visible only when XHDeviceHelper.getEmuiVersion returns non-empty text; see initView.
     */
    @BindView(R.id.ll_huawei)
    LinearLayout mLlHuawei;

    private UserPresenter mUserPresenter;
    private UShareModel mShareModel;
    /**
     * Holds the countdown subscription made by sendCode. cancelTimer disposes it and sets it back
     * to null.
     */
    private Disposable mTimer;
    /**
     * Filled from the input fields at click time. phone is shared between the click handler and
     * sendCode, which reads it when the sign arrives.
     */
    private String phone,code;

    //登录参数
    private String mChannel,mUid,mUnionid,mWxunionid,mUName,mUIcon,mThridType;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_fast_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read once here and sent with every code login.
        mChannel = AnalyticsConfig.getChannel(getContext());
        mUserPresenter = new UserPresenter(this, new UserModel());
        mShareModel = new UShareModel(activity);
        // Passes this fragment as the listener for the login2QQ, login2Sina and login2Weixin calls
        // made in onClick.
        mShareModel.initLogin(this);
        // An empty or null EMUI version hides the Huawei entry, and any non-empty value shows it.
        if(!TextUtils.isEmpty(XHDeviceHelper.getEmuiVersion())){
            mLlHuawei.setVisibility(View.VISIBLE);
        } else {
            mLlHuawei.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.btn_login,R.id.tv_xxx,R.id.tv_get_code,R.id.ll_qq,R.id.ll_sina, R.id.ll_weixin,R.id.ll_huawei})
    void onClick(View v){
        switch (v.getId()){
            case R.id.btn_login:
                // Both values are sent as typed. The loading dialog opened next is hidden when the
                // NET_USER_FAST_LOGIN reply arrives.
                phone = mEtPhone.getText().toString();
                code = mEtCode.getText().toString();
                showLoadingDialog("正在登录，请稍后~");
                mUserPresenter.loginWithCode(phone,code,mChannel);
                break;
            case R.id.tv_xxx:
                // Replaces this page with the password login page, passing the current title
                // along.
                activity.pushFragmentWithTitle(LoginFragment.class,"密码登录",mCurrentTitle, false);
                break;
            case R.id.tv_get_code:
                // This dialog stays up through NET_USER_MSG_SIGN on success. It is hidden either
                // on a NET_USER_MSG_SIGN error or fail, or when the NET_USER_GET_CODE send result
                // arrives.
                showLoadingDialog("正在发送验证码，请稍后~");
                // Kept in a field because sendCode uses it later, once the sign arrives in
                // NET_USER_MSG_SIGN.
                phone = mEtPhone.getText().toString();
                mUserPresenter.getSign(phone);
                break;
            case R.id.ll_qq:
                // The type must be set before the third-party login starts. onULComplete sends it
                // with the login, and the NET_USER_THIRD_LOGIN binding branch uses it to pick the
                // page title.
                mThridType = "QQ";
                mShareModel.login2QQ();
                break;
            case R.id.ll_sina:
                mThridType = "SINA";
                mShareModel.login2Sina();
                break;
            case R.id.ll_weixin:
                mThridType = "WEIXIN";
                mShareModel.login2Weixin();
                break;
            case R.id.ll_huawei:
                mThridType = "HUAWEI";
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int responseCode, Result<T> result) {
        // The base class sees every result first, and only then does this switch handle the
        // request codes it knows.
        super.onRequestResult(requestCode, responseCode, result);
        switch (requestCode) {

            case RepositoryManager.NET_USER_FAST_LOGIN:  //验证码登录
                // Hidden before the result is examined, so the dialog closes whether the login
                // succeeded, failed or errored.
                hideLoadingDialog();
                handleRequestResult(responseCode, result, new OnHandleResult<DataUserInfoEntity>() {

                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {
                        //用户数据保存
                        MWUser user = result.getData().getUser().getUserExpandDto();
                        // With a null user nothing is saved or posted and the activity stays open,
                        // but the result is still reported as handled.
                        if(user != null){
                            UserHelper.getInstance().login(user);
                            LoginSessionEvent event = new LoginSessionEvent(true);
                            event.setUid(user.getId());
                            event.setName(user.getNickname());
                            event.setAvatar(user.getAvatar());
                            // The event is posted after the user is saved by UserHelper, so
                            // listeners see the user as logged in.
                            EventBus.getDefault().post(event);
                            Toast.makeText(getContext(),"登录成功",Toast.LENGTH_SHORT).show();
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                        return true;
                    }
                });
                break;

            case RepositoryManager.NET_USER_MSG_SIGN:  //获取密钥值
                // On success the returned sign goes to sendCode with a count of 60. The loading
                // dialog opened in onClick stays up until the NET_USER_GET_CODE reply arrives.
                handleRequestResult(responseCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        //用密钥发送验证码
                        sendCode(mTvSendCode, 60,result.getData());
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        hideLoadingDialog();
                        return super.onError(e);
                    }

                    @Override
                    public boolean onFail(int errorType, String message) {
                        hideLoadingDialog();
                        return super.onFail(errorType, message);
                    }
                });
                break;

            case RepositoryManager.NET_USER_GET_CODE:  //发送验证码
                // This reply ends the two-step send, so the dialog from the get-code click is
                // closed here in every outcome.
                hideLoadingDialog();
                handleRequestResult(responseCode, result, new OnHandleResult() {
                    @Override
                    public boolean onSuccess(Result result) {
                        Toast.makeText(getContext(),"验证码已发送",Toast.LENGTH_SHORT).show();
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // Disposing the countdown runs its doOnDispose hook, which re-enables the
                        // button and restores its original text so the user can try again at once.
                        cancelTimer();
                        return super.onError(e);
                    }

                    @Override
                    public boolean onFail(int errorType, String message) {
                        cancelTimer();
                        return super.onFail(errorType, message);
                    }
                });
                break;

            case RepositoryManager.NET_USER_THIRD_LOGIN:  //第三方登录
                // The dialog hidden here is the one opened in onULComplete.
                hideLoadingDialog();
                handleRequestResult(responseCode, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {
                        //用户数据保存
                        MWUser user = result.getData().getUser().getUserExpandDto();
                        if(user != null){
                            UserHelper.getInstance().login(user);
                            LoginSessionEvent event = new LoginSessionEvent(true);
                            event.setUid(user.getId());
                            event.setName(user.getNickname());
                            event.setAvatar(user.getAvatar());
                            EventBus.getDefault().post(event);
                            Toast.makeText(getContext(),"登录成功",Toast.LENGTH_SHORT).show();
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorType, String message) {

                        //提示未绑定用户信息 则进入账号绑定页面
                        if(TextUtils.isEmpty(message)){
                            MySnackbar.makeSnackBarRed(mEtPhone,"登录失败");
                        }else if("该快速登录类型未绑定用户信息".equals(message)){
                            // title stays null when mThridType matches none of the four provider
                            // strings.
                            String title = null;
                            if(mThridType.equals("QQ")){
                                title = "QQ绑定";
                            }else if (mThridType.equals("WEIXIN")){
                                title = "微信绑定";
                            }else if (mThridType.equals("SINA")){
                                title = "微博绑定";
                            }else if (mThridType.equals("HUAWEI")){
                                title = "华为绑定";
                            }
                            // The account details stored by onULComplete travel to the binding
                            // page under these keys.
                            Bundle bundle = new Bundle();
                            bundle.putString("UName",mUName);
                            bundle.putString("Uid",mUid);
                            bundle.putString("Unionid",mUnionid);
                            bundle.putString("ThridType",mThridType);
                            bundle.putString("UIcon",mUIcon);
                            activity.pushFragmentWithExtraAndTitle(LoginBindingFragment.class,
                                    title,mCurrentTitle,bundle,false);
                            return true;
                        }else {
                            // Any other server message is shown to the user as it stands.
                            MySnackbar.makeSnackBarRed(mEtPhone,message);
                        }
                        return true;
                    }
                });
                break;
        }
    }

    //发送验证码
    private void sendCode(final TextView view, final int count,final String sign){
        // intervalRange(0, count+1, ...) emits count+1 ticks, 0 through count. The first tick
        // comes immediately and the rest one second apart on the io scheduler. With count 60 that
        // is 61 ticks over 60 seconds. doOnSubscribe runs as subscribe is called, so the button is
        // disabled and the code request sent before any tick.
        mTimer = Observable.intervalRange(0, count+1, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.setEnabled(false);
                        mUserPresenter.getPhoneCode("registerorlogin",phone,sign);
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Turns the tick index into seconds left: tick 0 gives 60, tick 59 gives
                        // 1, tick 60 gives 0.
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    // Runs only when the subscription is disposed, as cancelTimer does. A
                    // countdown that finishes normally ends through the zero branch below instead.
                    @Override
                    public void run() throws Exception {
                        view.setEnabled(true);
                        view.setText("发送验证码");
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Zero is the last value emitted, so the button is re-enabled with the
                        // resend label. Every earlier value just updates the label, for example
                        // "重发验证码 45" with 45 seconds left.
                        if (aLong == 0) {
                            view.setEnabled(true);
                            view.setText("重新发送验证码");
                        } else {
                            view.setText("重发验证码 "+aLong);
                        }
                    }
                });
    }
    private void cancelTimer(){
        // The null and isDisposed checks make repeated calls harmless, such as an error reply
        // followed by onDestroy.
        if(mTimer != null && !mTimer.isDisposed()){
            mTimer.dispose();
            mTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // The countdown is disposed first so no further ticks update the button after the fragment
        // is destroyed.
        cancelTimer();
        super.onDestroy();
        // Releases the UShareModel created in initView once the base class has finished its own
        // teardown.
        mShareModel.release();
    }

    @Override
    public void onULStart() {

    }

    @Override
    public void onULComplete(final ULogin uLogin) {
        // These values are kept in fields because the NET_USER_THIRD_LOGIN binding branch passes
        // them on to the binding page.
        mUnionid = uLogin.getUnionid();
        mWxunionid = uLogin.getmWxunionid();
        mUid = uLogin.getUid();
        mUName = uLogin.getName();
        mUIcon = uLogin.getIconurl();
        // mThridType was set by the provider click that started this authorization. The dialog is
        // hidden in the NET_USER_THIRD_LOGIN branch.
        showLoadingDialog("正在登录，请稍后~");
        mUserPresenter.loginWithThird(mUid,mUnionid,mWxunionid,mThridType,mUName);
    }

    @Override
    public void onULError(Throwable throwable) {
        // Authorization failed, so no server login is attempted and only a red snackbar, anchored
        // to the phone field, is shown.
        MySnackbar.makeSnackBarRed(mEtPhone,"授权失败");
    }

    @Override
    public void onULCancel() {
        // A cancelled authorization is handled like a failure: a red snackbar and no server
        // request.
        MySnackbar.makeSnackBarRed(mEtPhone,"授权取消");
    }
}
