/*
 * Signs a user in, either with a phone number and password or through a third-party authorization,
 * then stores the user, announces the session and closes the host activity. A text watcher enables
 * the login button as the fields change, and a global-layout listener hides the logo while the
 * soft keyboard would cover the input block. Button taps go through onClick to UserPresenter,
 * while provider taps go first to UShareModel, whose onULComplete callback fills the third-party
 * fields and calls the presenter. Results come back through onRequestResult, keyed by request
 * code, and an account that is not yet bound is sent to LoginBindingActivity together with the
 * stored third-party fields.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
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
import com.tellelor.omq.mvp.view.activity.login.ResetPwdActivity;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.mvp.view.wiget.InputMethodLayout;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;
import com.zc.ushare.ULogin;
import com.zc.ushare.ULoginListener;
import com.zc.ushare.UShareModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ULoginListener so that UShareModel, set up in initView, reports third-party
 * authorization start, completion, error and cancel back to this fragment.
 */
public class LoginFragment extends MWPageFragment implements ULoginListener {

    /**
     * The views and drawables below are assigned by LoginFragment_ViewBinding from the ids in
     * these annotations, and they are null again after unbind.
     */
    @BindView(R.id.et_phone)
    EditText mEtName;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.sbtn_login)
    SuperButton mBtnLogin;
    @BindView(R.id.iv_clean)
    ImageView mIvClean;
    @BindView(R.id.iv_pwd_clean)
    ImageView mIvPwdClean;
    @BindView(R.id.iv_see)
    ImageView mIvSee;
    @BindView(R.id.iconHuaWei)
    ImageView mIvHuawei;
    @BindView(R.id.rootLayout)
    InputMethodLayout mRlRootView;
    @BindView(R.id.ll_input_bottom)
    LinearLayout mLlInputBottom;
    @BindView(R.id.ll_logo)
    LinearLayout mLlLogo;

    /**
     * mIconOpen marks the password as shown and mIconClose marks it as masked; onClick swaps them
     * together with the transformation method.
     */
    @BindDrawable(R.drawable.icon_browse_m)
    Drawable mIconOpen;
    @BindDrawable(R.drawable.icon_eye_close_m)
    Drawable mIconClose;

    private UserPresenter mUserPresenter;

    private UShareModel mShareModel;

    /**
     * Password visibility state: 0 means masked (the initial value) and 1 means shown, flipped by
     * (eye + 1) % 2 on each eye tap.
     */
    private int eye;
    /**
     * Snapshots of the raw field text taken when login is tapped.
     */
    private String name;
    private String pwd;

    /**
     * heightDifference is the root height minus the bottom of the visible window frame, and it is
     * recomputed on every layout pass. height is the space below the input block, measured once on
     * the first pass and then kept as the threshold.
     */
    private int heightDifference;
    private int height;
    private boolean isFirst = true;

    // 第三方登录信息
    private String mUnionid;
    private String mWxunionid;
    /**
     * Set by the tapped provider icon before authorization starts, then sent with the third-party
     * login and compared in onFail to pick the binding title.
     */
    private String mThridType;
    private String mUid;
    private String mUName;
    private String mUIcon;

    /**
     * Enables login only when the trimmed phone text has more than 10 characters (an 11-digit
     * number passes, 10 digits do not) and the trimmed password is non-empty. It is attached to
     * both fields, so any edit rechecks both, and each clean icon shows only while its own field
     * is non-empty.
     */
    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String tel = mEtName.getText().toString().trim();
            String pwd = mEtPwd.getText().toString().trim();
            if (!TextUtils.isEmpty(tel) && tel.length() > 10 && !TextUtils.isEmpty(pwd)) {
                mBtnLogin.setEnabled(true);
            } else {
                mBtnLogin.setEnabled(false);
            }
            mIvClean.setVisibility(TextUtils.isEmpty(tel) ? View.GONE : View.VISIBLE);
            mIvPwdClean.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(Bundle arguments) {
        // The presenter is given this fragment as its view, and its request results come back
        // through onRequestResult.
        mUserPresenter = new UserPresenter(this, new UserModel());

        mShareModel = new UShareModel(activity);
        // Registers this fragment as the listener before any provider login can be started from
        // onClick.
        mShareModel.initLogin(this);

        // The provider icon under this id is shown only when getEmuiVersion returns a non-empty
        // string.
        if (!TextUtils.isEmpty(XHDeviceHelper.getEmuiVersion())) {
            mIvHuawei.setVisibility(View.VISIBLE);
        } else {
            mIvHuawei.setVisibility(View.GONE);
        }

        mEtName.addTextChangedListener(mSimpleTextWatcher);
        mEtPwd.addTextChangedListener(mSimpleTextWatcher);
        // Runs on every layout pass, including the ones caused by the soft keyboard opening or
        // closing.
        mRlRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Skips the measurement when the fragment has no activity or window, for example
                // after it has been detached.
                if (activity == null || activity.getWindow() == null) {
                    return;
                }
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                // Example: a 2000 px root whose visible frame ends at 1200 px while the keyboard
                // is open gives 800; with the keyboard closed the value drops to about 0.
                heightDifference = screenHeight - r.bottom;
                if (isFirst == true) {
                    // 默认布局高度，为：软键盘挡住输入框的高度
                    Rect r1 = new Rect();
                    mLlInputBottom.getGlobalVisibleRect(r1);
                    // Measured before the keyboard opens, so for example an input block ending at
                    // 1500 px on a 2000 px root gives 500. A later difference of 800 is greater
                    // than 500, so the logo is hidden to make room.
                    height = screenHeight - r1.bottom;
                    isFirst = false;
                }
                if (heightDifference > height) {
                    mLlLogo.setVisibility(View.GONE);
                } else {
                    mLlLogo.setVisibility(View.VISIBLE);
                }
            }
        });

        // Focuses the phone field so typing starts there.
        mEtName.requestFocus();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public <T> void onRequestResult(int code, int status, Result<T> result) {
        // The superclass handling runs before the code-specific handling below.
        super.onRequestResult(code, status, result);

        switch (code) {
            case RepositoryManager.NET_USER_PWD_LOGIN:
                // Dismisses the dialog that onClick shows before the password request.
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> r) {
                        DataUserInfoEntity data = r.getData();
                        // If getUserExpandDto returns null, nothing happens after the dialog is
                        // dismissed and the screen stays open.
                        MWUser user = data.getUser().getUserExpandDto();
                        if (user != null) {
                            UM.monitor().onEvent(mContext, UAppConfig.U_EVENT1);
                            // The user is stored first, then the session event carries the id,
                            // nickname and avatar. Finishing with RESULT_OK lets the activity that
                            // launched this one see the success.
                            UserHelper.getInstance().login(user);

                            LoginSessionEvent event = new LoginSessionEvent(true);
                            event.setUid(user.getId());
                            event.setName(user.getNickname());
                            event.setAvatar(user.getAvatar());
                            mUserPresenter.addAppLogin(user.getId());
                            EventBus.getDefault().post(event);
                            Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_USER_THIRD_LOGIN:
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> r) {
                        DataUserInfoEntity data = r.getData();
                        MWUser user = data.getUser().getUserExpandDto();
                        if (user != null) {
                            // Same steps as the password path; only the analytics event differs.
                            UM.monitor().onEvent(mContext, UAppConfig.U_EVENT64);
                            UserHelper.getInstance().login(user);

                            LoginSessionEvent event = new LoginSessionEvent(true);
                            event.setUid(user.getId());
                            event.setName(user.getNickname());
                            event.setAvatar(user.getAvatar());
                            mUserPresenter.addAppLogin(user.getId());
                            EventBus.getDefault().post(event);
                            Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int reason, String resultStr) {
                        // Three outcomes: an empty message gives a generic failure toast, the
                        // server's not-bound message opens binding, and any other message is shown
                        // as is.
                        if (TextUtils.isEmpty(resultStr)) {
                            Toast.makeText(getContext(), "登录失败", Toast.LENGTH_SHORT).show();
                        } else if ("该快速登录类型未绑定用户信息".equals(resultStr)) {
                            // The title stays null when mThridType matches none of the four
                            // compared values.
                            String thridName = null;
                            if (mThridType.equals("QQ")) {
                                thridName = "QQ绑定";
                            } else if (mThridType.equals("WEIXIN")) {
                                thridName = "微信绑定";
                            } else if (mThridType.equals("SINA")) {
                                thridName = "微博绑定";
                            } else if (mThridType.equals("HUAWEI")) {
                                thridName = "华为绑定";
                            }
                            // Passes the fields stored by onULComplete, so binding continues with
                            // the same authorized account.
                            toBinding(thridName, mUName, mUid, mUnionid, mThridType, mUIcon);
                        } else {
                            Toast.makeText(getContext(), resultStr, Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * A single handler for every clickable view; the binding class forwards each one here, and the
     * view id selects the branch.
     */
    @OnClick({R.id.sbtn_login,R.id.iconQQ, R.id.iconWechat, R.id.iconWeibo, R.id.iconHuaWei,R.id.tv_forget_pwd, R.id.tv_phone_login, R.id.iv_clean, R.id.iv_pwd_clean, R.id.iv_see})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iconHuaWei:
                mThridType = "HUAWEI";
                break;
            case R.id.iconQQ:
                // Starts authorization only when the app is installed; otherwise it shows a toast
                // and leaves mThridType unchanged.
                if(UMShareAPI.get(activity).isInstall(activity,SHARE_MEDIA.QQ)){
                    mThridType = "QQ";
                    mShareModel.login2QQ();
                }else{
                    Toast.makeText(getContext(), "请检查QQ是否安装", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iconWechat:
                if( UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)){
                    mThridType = "WEIXIN";
                    mShareModel.login2Weixin();

                }else{
                    Toast.makeText(getContext(), "请检查微信是否安装", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iconWeibo:
                // Unlike the two branches above, this one starts authorization without an install
                // check.
                mThridType = "SINA";
                mShareModel.login2Sina();
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(getContext(), ResetPwdActivity.class));
                break;
            case R.id.tv_phone_login:
                activity.back();
                break;
            case R.id.sbtn_login:
                // Sends the untrimmed text, while the watcher trims only for its enable check, so
                // surrounding spaces reach the presenter.
                name = mEtName.getText().toString();
                pwd = mEtPwd.getText().toString();
                // Shown here and dismissed in onRequestResult once the NET_USER_PWD_LOGIN result
                // arrives.
                showLoadingDialog("正在登录，请稍后~");
                mUserPresenter.loginWithPwd(name, pwd);
                break;
            case R.id.iv_clean:
                mEtName.setText("");
                break;
            case R.id.iv_pwd_clean:
                mEtPwd.setText("");
                break;
            case R.id.iv_see:
                // This local pwd hides the field of the same name inside this branch.
                String pwd = mEtPwd.getText().toString();
                // With an empty password the toggle does nothing, so eye and the icon stay as they
                // were.
                if (TextUtils.isEmpty(pwd)) {
                    return;
                }
                eye = (eye + 1) % 2;
                if (eye == 1) {
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method resets the cursor, so it is moved back to
                    // the end; a 6-character password puts it at 6.
                    mEtPwd.setSelection(pwd.length());
                    mIvSee.setImageDrawable(mIconOpen);
                } else {
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPwd.setSelection(pwd.length());
                    mIvSee.setImageDrawable(mIconClose);
                }
                break;
        }
    }

    /*---------------------------授权--------------------------*/

    @Override
    public void onULStart() {

    }

    /**
     * Stores the authorized account fields and starts the server login with the provider type
     * recorded by the earlier tap. onFail later reuses these fields for binding.
     */
    @Override
    public void onULComplete(ULogin result) {
        mUnionid = result.getUnionid();
        mWxunionid= result.getmWxunionid();
        mUid = result.getUid();
        mUName = result.getName();
        mUIcon = result.getIconurl();
        showLoadingDialog("正在登录，请稍后~");
        mUserPresenter.loginWithThird(mUid, mUnionid,mWxunionid, mThridType, mUName);
    }

    @Override
    public void onULError(Throwable error) {
        Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onULCancel() {
        Toast.makeText(getContext(), "授权取消", Toast.LENGTH_SHORT).show();
    }


    /**
     * Started through the host activity with FastLoginActivity.REQUEST_USER_BINDING, so the
     * binding result goes to that activity's onActivityResult and not to this fragment. The extra
     * keys are the names the receiving activity reads.
     */
    private void toBinding(String title, String uName, String uid, String unionid, String thridType, String uIcon) {
        Intent intent = new Intent(getContext(), LoginBindingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("UName", uName);
        intent.putExtra("Uid", uid);
        intent.putExtra("Unionid", unionid);
        intent.putExtra("ThridType", thridType);
        intent.putExtra("UIcon", uIcon);
        activity.startActivityForResult(intent, FastLoginActivity.REQUEST_USER_BINDING);
    }

}
