/*
 * Binds courses into portrait cards whose image size is a fixed share of the screen width, showing
 * the name with the description hidden.
 */
package com.tellelor.omq.mvp.view.activity.user.vip.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class VipMainLiveAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    public VipMainLiveAdapter(List<MWCourse> data) {
        super(R.layout.item_home_type2_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MWCourse item) {
        ImageView imageView = holder.getView(R.id.iv_video);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Width and height are 336/750 and 470/750 of the screen width, e.g. 1080px gives 483 by
        // 676 after integer division.
        layoutParams.width = ScreenUtil.getWindowWidth(mContext) * 336 / 750;
        layoutParams.height = ScreenUtil.getWindowWidth(mContext) * 470 / 750;
        imageView.setLayoutParams(layoutParams);
        // Passing false hides the description view.
        holder.setGone(R.id.tv_des, false);
        holder.setText(R.id.tv_name, item.getName());
        // The third image field is loaded with the vertical placeholder, which matches the
        // portrait card shape.
        ImageLoader.loadFitCenter(mContext, item.getImage3(), imageView,R.drawable.default_image_vertical);
    }
}
