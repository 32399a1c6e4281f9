/*
 * Binds an order row: the creation time, a styled price, the goods image and name when goods info
 * is present, and a status label and action button chosen from the numeric order status. The
 * button keeps the same view id for every status and only its label changes. Its taps go to the
 * adapter's child click listener.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.widget.ImageView;

import com.allen.library.SuperButton;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tortenix.spanbuilder.Spans;
import com.tortenix.spanbuilder.TextStyle;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<MWOrder, BaseViewHolder> {

    public OrderListAdapter(List<MWOrder> list) {
        super(R.layout.item_order_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWOrder item) {
        ImageView ivCover = helper.getView(R.id.iv_goods);
        SuperButton sbtnBuy = helper.getView(R.id.btn_skip);
        helper.setText(R.id.tv_order_time, item.getCreate_time());
        helper.addOnClickListener(R.id.btn_skip);
        // Builds one text with three spans: the label at size 12, the currency sign at size 15 in
        // bold, and the amount at size 20 in bold. For an amount of 99 it shows "价格 ¥99".
        CharSequence price = Spans.builder()
                .text("价格 ").size(12)
                .text("¥").size(15).style(TextStyle.BOLD)
                .text("" + item.getAmount()).size(20).style(TextStyle.BOLD)
                .build();
        helper.setText(R.id.tv_price, price);
        MWCourse goods = item.getGoodsInfo();
        // Without goods info, the image and name keep what the recycled row last showed.
        if (goods != null) {
            ImageLoader.loadFitCenter(mContext, goods.getImage(), ivCover, R.drawable.default_image_square);
            helper.setText(R.id.tv_name, goods.getName());
        }

        // -1 and 0 mean awaiting payment, 1 to 3 mean paid, and 6 means expired. Any other status
        // clears the status text and hides the button.
        switch (item.getStatus()) {
            case -1: //未支付
            case 0:
                // Passing true to setGone makes the button visible, and each known status shows it
                // with its own label.
                helper.setGone(R.id.btn_skip, true);
                helper.setText(R.id.tv_status, "待付款");
                sbtnBuy.setText("立即支付");
                break;
            case 1: //已支付
            case 2:
            case 3:
                helper.setGone(R.id.btn_skip, true);
                helper.setText(R.id.tv_status, "支付成功");
                sbtnBuy.setText("立即学习");
                break;
            case 6: //已失效
                helper.setGone(R.id.btn_skip, true);
                helper.setText(R.id.tv_status, "已失效");
                sbtnBuy.setText("重新购买");
                break;
            default:
                helper.setGone(R.id.btn_skip, false);
                helper.setText(R.id.tv_status, "");
                break;
        }
    }
}
