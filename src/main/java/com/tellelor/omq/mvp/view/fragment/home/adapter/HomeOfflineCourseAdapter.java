/*
 * Binds each MWOfflineCourse into an item_offline_course row, setting name, title and shop name
 * and loading its image fit-center over a horizontal placeholder.
 */
package com.tellelor.omq.mvp.view.fragment.home.adapter;

import android.widget.ImageView;

import com.cyririo.repository.entity.MWOfflineCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;

import java.util.List;

public class HomeOfflineCourseAdapter extends BaseQuickAdapter<MWOfflineCourse, BaseViewHolder> {

    public HomeOfflineCourseAdapter(List<MWOfflineCourse> dataList) {
        super(R.layout.item_offline_course, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWOfflineCourse item) {
        ImageView iv = helper.getView(R.id.iv_goods);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_des, item.getTitle());
        // The shop name goes into the view with id tv_voucher.
        helper.setText(R.id.tv_voucher, item.getShop_name());
        ImageLoader.loadFitCenter(mContext, item.getImage(), iv, R.drawable.default_image_horizontal);
    }
}
