/*
 * Shows a package's courses as grid cards with a cover, name, learner count and an optional VIP
 * label, and marks one card as playing. The owner calls setCheckPosition after a click. That
 * stores the marked position and redraws every row. onBindViewHolder then adds the playing mark on
 * top of the normal bind done in convert.
 */
package com.tellelor.omq.mvp.view.fragment.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class PackageCourseCatalogHAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    private boolean isVipCourse;
    /**
     * Paired with flag: nothing is marked until setCheckPosition passes true, even though the
     * position starts at 0.
     */
    private int checkPosition=0;
    private boolean flag=false;
    /**
     * Computed once per adapter: half the window width after subtracting 30dp. With a 1080-pixel
     * window and 30dp = 90 pixels, (1080 - 90) / 2 = 495.
     */
    private int mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 30)) / 2;
    public PackageCourseCatalogHAdapter(List<MWCourse> mData,boolean isVip) {
        super(R.layout.item_package_course_catalog_h, mData);
        this.isVipCourse=isVip;
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView mIvVideo = helper.getView(R.id.iv_video);
        helper.setText(R.id.tv_title, item.getName());
        // The view count is shown with a fixed text suffix appended.
        helper.setText(R.id.tv_des, item.getViewcount()+"人学习中");
        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) mIvVideo.getLayoutParams();
        videoLayoutParams.width=mImgWidth;
        // Height keeps a 342:200 width-to-height ratio. For example, 495*200/342 = 289 after
        // integer division.
        videoLayoutParams.height=mImgWidth*200/342;
        mIvVideo.setLayoutParams(videoLayoutParams);
        ImageLoader.loadFitCenter(mContext, item.getMobileLogo(), mIvVideo, R.drawable.default_image_horizontal);

        // The VIP label is set the same way for every row, from the flag given at construction.
        if(isVipCourse){
            helper.setVisible(R.id.tv_type,true);
        }else {
            helper.setVisible(R.id.tv_type,false);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after the base bind on every row, so a recycled row loses a stale playing mark.
        if(position==checkPosition&&flag){
            holder.setVisible(R.id.tv_play,true);
        }else {
            holder.setVisible(R.id.tv_play,false);
        }
    }

    public void setCheckPosition(int checkPosition,boolean flag){
        this.checkPosition=checkPosition;
        this.flag=flag;
        // A full redraw clears the mark from the previous row and sets it on the new one.
        notifyDataSetChanged();
    }
}
