/*
 * Runs the flow for claiming a gift of coins. After the storage permissions are granted, the
 * entered name and ID number are validated (NET_USER_CHECK_CODE_AUTH), and a dialog shows the
 * specialty and amount. Confirming the dialog requests a face-verification token
 * (NET_AUTH_REAL_TOKEN), which starts RPVerify. RPVerify's finish callback asks the server for the
 * outcome (NET_AUTH_REAL_RESULT), and a true outcome triggers the claim itself
 * (NET_USER_CHECK_CODE). mName, mIdcard and mRealAuth carry data between these asynchronous steps,
 * so each step depends on the earlier ones having set them.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.RealAuth;
import com.cyririo.repository.entity.ReciveQBEntity;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.AuthQBEvent;
import com.tellelor.omq.mvp.listener.SimpleCallback;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.dialog.TipDialog;
import com.tellelor.omq.utils.PermissionUtils;
import com.tellelor.omq.utils.ToastUtils;

public class UserReciveQBActivity extends BaseActivity {

    /**
     * Filled by String.format with two values: first the specialty text, then the coin amount.
     */
    private static final String HINT_YES = "尊敬的欧米奇校友，您好，" +
            "您所报名专业是%s，赠送您%s奇币，为保障您的尊贵权益不被盗用，将对您进行人脸识别，通过后奇币发送至您的账户。";

    @BindView(R.id.tv_phone) TextView mTvAccount;
    @BindView(R.id.et_name) EditText mEtName;
    @BindView(R.id.et_idcard_id) EditText mEtIdcardNum;

    private UserPresenter mUserPresenter;
    private MWUser mUser;
    private int mUid;
    /**
     * mName and mIdcard are captured at the moment of the click and reused for the token request
     * and the claim, so editing the fields afterwards does not change what is sent.
     */
    private String mName;
    private String mIdcard;
    /**
     * Holds the token and request number between the token response and RPVerify's finish
     * callback.
     */
    private RealAuth mRealAuth;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("领取奇币");
        mUser = UserHelper.getInstance().getUser();
        mUid = UserHelper.getInstance().getUserId();
        // The presenter and the account text are set up only when the logged-in id is nonzero.
        if (mUid != 0) {
            mUserPresenter = new UserPresenter(this, new UserModel());
            initContentView();
        }
    }

    private void initContentView() {
        // Concatenating with an empty string turns the mobile value into a String for setText.
        mTvAccount.setText(mUser.getMobile() + "");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_user_irecive_qb;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.btn_activation})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activation:
                PermissionUtils.requestPermission(UserReciveQBActivity.this,
                        new PermissionUtils.RequestPermissionListener() {
                            @Override
                            public void onSuccess() {
                                // The inputs are read only once both storage permissions are
                                // granted. Trimming means input made only of spaces counts as
                                // empty.
                                mName = mEtName.getText().toString().trim();
                                mIdcard = mEtIdcardNum.getText().toString().trim();
                                if (TextUtils.isEmpty(mName)) {
                                    ToastUtils.showToast("领取人姓名不能为空！");
                                    return;
                                }

                                if (TextUtils.isEmpty(mIdcard)) {
                                    ToastUtils.showToast("领取人身份证号不能为空！");
                                    return;
                                }
                                // The matching hideLoadingDialog runs in the
                                // NET_USER_CHECK_CODE_AUTH case.
                                showLoadingDialog();
                                mUserPresenter.validateCheckGive(mUid, mIdcard, mName);
                            }

                            @Override
                            public void onFailed() {
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            default:
        }
    }


    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result, Object... attachData) {
        switch (requestCode) {
            case RepositoryManager.NET_AUTH_REAL_TOKEN:
                int uid = (int) attachData[0];
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<RealAuth>() {
                    @Override
                    public boolean onSuccess(Result<RealAuth> result) {
                        mRealAuth = result.getData();
                        // RPVerify starts only when a non-empty token came back; otherwise the
                        // flow stops quietly once the dialog is hidden.
                        if (mRealAuth != null && !TextUtils.isEmpty(mRealAuth.getToken())) {
                            RPVerify.start(UserReciveQBActivity.this, mRealAuth.getToken(), getAliRPAuthCallback());
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_AUTH_REAL_RESULT:
                int tokenid = (int) attachData[0];
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<Boolean>() {
                    @Override
                    public boolean onSuccess(Result<Boolean> result) {
                        // Comparing with Boolean.TRUE treats null data as a failure. That case,
                        // onFail and onError all end in onAliAuthFail.
                        if (Boolean.TRUE.equals(result.getData())) {
                            showLoadingDialog("正在领取，请稍后~");
                            // The claim reuses the name and ID number captured at the first click.
                            mUserPresenter.checkGive(mUid, mIdcard, mName);
                        } else {
                            onAliAuthFail();
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int msgCode, String msg) {
                        onAliAuthFail();
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        onAliAuthFail();
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result) {
        switch (requestCode) {
            case RepositoryManager.NET_USER_CHECK_CODE_AUTH:
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<ReciveQBEntity>() {
                    @Override
                    public boolean onSuccess(Result<ReciveQBEntity> result) {
                        ReciveQBEntity data = result.getData();
                        if (data != null) {
                            // The two parts are joined with no separator; for example, specialty
                            // "X" and es "Y" give "XY".
                            final String fashion = data.getGraduate_specialty() + data.getGraduate_es();
                            final String amount = data.getGive_amount() + "";
                            // The dialog cannot be cancelled, so the user has to choose one of its
                            // buttons.
                            TipDialog.with(UserReciveQBActivity.this)
                                    .cancelable(false)
                                    .title("校验信息成功")
                                    .yesText("认证")
                                    .message(String.format(HINT_YES, fashion, amount))
                                    .onYes(new SimpleCallback<Void>() {
                                        @Override
                                        public void onResult(Void unused) {
                                            showLoadingDialog();
                                            // The token answer arrives through the attachData
                                            // overload under NET_AUTH_REAL_TOKEN.
                                            mUserPresenter.queryRealAuthToken(mUid, mName, mIdcard);
                                        }
                                    })
                                    .show();
                        } else {
                            // Null data counts as a failure and shows the server's message.
                            // onError passes null, so onAuthFail falls back to its default text.
                            onAuthFail(result.getMsg());
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int msgCode, String msg) {
                        onAuthFail(msg);
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        onAuthFail(null);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_USER_CHECK_CODE:
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // The isSuccessful check is made even though this is the success handler;
                        // a false result shows a progress error instead of the dialog.
                        if (result.isSuccessful()) {
                            // The event is posted as soon as the claim succeeds. The screen closes
                            // only when the user confirms the dialog.
                            new AuthQBEvent().post();
                            TipDialog.with(UserReciveQBActivity.this)
                                    .cancelable(false)
                                    .singleYesBtn()
                                    .title("实名认证成功")
                                    .message("领取成功，继续畅游甜蜜之旅吧，祝您学习愉快!")
                                    .onYes(new SimpleCallback<Void>() {
                                        @Override
                                        public void onResult(Void unused) {
                                            finish();
                                        }
                                    })
                                    .show();
                        } else {
                            showProgressError("领取失败，请联系客服处理！");
                        }
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * onFinish ignores the RPResult and always asks the server for the outcome. It relies on
     * mRealAuth having been set by the token step.
     */
    private RPEventListener getAliRPAuthCallback() {
        return new RPEventListener() {
            @Override
            public void onFinish(@NonNull RPResult rpResult, @Nullable String s, @Nullable String s1) {
                //认证结果查询
                mUserPresenter.queryRealAuthResult(mUid, mRealAuth.getRequestNo());
            }
        };
    }

    /**
     * An empty or null msg falls back to the default text asking the user to contact their class
     * teacher.
     */
    private void onAuthFail(String msg) {
        TipDialog.with(UserReciveQBActivity.this)
                .cancelable(false)
                .singleYesBtn()
                .title("校验信息失败")
                .message(TextUtils.isEmpty(msg) ? "请联系班主任老师，确认与您在学校留存信息一致!" : msg)
                .onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void unused) {

                    }
                })
                .show();
    }

    /**
     * The dialog's yes button does nothing, so the user stays on this screen and can try again.
     */
    private void onAliAuthFail() {
        TipDialog.with(UserReciveQBActivity.this)
                .cancelable(false)
                .singleYesBtn()
                .title("实名认证失败")
                .message("身份核验失败，请重新验证，（此项服务由阿里云提供，可能存在部分数据核验失败，给您带来不便，敬请谅解）!")
                .onYes(new SimpleCallback<Void>() {
                    @Override
                    public void onResult(Void unused) {
                    }
                })
                .show();
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
