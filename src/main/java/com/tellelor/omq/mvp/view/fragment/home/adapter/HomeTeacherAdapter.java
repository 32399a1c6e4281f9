/*
 * Binds MWCourse items into wide item_home_teacher cards. Each bind sizes and loads the cover and
 * sets the course name. It fills the teacher block from the first teacher in the course, or resets
 * it when there is none, and registers a child click on the head image. It then chooses a type
 * icon from the course's type code.
 */
package com.tellelor.omq.mvp.view.fragment.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWTeacher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;
import com.tortenix.spanbuilder.Spans;

import java.util.List;

public class HomeTeacherAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    /**
     * 71/75 of the window width, computed once per adapter: 1080 * 71 / 75 = 1022.4, truncated to
     * 1022px.
     */
    private int mImgWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) * 71 / 75;

    public HomeTeacherAdapter(List<MWCourse> dataList) {
        super(R.layout.item_home_teacher, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
        lp.width = mImgWidth;
        // 710:362 aspect: 1022 * 362 / 710 = 521.08, truncated to 521px.
        lp.height = mImgWidth * 362 / 710;
        ivVideo.setLayoutParams(lp);
        ImageLoader.loadFitCenter(mContext, item.getImage(), ivVideo, R.drawable.default_image_horizontal);
        helper.setText(R.id.tv_des, item.getName());
        List<MWTeacher> teacherList = item.getTeacherList();
        // Only the first teacher is shown; a null or empty list falls through to the reset branch.
        if (teacherList != null && teacherList.size() > 0) {
            MWTeacher teacher = teacherList.get(0);
            // 标题
            CharSequence span = Spans.builder()
                    .text(teacher.getName() + " ")
                    .color(Color.parseColor("#222222"))
                    .size(18)
                    .text(teacher.getEducation())
                    .color(Color.parseColor("#525353"))
                    .size(14)
                    .build();
            helper.setText(R.id.tv_video, span);
            ImageLoader.loadHead(mContext, teacher.getShortPicPath(), ivHead);
            // logo
            String organizationLogo = teacher.getOrganizationLogo();
            // The logo view is shown only when the logo path is non-empty and is removed from
            // layout otherwise.
            helper.setGone(R.id.iv_logo, !TextUtils.isEmpty(organizationLogo));
            ImageLoader.loadHead(mContext, organizationLogo, ivLogo);
        } else {
            helper.setText(R.id.tv_video, "");
            ImageLoader.loadHead(mContext, "", ivHead);
            helper.setGone(R.id.iv_logo, false);
        }
        // Registers the head image for the adapter's child-click callback, so taps on it are
        // reported separately from taps on the whole row.
        helper.addOnClickListener(R.id.iv_head);
        // Type codes 1, 3 and 9 get the video icon and 4, 7 and 8 the image icon. Other codes hide
        // the icon but keep its space, which also clears an icon left by a recycled row.
        switch (item.getType()) {
            case 1:
            case 3:
            case 9:
                helper.setVisible(R.id.iv_type, true);
                helper.setImageResource(R.id.iv_type, R.drawable.icon_home_item_video);
                break;
            case 4:
            case 7:
            case 8:
                helper.setVisible(R.id.iv_type, true);
                helper.setImageResource(R.id.iv_type, R.drawable.icon_home_item_img);
                break;
            default:
                helper.setVisible(R.id.iv_type, false);
        }
    }
}
