/*
 * Shows the courses of a subject, each with its thumbnail (square default image while loading),
 * name, title line, view count and favourite count. The adapter starts empty, so data is set
 * later.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.widget.ImageView;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;

public class VideoSecondSubjectCourseAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    public VideoSecondSubjectCourseAdapter() {
        super(R.layout.item_video_second_subject_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView imageView = ((ImageView) helper.getView(R.id.iv_course));
        ImageLoader.loadFitCenter(mContext, item.getMobileThumbLogo(), imageView, R.drawable.default_image_square);

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_des, item.getTitle());
        // The counts are joined to "" so the String overload of setText is used; an int alone
        // would be read as a string resource id.
        helper.setText(R.id.tv_see, item.getViewcount() + "");
        helper.setText(R.id.tv_like, item.getFavcount() + "");
    }
}
