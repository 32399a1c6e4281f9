/*
 * Binds each MWCourse to a card in the rank rows, showing its name and its mobile logo scaled to
 * fit, with a landscape placeholder image passed to the loader.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.widget.ImageView;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;

import java.util.List;

public class RankType1Adapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    public RankType1Adapter(List<MWCourse> data) {
        super(R.layout.item_rank_type1_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView mImageView = helper.getView(R.id.iv_video);
        helper.setText(R.id.tv_video, item.getName());
        ImageLoader.loadFitCenter(mContext, item.getMobileLogo(), mImageView, R.drawable.default_image_horizontal);
    }
}
