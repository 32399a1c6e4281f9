/*
 * Binds MWCourse items into three-column item_home_recommend_v cards with portrait covers. Each
 * bind sets name and title and sizes the cover from a width computed once per adapter. It loads
 * the third image field rather than the main image, then labels the price state with one of two
 * texts and colors.
 */
package com.tellelor.omq.mvp.view.fragment.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.utils.ResUtils;
import com.tellelor.omq.utils.Utils;
import com.zc.common.utils.ScreenUtil;

import java.math.BigDecimal;
import java.util.List;

public class HomeRecommendVAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    /**
     * A third of the window width after removing 40dp; at 1080px and density 3 this is (1080 -
     * 120) / 3 = 320px.
     */
    private int mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 40)) / 3;
    private static final String FREE = "免费";
    private static final String CHARGE = "付费";

    public HomeRecommendVAdapter(List<MWCourse> dataList) {
        super(R.layout.item_home_recommend_v, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_des, item.getTitle());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
        lp.width = mImgWidth;
        // Portrait 222:296 aspect: 320 * 296 / 222 = 426.67, truncated to 426px.
        lp.height = mImgWidth * 296 / 222;
        ivVideo.setLayoutParams(lp);
        // Uses getImage3, so a course without that image shows only the placeholder here even if
        // its main image is set.
        ImageLoader.loadFitCenter(mContext, item.getImage3(), ivVideo, R.drawable.default_image_horizontal);
        BigDecimal currentprice = item.getCurrentprice();
        helper.setGone(R.id.tv_free_state, true);
        // BigDecimalHelper's result for the current price chooses CHARGE with the theme button
        // color when true, or FREE with the red color when false.
        if (BigDecimalHelper.compareToZeroBigDecimal(currentprice)) {
            helper.setText(R.id.tv_free_state, CHARGE);
            helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.colorAppButtonTheme));
        } else {
            helper.setText(R.id.tv_free_state, FREE);
            helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.color_red_de0041));
        }
    }
}
