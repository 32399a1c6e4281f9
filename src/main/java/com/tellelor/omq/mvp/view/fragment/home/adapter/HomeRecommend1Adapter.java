/*
 * Binds MWCourse items into full-width item_home_recommend1 rows, sizing the cover to a fixed
 * aspect, loading it and choosing a type icon from the course's type code.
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

public class HomeRecommend1Adapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    /**
     * Full window width minus 28dp, computed once per adapter; at 1080px and density 3 this is
     * 1080 - 84 = 996px.
     */
    private int mImgWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 28);

    public HomeRecommend1Adapter(List<MWCourse> dataList) {
        super(R.layout.item_home_recommend1, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);
        helper.setText(R.id.tv_video, item.getName());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
        lp.width = mImgWidth;
        // 694:354 aspect with integer math: 996 * 354 / 694 = 508.05, truncated to 508px.
        lp.height = mImgWidth * 354 / 694;
        ivVideo.setLayoutParams(lp);
        ImageLoader.loadFitCenter(mContext, item.getImage(), ivVideo, R.drawable.default_image_horizontal);
        // Type codes 1, 3 and 9 show the video icon and 4, 7 and 8 the image icon. Any other code
        // makes the icon invisible but keeps its space, and the explicit hide stops a recycled row
        // from showing the previous item's icon.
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
