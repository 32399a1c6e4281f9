/*
 * Binds each course to an item showing its course name and its mobile logo, with a horizontal
 * placeholder image while the logo loads.
 */
package com.tellelor.omq.mvp.view.activity.user.vip.adapter;

import android.widget.ImageView;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;

import java.util.List;

public class VipMainCourseAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    public VipMainCourseAdapter(List<MWCourse> data) {
        super(R.layout.item_home_type1_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MWCourse item) {
        ImageView imageView = holder.getView(R.id.iv_video);
        holder.setText(R.id.tv_video, item.getCourseName());

        // Uses the mobile logo field rather than the image fields the other course adapters read.
        ImageLoader.loadFitCenter(mContext, item.getMobileLogo(), imageView, R.drawable.default_image_horizontal);

    }
}
