/*
 * Collects a feedback message and a contact value (QQ, email or phone) and sends them with the
 * current user id through UserPresenter. Submission is refused, with a toast, while either field
 * is blank. The loading dialog is always hidden when the NET_SYS_FEEDBACK result arrives, and the
 * screen closes only on success.
 */
package com.tellelor.omq.mvp.view.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    private int mUid;
    private UserPresenter mUserPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("意见反馈");

        mUserPresenter = new UserPresenter(this, new UserModel());
        MWUser user = UserHelper.getInstance().getUser();
        // A user id of 0 is sent when no user is stored, so feedback can be submitted without
        // signing in.
        mUid = user != null ? user.getId() : 0;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @OnClick({R.id.sbtn_feedback})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.sbtn_feedback:
                // Both inputs are trimmed, so whitespace-only input counts as empty.
                String number = mEtNumber.getText().toString().trim();
                String content = mEtContent.getText().toString().trim();
                // Content is checked before the contact field, so only the first missing field is
                // reported.
                if(TextUtils.isEmpty(content)){
                    Toast.makeText(FeedbackActivity.this, "请输入您的反馈内容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(number)){
                    Toast.makeText(FeedbackActivity.this, "请输入您的QQ/邮箱/手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The NET_SYS_FEEDBACK handler hides this dialog whether the upload succeeds or
                // fails.
                showLoadingDialog("正在上传，请稍后~");
                mUserPresenter.addFeedback(mUid,number,content);

                break;
        }
    }

    @Override
    public <T> void onRequestResult(int requestId, int resultCode, Result<T> result) {

        // NET_SYS_FEEDBACK: add feedback
        if (requestId == RepositoryManager.NET_SYS_FEEDBACK) {
            // The dialog is hidden first, so it closes whatever the outcome.
            hideLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    Toast.makeText(FeedbackActivity.this, "您的反馈已成功提交!", Toast.LENGTH_SHORT).show();
                    // The screen finishes only on success. On failure the typed text stays for
                    // another try.
                    finish();
                    return true;
                }
            });
        }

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
