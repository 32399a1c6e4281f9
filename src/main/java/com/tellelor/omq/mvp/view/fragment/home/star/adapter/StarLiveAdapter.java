/*
 * Binds each MWCourse to a card view: a portrait image sized from the window width, the course
 * name, a hidden description line, and the course's third image, loaded fit-center with a vertical
 * placeholder.
 */
package com.tellelor.omq.mvp.view.fragment.home.star.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class StarLiveAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    public StarLiveAdapter(List<MWCourse> data) {
        super(R.layout.item_home_type2_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView imageView = helper.getView(R.id.iv_video);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Both sides scale from a 750-unit design width, multiplying before dividing; a 1080px
        // window gives 1080*336/750 = 483 wide and 1080*470/750 = 676 tall after integer
        // truncation.
        lp.width = ScreenUtil.getWindowWidth(mContext) * 336 / 750;
        lp.height = ScreenUtil.getWindowWidth(mContext) * 470 / 750;
        imageView.setLayoutParams(lp);
        helper.setText(R.id.tv_name, item.getName());
        helper.setGone(R.id.tv_des, false);
        ImageLoader.loadFitCenter(mContext,item.getImage3(),imageView,R.drawable.default_image_vertical);
    }
}
