/*
 * Shows the steps of a video course, each with its image center-cropped into iv_flow (default
 * image while loading), its step number and its text. The adapter is created without data, so the
 * list is supplied later.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.widget.ImageView;

import com.cyririo.repository.entity.MWStep;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

public class VideoCourseStepAdapter extends BaseQuickAdapter<MWStep, BaseViewHolder> {
    private int mWidth;
    public VideoCourseStepAdapter() {
        super(R.layout.item_video_course_step);
        // Window width minus 26 dp in pixels; for example, 1080 px at density 3 gives 1080 − 78 =
        // 1002. The shown code only stores it.
        mWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance() )-  ScreenUtil.dip2px(MWApplication.getAppInstance(), 26);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWStep item) {
        ImageView imageView = ((ImageView) helper.getView(R.id.iv_flow));
        ImageLoader.loadCenterCrop(mContext, item.getStepImg(), imageView, R.drawable.default_image_horizontal);
        helper.setText(R.id.tv_number, item.getStep() + "/");
        // The text is prefixed with the total number of steps in the list and a space, so step
        // "3/" of five reads "5 " plus its content.
        helper.setText(R.id.tv_content, getData().size() + " " + item.getStepContent());
    }
}
