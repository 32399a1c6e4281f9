/*
 * Shows privilege titles as a tab strip with at most one selected item, drawn in larger light text
 * with a visible indicator. The selection is held in selectpostion. It changes either through
 * setClickPosition from outside or through a tap on an item, and a tap also reports its position
 * to the listener. Each change redraws only the previously selected row and the new one.
 */
package com.tellelor.omq.mvp.view.activity.user.vip.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cyririo.repository.entity.MWVip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

/**
 * 特权Tab
 */
public class PrivilegeRvAdapter extends BaseQuickAdapter<MWVip.Privilege, BaseViewHolder> {

    private VipPrivilegeSelectListener mListener;

    public PrivilegeRvAdapter(VipPrivilegeSelectListener listener) {
        super(R.layout.item_vip_privilege);
        mListener = listener;
    }

    /**
     * Adapter position of the selected tab; -1 means nothing is selected yet.
     */
    private int selectpostion = -1;


    public void setClickPosition(int position) {
        // The old row is redrawn so it loses its highlight; this is skipped when nothing was
        // selected.
        if (selectpostion != -1) {
            notifyItemChanged(selectpostion);
        }
        selectpostion = position;
        notifyItemChanged(selectpostion);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWVip.Privilege item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectpostion != -1) {
                    notifyItemChanged(selectpostion);
                }

                // The holder's current adapter position is read at click time, so the index still
                // matches the row it belonged to when first bound.
                selectpostion = helper.getAdapterPosition();
                notifyItemChanged(selectpostion);
                // The listener receives the new index after the highlight has already moved here.
                mListener.onSelectVipPrivilege(helper.getAdapterPosition());
            }
        });
        TextView tv = (TextView) helper.getView(R.id.tv_name);
        // Both branches set color, size and indicator, because a recycled row keeps whatever
        // styling it last had.
        if (selectpostion != helper.getAdapterPosition()) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#9e7e56"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            helper.setVisible(R.id.view_indicator, false);
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#fff3cb"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            helper.setVisible(R.id.view_indicator, true);
        }
    }


    public interface VipPrivilegeSelectListener {
        void onSelectVipPrivilege(int position);
    }

}
