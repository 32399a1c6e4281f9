/*
 * Shows a teacher's other courses as rows with the course thumbnail fit-centred into iv_course
 * (square default image while loading) and the course name below.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.widget.ImageView;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;

import java.util.List;

public class VideoCourseTeacherCourseAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    public VideoCourseTeacherCourseAdapter(List<MWCourse> data) {
        super(R.layout.item_video_course_teacher_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView imageView = ((ImageView) helper.getView(R.id.iv_course));
        ImageLoader.loadFitCenter(mContext, item.getMobileThumbLogo(), imageView, R.drawable.default_image_square);
        helper.setText(R.id.tv_name, item.getName());
    }
}
