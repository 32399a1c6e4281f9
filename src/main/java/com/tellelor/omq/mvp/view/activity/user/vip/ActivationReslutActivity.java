/*
 * Shows the outcome of a VIP card activation from the "type" and "msg" extras. With type 1, it
 * shows the success panel and card number, then asks the presenter for the user's VIP records. The
 * first record fills the validity dates and posts a VipJoinEvent. Any other type shows the failure
 * panel, with text chosen by matching msg against known error keys. The bottom button closes the
 * screen in both modes.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.MWVipRecord;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.VipJoinEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 激活结果
 */
public class ActivationReslutActivity extends BaseActivity {
    @BindView(R.id.iv_state)
    ImageView mStateIv;
    @BindView(R.id.tv_card)
    TextView mCardTv;
    @BindView(R.id.tv_date)
    TextView mDateTv;
    @BindView(R.id.bt_activation)
    Button mActivationBtn;
    @BindView(R.id.ll_success)
    LinearLayout mSuccessLl;
    @BindView(R.id.ll_error)
    LinearLayout mErrorLl;
    @BindView(R.id.tv_error)
    TextView mErrorTv;
    private MWUser mUser;
    private UserPresenter mUserPresenter;
    /**
     * Filled from the NET_VIP_RECORD reply. Only its first element is ever read.
     */
    private List<MWVipRecord> mMemberLists;
    private String mMsg;
    private int mType;

    /**
     * 激活结果
     *
     * @param context
     * @param type     1 激活成功，其他为激活失败
     * @param typeName 成功时为卡号，失败时为错误标识
     */
    public static void launch(Context context, int type, String typeName) {
        // The extra keys "type" and "msg" must match the ones read in initViews.
        Intent intent = new Intent(context, ActivationReslutActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("msg", typeName);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_activation_reslut;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUserPresenter = new UserPresenter(this, new UserModel());
        mUser = UserHelper.getInstance().getUser();
        setToolbarAndTitle("激活VIP卡");
        // Defaults to 0, so a missing type extra leads to the failure branch.
        mType = getIntent().getIntExtra("type", 0);
        mMsg = getIntent().getStringExtra("msg");
        if (mType == 1) {
            mMemberLists = new ArrayList<>();
            mSuccessLl.setVisibility(View.VISIBLE);
            mErrorLl.setVisibility(View.GONE);
            mStateIv.setImageResource(R.drawable.bg_vip_activation_success);
            mActivationBtn.setText("确认激活");
            mCardTv.setText(mMsg);
            showLoadingDialog("查询中，请稍后~");
            // Looks up the record that was just activated, to show its date range; the dialog is
            // hidden in onRequestResult.
            mUserPresenter.queryVipRecord(mUser.getId());
        } else {
            mSuccessLl.setVisibility(View.GONE);
            mErrorLl.setVisibility(View.VISIBLE);
            mStateIv.setImageResource(R.drawable.bg_vip_activation_fail);
            mActivationBtn.setText("重新激活");
            // Stays null if msg matches none of the keys below, and setText(null) then shows empty
            // text.
            String msgs = null;
            // Each check is independent and at most one can match. "passwordError" and "typeError"
            // both produce the same wrong-number-or-password text.
            if (mMsg.equals("passwordError")) {
                msgs = "对不起，您输入的卡号或者密码错误，请重新核对您输入的卡号和密码。";
            }
            if (mMsg.equals("alreadyUse")) {
                msgs = "对不起，您输入的卡号已经被使用，请重新核对您输入的卡号和密码，如有问题请联系客服。";
            }

            if (mMsg.equals("close")) {
                msgs = "对不起，您输入的卡号状态异常，请重新核对您输入的卡号和密码，如有问题请联系客服。";
            }

            if (mMsg.equals("overDue")) {
                msgs = "对不起，您输入的卡号已经过期，请重新核对您输入的卡号和密码，如有问题请联系客服。";
            }

            if (mMsg.equals("typeError")) {
                msgs = "对不起，您输入的卡号或者密码错误，请重新核对您输入的卡号和密码。";
            }
            mErrorTv.setText(msgs);
        }

    }

    @Override

    public <T> void onRequestResult(int from, int code, Result<T> result) {
        // Only VIP record replies are handled. The loading dialog from initViews is closed here.
        if (from == RepositoryManager.NET_VIP_RECORD) {
            hideLoadingDialog();
            handleRequestResult(code, result, new OnHandleResult<List<MWVipRecord>>() {
                @Override
                public boolean onSuccess(Result<List<MWVipRecord>> result) {
                    mMemberLists = result.getData();
                    // A null or empty list leaves the date text unset and posts no event.
                    if (mMemberLists != null && mMemberLists.size() != 0) {
                        MWVipRecord mMember = mMemberLists.get(0);
                        // Shows the begin date, then " 至" and a line break, then the end date, so
                        // the range spans two lines.
                        mDateTv.setText(mMember.getBeginDate() + " 至\n" + mMember.getEndDate());
                        // Posted only when a record was found, telling subscribers the user has
                        // now joined VIP.
                        EventBus.getDefault().post(new VipJoinEvent(true));
                    }
                    return true;
                }
            });
        }
    }

    @OnClick({R.id.bt_activation})
    void onClick(View v) {
        // Only closes this screen, whether the label reads 确认激活 or 重新激活. The activation form is
        // not reopened, because it finished itself when it launched this screen.
        finish();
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
