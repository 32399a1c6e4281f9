/*
 * Binds one course card: a duration label in minutes and seconds, an optional tag, title,
 * description, favourite and view counts, a logo sized to the screen width, and a VIP badge.
 */
package com.tellelor.omq.mvp.view.fragment.menu.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    public CourseAdapter(List<MWCourse> data) {
        super(R.layout.item_course, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MWCourse item) {
        // Total duration is split into whole minutes and the remainder in seconds: 125 shows 2
        // minutes 5 seconds, while 120 shows only 2 minutes.
        if (item.getTotal_duration() % 60 > 0) {
            holder.setText(R.id.tv_time, item.getTotal_duration() / 60 + "分钟" + item.getTotal_duration() % 60 + "秒");
        } else {
            holder.setText(R.id.tv_time, item.getTotal_duration() / 60 + "分钟");
        }


        // The tag view is shown only for a non-null, non-empty tag and hidden otherwise, so a
        // recycled row never keeps an old tag.
        if (item.getCoursetag() != null && !item.getCoursetag().isEmpty()) {
            holder.setGone(R.id.tv_course_tag, true);
            holder.setText(R.id.tv_course_tag, item.getCoursetag());
        } else {
            holder.setGone(R.id.tv_course_tag, false);
        }

        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_description, item.getTitle());
        holder.setText(R.id.tv_collection, String.valueOf(item.getFavcount()));
        holder.setText(R.id.tv_watch, String.valueOf(item.getViewcount()));

        ImageView ivLogo = holder.getView(R.id.iv_logo);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
        // The logo keeps a 686:350 shape at full screen width; e.g. a width of 1080 gives 1080 *
        // 350 / 686 = 551.
        lp.height = ScreenUtil.getScreenWidth(mContext) * 350 / 686;
        ivLogo.setLayoutParams(lp);
        ImageLoader.loadFitCenter(mContext, item.getMobileLogo(), ivLogo, R.drawable.default_image_horizontal);

        // The VIP badge is shown only when the flag equals 1.
        holder.setGone(R.id.iv_vip, item.getVipFreeCourseFlag() == 1);
    }

}
