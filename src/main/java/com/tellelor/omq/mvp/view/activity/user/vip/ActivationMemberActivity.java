/*
 * Activates a VIP card for the signed-in user. initViews shows the user's avatar and nickname. A
 * tap on tv_open checks that card number and password are filled, asks for confirmation, then
 * disables the button, shows a loading dialog and calls the presenter. When the NET_VIP_ACTIVATION
 * reply arrives, onRequestResult re-enables the button. It opens ActivationReslutActivity with
 * type 1 and the card number on "success", or type 0 and the returned message otherwise, and then
 * finishes.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWActivation;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.zc.common.utils.SoftKeyboardUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 激活VIP
 */
public class ActivationMemberActivity extends BaseActivity {
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.tv_open)
    TextView mOpenTv;
    @BindView(R.id.iv_head)
    CircleImageView mHeadIv;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.et_number)
    EditText mNumberEt;
    @BindView(R.id.et_password)
    EditText mPasswordEt;
    /**
     * Read once in initViews. Its id is what the activation request is sent for.
     */
    private MWUser mUser;
    private UserPresenter mUserPresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_activation_member;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("激活VIP");
        mUserPresenter = new UserPresenter(this, new UserModel());
        SoftKeyboardUtils.addLayoutLinstener2(mRl, mOpenTv);
        // A user must be present here, since the next lines read its avatar and nickname directly.
        mUser = UserHelper.getInstance().getUser();
        ImageLoader.loadHead(this, mUser.getAvatar(), mHeadIv);
        mNameTv.setText(mUser.getNickname());
    }

    @OnClick({R.id.tv_open})
    void onClick(View v) {
        if (v.getId() == R.id.tv_open) {
            // Both values are trimmed, so whitespace-only input such as "  " becomes "" and
            // triggers the empty toast.
            String mCard = mNumberEt.getText().toString().trim();
            String mPwd = mPasswordEt.getText().toString().trim();
            if (TextUtils.isEmpty(mCard) || TextUtils.isEmpty(mPwd)) {
                Toast.makeText(this, "卡号和密码不能为空!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only validated input reaches the dialog. Nothing is sent until the user confirms.
            showCancelDialog(mCard, mPwd);
        }

    }

    private void showCancelDialog(String mCard, String mPwd) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("是否激活此VIP卡")
                .addAction("否", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "激活", 2,
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Blocks a second request while one is pending. onRequestResult
                                // makes the button clickable again when the reply arrives.
                                mOpenTv.setClickable(false);
                                showLoadingDialog("开通中，请稍后~");
                                // onRequestResult reads the card number back from args[0] of the
                                // reply.
                                mUserPresenter.activationCard(mUser.getId(), mCard, mPwd, 4);
                            }
                        }).show();
    }

    @Override

    public <T> void onRequestResult(int from, int code, Result<T> result, Object... args) {
        // Only activation replies are handled. Replies for any other request code are ignored.
        if (from == RepositoryManager.NET_VIP_ACTIVATION) {
            // Loading dialog and button state are restored before the result is checked, so they
            // recover on success and on failure.
            hideLoadingDialog();
            mOpenTv.setClickable(true);
            // The reply must carry the card number as its first extra argument, cast here to
            // String.
            final String mCard = (String) args[0];
            handleRequestResult(code, result, new OnHandleResult<MWActivation>() {
                @Override
                public boolean onSuccess(Result<MWActivation> result) {
                    MWActivation activation = result.getData();
                    // If the data is null, nothing is launched and this screen stays open.
                    if (activation != null) {
                        String msg = activation.getReturnMsg();
                        // The return message picks the result screen's mode. For example,
                        // "success" gives type 1 and the card number, while "alreadyUse" gives
                        // type 0 and "alreadyUse", which the result screen turns into text.
                        if (msg.equals("success"))
                            ActivationReslutActivity.launch(ActivationMemberActivity.this, 1, mCard);
                        else
                            ActivationReslutActivity.launch(ActivationMemberActivity.this, 0, msg);
                        // Finishing here means going back from the result screen does not show
                        // this form again.
                        ActivationMemberActivity.this.finish();
                    }
                    return true;
                }
            });
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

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
