/*
 * Binds MWCourse items into two-column item_home_recommend_h cards. Each bind sets name and title,
 * sizes the cover to a fixed aspect using a width fixed at construction, and loads the image. It
 * then tags the price state with one of two texts and background colors.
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

public class HomeRecommendHAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    /**
     * Window width minus 30dp, halved and computed once per adapter, e.g. (1080 - 90) / 2 = 495px
     * on a 1080px window at density 3.
     */
    private int mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 30)) / 2;
    private static final String FREE = "免费";
    private static final String CHARGE = "付费";

    public HomeRecommendHAdapter(List<MWCourse> dataList) {
        super(R.layout.item_home_recommend_h, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_des, item.getTitle());
        // The layout must give the cover a RelativeLayout parent, since the params are cast to
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
        lp.width = mImgWidth;
        // Keeps 342:200 by multiplying first, so 495 * 200 / 342 gives 289px instead of losing
        // precision early.
        lp.height = mImgWidth * 200 / 342;
        ivVideo.setLayoutParams(lp);
        ImageLoader.loadFitCenter(mContext, item.getImage(), ivVideo, R.drawable.default_image_horizontal);
        BigDecimal currentprice = item.getCurrentprice();
        // Makes the state label visible on every row; only its text and color vary.
        helper.setGone(R.id.tv_free_state, true);
        // A true result from BigDecimalHelper for the current price yields CHARGE on the theme
        // button color; anything else yields FREE on the red color.
        if (BigDecimalHelper.compareToZeroBigDecimal(currentprice)) {
            helper.setText(R.id.tv_free_state, CHARGE);
            helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.colorAppButtonTheme));
        } else {
            helper.setText(R.id.tv_free_state, FREE);
            helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.color_red_de0041));
        }
    }
}
