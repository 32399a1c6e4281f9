/*
 * Shows one VIP plan in a dialog: its name, duration text, a styled price, a promotion badge and a
 * grid of privileges. Every constructor runs initView, which inflates the layout, looks up the
 * views and wires the clicks, so setVip and setPrivileges work only after construction. The caller
 * supplies the plan, the privileges, the end time and the listener. Tapping a privilege passes it
 * to the listener. The activate button opens VipPayActivity with the plan unless the end time
 * marks a permanent membership.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.cyririo.repository.entity.MWVip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.user.vip.adapter.VipMainPrivilegeAdapter;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.widget.rxdialog.RxDialog;
import com.tortenix.spanbuilder.Spans;
import com.tortenix.spanbuilder.TextStyle;

import java.util.List;

public class RxVipPrivilegeDialog extends RxDialog implements View.OnClickListener {
    private ImageView mIvClose;
    private ImageView mIvStatus;
    private TextView mTvTime;
    private TextView mTvMoney;
    private TextView mTvTitle;
    private TextView mTvReset;
    private SuperButton mBtnActivation;
    private RecyclerView mRvPrivilege;
    private VipMainPrivilegeAdapter mVipPrivilegeAdapter;
    private PrivilegeSelectListener mListener;
    private String mEndTime;
    private MWVip mVip;

    public void setSelectListener(PrivilegeSelectListener listener) {
        mListener = listener;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    /**
     * Fills the views from the plan and keeps it for the activate button. The price is built as
     * spans: "¥ " at size 16, the price at size 25 in bold, then "元" at size 16, so a price of 98
     * shows as "¥ 98元". For promotionType, 1 hides the badge, and 2, 3 and 4 show the hot,
     * overflow and recommend icons. Any other value leaves the badge visible with whatever image
     * it already had.
     */
    public void setVip(MWVip vip) {
        mVip = vip;
        mTvTitle.setText(vip.getName());
        mTvTime.setText(vip.getDaysFomat());
        mTvMoney.setText(Spans.builder()
                        .text("¥ ").size(16)
                        .text(vip.getPrice() + "").size(25).style(TextStyle.BOLD)
                        .text("元").size(16)
                        .build());
        mIvStatus.setVisibility(vip.getPromotionType() == 1 ? View.GONE : View.VISIBLE);
        if (vip.getPromotionType() == 2) {
            mIvStatus.setImageResource(R.drawable.icon_vip_hot);
        } else if (vip.getPromotionType() == 3) {
            mIvStatus.setImageResource(R.drawable.icon_vip_overflow);
        } else if (vip.getPromotionType() == 4) {
            mIvStatus.setImageResource(R.drawable.icon_vip_recommend);
        }
    }

    public TextView getTitle() {
        return mTvTitle;
    }

    /**
     * Replaces the whole grid content with the given list.
     */
    public void setPrivileges(List<MWVip.Privilege> privileges) {
        mVipPrivilegeAdapter.setNewData(privileges);
    }

    private void initView() {
        // The layout is inflated without a parent and becomes the dialog content at the end of
        // this method.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip_privilege, null);
        mTvTime = view.findViewById(R.id.tv_time);
        mIvStatus = view.findViewById(R.id.iv_status);
        mTvMoney = view.findViewById(R.id.tv_money);
        mTvReset = view.findViewById(R.id.tv_reset);
        mIvClose = view.findViewById(R.id.iv_close);
        mRvPrivilege = view.findViewById(R.id.rv_privilege);
        mBtnActivation = view.findViewById(R.id.btn_activation);
        mTvTitle = view.findViewById(R.id.tv_title);

        mVipPrivilegeAdapter = new VipMainPrivilegeAdapter();
        RecyclerViewHelper.initRecyclerViewGridSpace(mContext, mRvPrivilege, mVipPrivilegeAdapter, 3, 10);
        mVipPrivilegeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, so the null check keeps
                // a null privilege from reaching the listener.
                MWVip.Privilege privilege = (MWVip.Privilege) adapter.getItem(position);
                if (privilege != null) {
                    // mListener is not null-checked, so setSelectListener must be called before
                    // the user can tap an item.
                    mListener.privilegeSelectListener(privilege);
                }
            }

        });
        // All three views share this dialog's onClick, which branches on the view id.
        mIvClose.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mBtnActivation.setOnClickListener(this);

        setContentView(view);
    }

    public RxVipPrivilegeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxVipPrivilegeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    @Override
    public void onClick(View v) {
        // The close icon and the reset text both just cancel the dialog.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_reset:
                this.cancel();
                break;
            case R.id.btn_activation: {
                // isEmpty also covers a null end time. When the text contains "永久" (permanent),
                // the method returns before cancel, so the dialog stays open behind the toast.
                if (!TextUtils.isEmpty(mEndTime) && mEndTime.contains("永久")) {
                    Toast.makeText(mContext, "您已经是永久VIP!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes mVip as set by setVip, so setVip must have been called first. The dialog
                // closes once the pay screen is launched.
                VipPayActivity.launch(mContext, mVip);
                this.cancel();
            }
            break;
        }
    }

    /**
     * Needs the dialog's window, so call it after construction. It adds 40 px of left and right
     * padding on the decor view, then makes the window full width and only as tall as its content.
     */
    public void setScreen() {
        Window window = getWindow();
        window.getDecorView().setPadding(40, 0, 40, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public RxVipPrivilegeDialog(Context context) {
        super(context);
        initView();
    }

    public RxVipPrivilegeDialog(Activity activity) {
        super(activity);
        initView();
    }

    public RxVipPrivilegeDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    /**
     * The callback that receives the privilege the user tapped in the grid.
     */
    public interface PrivilegeSelectListener {
        void privilegeSelectListener(MWVip.Privilege privilege);
    }
}
