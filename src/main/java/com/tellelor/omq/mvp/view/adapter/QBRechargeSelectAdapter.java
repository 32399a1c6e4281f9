/*
 * Shows a list of recharge options, each with its formatted coin amount and price, and keeps a
 * single-choice selection. A click marks its row selected, clears the row clicked before it, and
 * passes the chosen entity to the registered listener.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.view.adapter.entity.QBRechargeEntity;

import java.util.List;

public class QBRechargeSelectAdapter extends BaseQuickAdapter<QBRechargeEntity, BaseViewHolder> {

    private MoneyInputListener listener;
    /**
     * Position of the last clicked row, -1 until the first click; used to clear that row's
     * selection when another row is clicked.
     */
    private int oldPostion = -1;

    public QBRechargeSelectAdapter(List<QBRechargeEntity> data) {
        super(R.layout.item_qb_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QBRechargeEntity item) {
        // Captured at bind time and reused by the click handler below.
        int pos=helper.getAdapterPosition();
        final LinearLayout mLlRoot = helper.getView(R.id.ll_root);
        helper.setText(R.id.tv_qb, BigDecimalHelper.formatBigDecimalWithEnd2(item.getQb()) + "奇币");
        helper.setText(R.id.tv_money, "¥" + BigDecimalHelper.formatBigDecimalWithEnd2(item.getMoney()));

        // Selection is re-applied on every bind because recycled row views keep the state of the
        // item they showed before.
        if (item.isSelected()) {
            mLlRoot.setSelected(true);
        } else {
            mLlRoot.setSelected(false);
        }

        mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked row's view is marked directly, so only the previously selected row
                // needs a refresh.
                mLlRoot.setSelected(true);
                item.setSelected(true);
                // Clicking the same row again skips clearing, so it stays selected.
                if (pos!=oldPostion){
                    notifyItem(pos);
                }

                if (listener != null) {
                    listener.onGetMoneyInput(item);
                }
            }
        });
    }


    //刷新列表
    private void notifyItem(int oldPostion) {
       // Skipped on the first click, while the stored position is still -1; clicking row 2 then
       // row 5 clears and refreshes row 2 and stores 5.
       if (this.oldPostion>=0){
           getData().get(this.oldPostion).setSelected(false);
           notifyItemChanged(this.oldPostion);
       }
       this.oldPostion=oldPostion;
    }

    public MoneyInputListener getMoneyInputListener() {
        return listener;
    }

    public void setMoneyInputListener(MoneyInputListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the clicked entity after its selected flag is set.
     */
    public interface MoneyInputListener {
        void onGetMoneyInput(QBRechargeEntity selectEntity);
    }


}
