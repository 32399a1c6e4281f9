/*
 * Lists payment methods as a single-choice list. mSelectedPos tracks the checked row, and convert
 * draws each row's checkbox from it. A row click moves the selection and reports the chosen
 * method's pay-way code and name to the WaySelectListener.
 */
package com.tellelor.omq.mvp.view.wiget.pay;

import android.view.View;

import com.cyririo.repository.entity.MWPayWay;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

import java.util.List;

public class DialogPayWayAdapter extends BaseQuickAdapter<MWPayWay, BaseViewHolder> {

    private WaySelectListener mListener;

    /**
     * Row 0 starts checked; the click handler treats -1 as no current selection.
     */
    private int mSelectedPos = 0;

    public DialogPayWayAdapter(WaySelectListener listener, List<MWPayWay> list) {
        super(R.layout.item_dialog_pay_way, list);
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MWPayWay item) {
        int position = helper.getAdapterPosition();

        helper.setImageResource(R.id.iv_way, item.getResId());
        helper.setText(R.id.tv_way, item.getWay());
        helper.setText(R.id.tv_hint, item.getHint());
        helper.setChecked(R.id.cb_way, mSelectedPos == position);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedPos != position) {
                    helper.setChecked(R.id.cb_way, true);
                    if (mSelectedPos != -1) {
                        // Rebinding the old row clears its checkbox, because convert checks only
                        // the row matching mSelectedPos; the new row is checked directly above.
                        notifyItemChanged(mSelectedPos);
                    }
                    mSelectedPos = position;

                    mListener.waySelectListener(item.getPayWay(), item.getName());
                }

            }
        });

    }

    public void setSelectedPos(int position) {
        mSelectedPos = position;
        // Rebinds every row so each checkbox reflects the new position.
        notifyDataSetChanged();
    }


    public interface WaySelectListener {

        void waySelectListener(String payWay, String name);
    }

}
