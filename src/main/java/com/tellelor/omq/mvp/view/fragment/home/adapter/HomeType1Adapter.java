/*
 * Binds each course in the list to a row, showing its name as the caption and passing its image to
 * the image loader with a horizontal default drawable, scaled to fit.
 */
package com.tellelor.omq.mvp.view.fragment.home.adapter;

import android.widget.ImageView;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;

import java.util.List;

public class HomeType1Adapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    public HomeType1Adapter(List<MWCourse> mData) {
        super(R.layout.item_home_type1_view, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView mIvAvatar = helper.getView(R.id.iv_video);
        helper.setText(R.id.tv_video,item.getName());
        ImageLoader.loadFitCenter(mContext,item.getImage(),mIvAvatar,R.drawable.default_image_horizontal);
    }
}
