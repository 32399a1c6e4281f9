/*
 * Binds MWCourse items into item_home_live_h cards sized for two columns. Each bind sets name and
 * title, resizes the cover to a fixed aspect from a width computed once per adapter, and loads the
 * image. It then labels the price state with one of two texts and background colors.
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

public class HomeLiveHAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
    /**
     * Half of the window width minus 30dp, computed once when the adapter is built; for example, a
     * 1080px window at density 3 gives (1080 - 90) / 2 = 495px.
     */
    private int mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 30)) / 2;
    private static final String FREE = "免费";
    private static final String CHARGE = "付费";

    public HomeLiveHAdapter(List<MWCourse> dataList) {
        super(R.layout.item_home_live_h, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_des, item.getTitle());
        // The cast needs the image's parent in item_home_live_h to be a RelativeLayout, or every
        // bind throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
        lp.width = mImgWidth;
        // Keeps a 342:200 aspect, multiplying before dividing so only the final step truncates:
        // 495 * 200 / 342 = 289px.
        lp.height = mImgWidth * 200 / 342;
        ivVideo.setLayoutParams(lp);
        ImageLoader.loadFitCenter(mContext, item.getImage(), ivVideo, R.drawable.default_image_horizontal);
        BigDecimal currentprice = item.getCurrentprice();
        // setGone with true shows the label, so it is visible on every row.
        helper.setGone(R.id.tv_free_state, true);
        // When BigDecimalHelper returns true for the current price, the row gets the CHARGE text
        // on the theme button color; otherwise it gets FREE on the red color.
        if (BigDecimalHelper.compareToZeroBigDecimal(currentprice)) {
            helper.setText(R.id.tv_free_state, CHARGE);
            helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.colorAppButtonTheme));
        } else {
            helper.setText(R.id.tv_free_state, FREE);
            helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.color_red_de0041));
        }
    }
}
