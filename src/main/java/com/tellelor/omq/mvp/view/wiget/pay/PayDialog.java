/*
 * Builds a centred payment dialog through chained setters: with creates the instance, the setters
 * store options, and show builds and displays the layer from them. Inside the layer, a list of pay
 * methods from PayWayEntity.getPayWays shares currSelectPos with the pay button, whose label names
 * the selected method and the formatted amount. Pressing pay hands the selected pay-way code and
 * index to the listener and then dismisses; the close icon dismisses directly.
 */
package com.tellelor.omq.mvp.view.wiget.pay;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xh.basic.Config;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.adapter.entity.PayWayEntity;

import java.math.BigDecimal;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class PayDialog {

    /**
     * Applies to both touching outside the dialog and the back key.
     */
    private boolean cancelable = true;
    private BigDecimal money, balance;
    private OnItemSelectedListener listener = null;

    private final Context mContext;

    private BaseQuickAdapter<PayWayEntity, BaseViewHolder> mAdapter = null;

    /**
     * Pay methods shown in the list; currSelectPos indexes into it, so it must be in range when
     * show builds the button label.
     */
    private List<PayWayEntity> datas = PayWayEntity.getPayWays();

    /**
     * Index of the checked pay method, defaulting to the first and updated by row clicks.
     */
    private int currSelectPos = 0;

    /**
     * Assigned by show and read by dismiss; null until show runs.
     */
    private Layer mAnyLayer = null;

    private PayDialog(Context context) {
        this.mContext = context;
    }

    public static PayDialog with(Context context) {
        return new PayDialog(context);
    }

    public PayDialog cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PayDialog listener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public PayDialog setPayMoney(BigDecimal money) {
        this.money = money;
        return this;
    }

    public PayDialog setBalance(BigDecimal balance) {
        this.balance = balance;
        return this;
    }


    public PayDialog currSelectPos(int currSelectPos) {
        this.currSelectPos = currSelectPos;
        return this;
    }

    /**
     * Setter values are read when the layer binds its views, so configure before calling show.
     */
    public void show() {
        mAnyLayer = AnyLayer.dialog(mContext)
                .contentView(R.layout.dialog_pay)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(cancelable)
                .cancelableOnClickKeyBack(cancelable)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        RecyclerView recyclerView = layer.getView(R.id.rv_pay);
                        final SuperButton mBtnPay = layer.getView(R.id.btn_pay);
                        TextView balanceView = layer.getView(R.id.tv_balance);
                        TextView agreementView = layer.getView(R.id.tv_agreement);
                        CharSequence text = agreementView.getText();
                        SpannableString ss = new SpannableString(text);
                        // 末尾8个字符为可点击的协议链接
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // Opens the purchase agreement page, titled with the
                                // buy_course_agreement string.
                                WebAdActivity.launch(mContext, Config.WEB_APP_USER_BUY_AGREEMENT, mContext.getString(R.string.buy_course_agreement), false);

                            }
                        }, text.length() - 8, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Colours the same final eight characters; the agreement text must be at
                        // least eight characters long for these offsets to stay in range.
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#c47d0a")), text.length() - 8, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        agreementView.setText(ss);
                        // LinkMovementMethod is what lets the ClickableSpan receive taps.
                        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

                        // The label is the method name followed by the amount formatted by
                        // formatBigDecimalWithEnd2; the row click handler rebuilds the same label.
                        mBtnPay.setText(datas.get(currSelectPos).getName() + " 支付：¥" + BigDecimalHelper.formatBigDecimalWithEnd2(money));
                        // The balance line appears only when a balance was set and passes
                        // compareToZeroBigDecimal; otherwise GONE removes it from the layout.
                        if (balance != null && BigDecimalHelper.compareToZeroBigDecimal(balance)) {
                            balanceView.setVisibility(View.VISIBLE);
                            balanceView.setText("奇币帐户余额抵扣：¥" + BigDecimalHelper.formatBigDecimalWithEnd2(balance));
                        } else {
                            balanceView.setVisibility(View.GONE);
                        }


                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                        // A row checks its box when its adapter position equals currSelectPos, so
                        // the selection state lives in the dialog, not in this adapter.
                        mAdapter = new BaseQuickAdapter<PayWayEntity, BaseViewHolder>(R.layout.item_dialog_pay_way) {

                            @Override
                            protected void convert(BaseViewHolder holder, PayWayEntity entity) {
                                CheckBox checkBox = holder.getView(R.id.cb_way);
                                holder.setImageResource(R.id.iv_way, entity.getResId());
                                holder.setText(R.id.tv_way, entity.getWay());
                                holder.setText(R.id.tv_hint, entity.getHint());
                                if (holder.getAdapterPosition() == currSelectPos) {
                                    checkBox.setChecked(true);
                                } else {
                                    checkBox.setChecked(false);
                                }
                            }
                        };
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // notifyDataSetChanged below rebinds every row, so the previous
                                // row unchecks and the clicked row checks; the button label is
                                // refreshed from the same index.
                                currSelectPos = position;
                                mBtnPay.setText(datas.get(currSelectPos).getName() + " 支付：¥" + BigDecimalHelper.formatBigDecimalWithEnd2(money));
                                adapter.notifyDataSetChanged();

                            }
                        });
                        recyclerView.setAdapter(mAdapter);
                        // The same datas list that currSelectPos indexes feeds the adapter, so row
                        // positions and list indices match.
                        mAdapter.setNewData(datas);

                    }
                })
                .onClick(new Layer.OnClickListener() {
                    @Override
                    public void onClick(Layer layer, View v) {
                        if (v.getId() == R.id.btn_pay) {
                            // Without a listener the pay button neither reports nor dismisses;
                            // only the close icon or the cancel gestures close the dialog.
                            if (listener != null) {
                                listener.onSelect(datas.get(currSelectPos).getPayWay(), currSelectPos);
                                dismiss();
                            }
                        }
                    }
                }, R.id.btn_pay)
                .onClickToDismiss(R.id.iv_close);
        mAnyLayer.show();
    }

    /**
     * Does nothing before show, while mAnyLayer is still null.
     */
    private void dismiss() {
        if (mAnyLayer != null) {
            mAnyLayer.dismiss();
        }
    }

    /**
     * Receives the selected method's pay-way code and its index in the list.
     */
    public interface OnItemSelectedListener {
        void onSelect(String selected, int position);
    }
}
