/*
 * Draws one row per MWOfflineCourse from the item_goods_offline_course layout. The fragment's page
 * manager creates it through an adapter factory, passing each list. convert fills in the image,
 * name, title, price and shop name, plus the optional VIP price and level tag.
 */
package com.tellelor.omq.mvp.view.fragment.home.offline;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.allen.library.SuperButton;
import com.cyririo.repository.entity.MWOfflineCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.ImageLoader;

import java.math.BigDecimal;
import java.util.List;

public class GoodsOfflineCourseRvAdapter extends BaseQuickAdapter<MWOfflineCourse, BaseViewHolder> {
    /**
     * The given list becomes the adapter's data.
     */
    public GoodsOfflineCourseRvAdapter(List<MWOfflineCourse> data) {
        super(R.layout.item_goods_offline_course, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MWOfflineCourse item) {
        ImageView ivGoods = helper.getView(R.id.iv_goods);
        SuperButton tvVip=helper.getView(R.id.tv_vip_money);

        String image_add =item.getImage();

        ImageLoader.loadFitCenter(mContext, image_add, ivGoods, R.drawable.default_image_square);

        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_des,item.getTitle());
        // The price is appended after "¥" as it is, without number formatting.
        helper.setText(R.id.tv_money,"¥"+item.getPrice());

        BigDecimal vip_price= item.getVip_price();
        // The VIP label shows only when BigDecimalHelper.compareToZeroBigDecimal returns true.
        // Rows are reused, so the GONE branch is needed to hide a label left over from an earlier
        // item.
        if (BigDecimalHelper.compareToZeroBigDecimal(vip_price)){
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setText("VIP ¥" + vip_price);
        }else{
            tvVip.setVisibility(View.GONE);
        }

        // setGone with false hides the level tag when the name is null or empty; with true it
        // shows the tag with the name.
        if (TextUtils.isEmpty(item.getGoods_level_name())){
            helper.setGone(R.id.tv_voucher,false);
        }else{
            helper.setGone(R.id.tv_voucher,true);
            helper.setText(R.id.tv_voucher,item.getGoods_level_name());
        }

        helper.setText(R.id.tv_address,item.getShop_name());
    }
}
