/*
 * Renders each coupon row, with its status driving the look. Status 1 shows the use button, orange
 * text and the new and expiring badges, while any other status greys the text and shows a stamp.
 * The validity line and the badges compare the date part (the first ten characters) of the start
 * and end times with today's date string.
 */
package com.tellelor.omq.mvp.view.activity.user.coupon.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.cyririo.repository.entity.MWCoupon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.zc.common.utils.DateUtils;
import com.tortenix.spanbuilder.Spans;
import com.tortenix.spanbuilder.TextStyle;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<MWCoupon, BaseViewHolder> {

    public CouponAdapter(List<MWCoupon> data) {
        super(R.layout.item_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCoupon item) {
        int statue = item.getStatus();
        helper.setGone(R.id.btn_to_use, statue == 1);
        helper.setBackgroundRes(R.id.rl_left, R.drawable.bg_item_coupon_left_nouse);
        helper.setGone(R.id.iv_status, statue != 1);
        // Status 3 gets the used stamp and every other status gets the expired stamp; for status 1
        // the stamp is hidden anyway.
        helper.setImageResource(R.id.iv_status, statue == 3 ? R.drawable.icon_coupon_used : R.drawable.icon_coupon_over);
        helper.setTextColor(R.id.tv_value, Color.parseColor(statue == 1 ? "#feb02c" : "#888888"));
        helper.setTextColor(R.id.tv_type, Color.parseColor(statue == 1 ? "#feb02c" : "#888888"));
        helper.setText(R.id.tv_value, Spans.builder()
                .text("¥ ").size(12)
                .text(item.getAmount() + "").size(22).style(TextStyle.BOLD)
                .build());
        helper.setText(R.id.tv_type, item.getName());
        final String start = item.getStart_time();
        final String end = item.getEnd_time();
        // Rows are recycled, so the expiry badge is hidden first and shown again only when the
        // coupon ends today, the hours value is non-empty and the status is 1.
        helper.setGone(R.id.tv_over_time, false);
        if (TextUtils.isEmpty(end)) {
            helper.setText(R.id.tv_time, "永久有效");
        } else if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            helper.setText(R.id.tv_time, start.substring(0, 10) + "-" + end.substring(0, 10));
            if (DateUtils.getStringToday().equals(end.substring(0, 10))) {
                String hour = DateUtils.getBeforeHourOfToday(end);
                if (!TextUtils.isEmpty(hour)) {
                    helper.setGone(R.id.tv_over_time, statue == 1);
                    helper.setText(R.id.tv_over_time, hour + "小时后过期");
                }
            }
        }
        if (!TextUtils.isEmpty(start) && DateUtils.getStringToday().equals(start.substring(0, 10))) {
            helper.setGone(R.id.iv_new, statue == 1);
        } else {
            helper.setGone(R.id.iv_new, false);
        }

        // Registering these child views sends their taps to the adapter's
        // OnItemChildClickListener, which the listing activity sets.
        helper.addOnClickListener(R.id.tv_use);
        helper.addOnClickListener(R.id.btn_to_use);
    }
}
