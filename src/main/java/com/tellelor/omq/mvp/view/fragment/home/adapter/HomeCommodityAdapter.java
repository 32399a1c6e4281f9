/*
 * Fills one item_home_commodity_view row per MWCommodity with its title, image and formatted
 * price.
 */
package com.tellelor.omq.mvp.view.fragment.home.adapter;

import android.widget.ImageView;

import com.cyririo.repository.entity.MWCommodity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tortenix.spanbuilder.Spans;
import com.tortenix.spanbuilder.TextStyle;

import java.util.List;

public class HomeCommodityAdapter extends BaseQuickAdapter<MWCommodity, BaseViewHolder> {

    public HomeCommodityAdapter(List<MWCommodity> dataList) {
        super(R.layout.item_home_commodity_view, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCommodity item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        helper.setText(R.id.tv_name, item.getTitle());
        // Uses the square placeholder, unlike the course adapters' horizontal one.
        ImageLoader.loadFitCenter(mContext, item.getImagesUrl(), ivGoods, R.drawable.default_image_square);
        // The price is a smaller "¥ " prefix followed by the price in a larger bold style;
        // concatenating with "" turns the price into text whatever its type.
        CharSequence line2 = Spans.builder()
                .text("¥ ")
                .size(10)
                .text("" + item.getProductPrice())
                .size(13)
                .style(TextStyle.BOLD)
                .build();
        helper.setText(R.id.tv_price, line2);
    }
}
