/*
 * Binds courses into cards showing name, title and a cover image whose size is worked out from the
 * screen width so that two cards fit side by side.
 */
package com.tellelor.omq.mvp.view.activity.user.vip.adapter;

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

public class VipCourseHAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    /**
     * Half of the screen width minus 40dp, computed once from the application context, e.g. 1080px
     * at density 3 gives (1080 - 120) / 2 = 480.
     */
    private int mImgWidth;

    public VipCourseHAdapter(List<MWCourse> data) {
        super(R.layout.item_home_recommend_h, data);
        mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 40)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, MWCourse item) {
        ImageView imageView = holder.getView(R.id.iv_video);
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_des, item.getTitle());
        // The cast requires the image's parent in the item layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = mImgWidth;
        // Keeps a 342:200 width-to-height ratio, e.g. 480 gives 480*200/342 = 280 after integer
        // division.
        layoutParams.height = layoutParams.width * 200 / 342;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.loadFitCenter(mContext, item.getImage(), imageView, R.drawable.default_image_horizontal);
    }
}
