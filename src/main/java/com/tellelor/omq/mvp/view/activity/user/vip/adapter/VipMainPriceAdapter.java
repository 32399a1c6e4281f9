/*
 * Lists VIP packages with name, price, a struck-through original price and a line giving validity
 * days and discount. One package at checkPosition is highlighted, the first until told otherwise.
 * The highlight is applied in onBindViewHolder after the base class has bound the row through
 * convert. setCheckPosition rebinds every row, because the previous choice is not kept.
 */
package com.tellelor.omq.mvp.view.activity.user.vip.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.cyririo.repository.entity.MWVip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

/**
 * Description：vip 套餐价
 */
public class VipMainPriceAdapter extends BaseQuickAdapter<MWVip, BaseViewHolder> {

    public VipMainPriceAdapter() {
        super(R.layout.item_vip_main_price);
    }

    @Override
    protected void convert(BaseViewHolder holder, MWVip item) {
        item.getPrice();
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_price, String.valueOf(item.getPrice()));
        // The strike-through flag set below marks this label as the old price.
        holder.setText(R.id.tv_old_price, "原价" + item.getOriginalPrice() + "元");
        TextView old_price = holder.getView(R.id.tv_old_price);
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The %d conversions need getDays and getDiscount to return integer types; any other type
        // makes String.format throw.
        holder.setText(R.id.tv_des, String.format("会员有效期%d天，付费视频%d折", item.getDays(), item.getDiscount()));
    }

    /**
     * Index of the highlighted package; 0 selects the first package before any choice is made.
     */
    private int checkPosition = 0;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base binding runs first so that the selected or unselected styling below overrides
        // whatever convert left on the row.
        super.onBindViewHolder(holder, position);
        if (checkPosition == position) {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#6a2c14"));
            holder.setBackgroundRes(R.id.rl_bg, R.drawable.rounded_box_vip_selected);
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#222222"));
            holder.setBackgroundRes(R.id.rl_bg, R.drawable.rounded_box_vip_price);
        }
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
        // A full refresh is needed because the previously checked row is not tracked and must also
        // lose its highlight.
        notifyDataSetChanged();
    }
}
