/*
 * Pay-method dialog built on RxDialog: every constructor inflates the same layout, wires the close
 * and pay buttons, and fills a DialogPayWayAdapter from MWPayWay.getNoHuaWeiPayWays. The adapter
 * calls waySelectListener when a different row is picked, which stores the pay-way code and
 * relabels the pay button with the method name and amount. The pay button passes the stored code
 * to the PayWaySelectListener and cancels the dialog; the close icon only cancels.
 */
package com.tellelor.omq.mvp.view.wiget.pay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.cyririo.repository.entity.MWPayWay;
import com.tellelor.omq.R;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.widget.rxdialog.RxDialog;

import java.math.BigDecimal;

/**
 * 非华为支付
 */
public class RxMWNoHuaweiPayDialog extends RxDialog implements View.OnClickListener, DialogPayWayAdapter.WaySelectListener {

    private ImageView mIvClose;

    private RecyclerView mRvPay;

    private SuperButton mBtnPay;

    private DialogPayWayAdapter mAdapter;

    private PayWaySelectListener mListener;

    /**
     * Default pay-way code; setMoney restores it together with selecting row 0.
     */
    private String mPayWaySelector = "ALIPAY";


    private BigDecimal money;

    public RxMWNoHuaweiPayDialog(Activity context) {
        super(context);
        initView();
    }

    public RxMWNoHuaweiPayDialog(Context context) {
        super(context);
        initView();
    }

    public RxMWNoHuaweiPayDialog(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        initView();
    }

    public RxMWNoHuaweiPayDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxMWNoHuaweiPayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }


    /**
     * Resets the dialog to row 0 and the ALIPAY code and labels the button with money's BigDecimal
     * string. waySelectListener also prints money, so set it before the user picks a row.
     */
    public void setMoney(BigDecimal money) {
        this.money = money;
        mBtnPay.setText("支付宝支付¥" + money);
        mPayWaySelector = "ALIPAY";
        if (mAdapter != null) {
            mAdapter.setSelectedPos(0);
        }
    }

    public void setPayListener(PayWaySelectListener listener) {
        this.mListener = listener;
    }


    private void initView() {
        // Inflated with no parent, then installed by setContentView once all listeners are wired.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pay_way, null);

        mIvClose = (ImageView) view.findViewById(R.id.iv_close);
        mRvPay = (RecyclerView) view.findViewById(R.id.rv_pay);
        mBtnPay = (SuperButton) view.findViewById(R.id.btn_pay);


        mAdapter = new DialogPayWayAdapter(this, MWPayWay.getNoHuaWeiPayWays());

        RecyclerViewHelper.initRecyclerViewSpaceV(mContext, mRvPay, mAdapter, 0);

        mIvClose.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
        setContentView(view);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            cancel();
        } else if (id == R.id.btn_pay) {
            // setPayListener must have been called before pay is pressed, since mListener is used
            // without a null check.
            mListener.payWaySelectListener(mPayWaySelector);
            cancel();
        }
    }

    /**
     * 弹出Dialog 后调用，设置在界面中的显示
     */
    public void setScreen() {
        // Stretches the window to full width with 20px side padding on the decor view, letting
        // height follow the content.
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(20, 0, 20, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void waySelectListener(String payWay, String name) {
        mPayWaySelector = payWay;
        mBtnPay.setText(name + "¥" + money);
    }


    public interface PayWaySelectListener {
        void payWaySelectListener(String payWaySelector);
    }

}
