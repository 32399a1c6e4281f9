/*
 * Removes one third-party account binding, passed as the "binding" extra, from the logged-in user
 * after the password is entered again. The unbind button is enabled only while the trimmed
 * password is longer than five characters. A click sends the user id, binding id and password
 * through UserPresenter. On success, the local authorization for the binding's profile type is
 * deleted through UShareModel, the server's message is toasted and the screen closes with
 * RESULT_OK. UShareModel also receives activity results and is released in onDestroy.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.app.Activity;
import android.content.Intent;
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
import com.cyririo.repository.entity.MWBinding;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.ushare.UShareModel;

public class RemoveBindingActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.btn_unbinding)
    SuperButton mBtnUnBinding;

    private MWUser mUser;
    /**
     * Binding to remove; its id is sent to the server and its profiletype picks which local
     * authorization to delete afterwards.
     */
    private MWBinding mBinding;

    private UserPresenter mUserPresenter;

    /**
     * Created together with the presenter, so it exists whenever a reply arrives; the other uses
     * check it for null.
     */
    private UShareModel mShareModel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBinding = getIntent().getParcelableExtra("binding");
        setToolbarAndTitle("解除绑定");
        // Without a login or a binding, the presenter and share model stay null and the name label
        // is not filled.
        if (UserHelper.getInstance().isLogin() && mBinding != null) {
            mShareModel = new UShareModel(this);
            mShareModel.initAuth();
            mUser = UserHelper.getInstance().getUser();
            mUserPresenter = new UserPresenter(this, new UserModel());
            initContentView();
        }
        mEtPwd.addTextChangedListener(mSimpleTextWatcher);
    }

    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String pwd = mEtPwd.getText().toString().trim();
            // Six characters is the minimum: "12345" keeps the button disabled and "123456"
            // enables it; spaces at either end do not count.
            if (TextUtils.isEmpty(pwd) || pwd.length() <= 5) {
                mBtnUnBinding.setEnabled(false);
            } else {
                mBtnUnBinding.setEnabled(true);
            }
        }
    };

    private void initContentView() {
        // Shows the real name and falls back to the mobile number; with both empty the label keeps
        // its layout text.
        String realname = mUser.getRealname();
        String mobile = mUser.getMobile();
        if (!TextUtils.isEmpty(realname)) {
            mTvName.setText(realname);
        } else if (!TextUtils.isEmpty(mobile)) {
            mTvName.setText(mobile);
        }
    }

    @OnClick(R.id.btn_unbinding)
    public void onClick(View view) {
        // The password is trimmed here the same way the watcher measured it.
        String password = mEtPwd.getText().toString().trim();
        showLoadingDialog("解绑中，请稍后~");
        mUserPresenter.unBundling(mUser.getId(), mBinding.getId(), password);
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // The base handler runs first, then this screen handles its own request code.
        super.onRequestResult(requestCode, resultCode, result);
        switch (requestCode) {
            case RepositoryManager.NET_USER_REMOVE_BINGDING:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> data) {
                        String profiletype = mBinding.getProfiletype();
                        // HUAWEI and unknown types revoke nothing locally; the toast and finish
                        // below still run.
                        if (profiletype.equals("QQ")) {
                            mShareModel.deleteOauth2QQ();
                        } else if (profiletype.equals("WEIXIN")) {
                            mShareModel.deleteOauth2Weixin();
                        } else if (profiletype.equals("SINA")) {
                            mShareModel.deleteOauth2Sina();
                        } else if (profiletype.equals("HUAWEI")) {
                            // no third-party authorization to revoke
                        }
                        // The toast shows the server's message rather than fixed text.
                        Toast.makeText(RemoveBindingActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                        setResult(Activity.RESULT_OK);
                        finish();
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShareModel != null) {
            // Every activity result is passed on to the share model once it exists.
            mShareModel.setShareActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShareModel != null) {
            mShareModel.release();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_remove_binding;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }
}
