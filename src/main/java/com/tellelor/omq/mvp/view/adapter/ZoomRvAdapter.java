/*
 * Shows live courses as cards sized from the window width, with the name, the first 16 characters
 * of the start time and a fit-centred thumbnail (square default image while loading).
 */
package com.tellelor.omq.mvp.view.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

public class ZoomRvAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder>  {

    public ZoomRvAdapter() {
        super(R.layout.item_zoom_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView imageView = helper.getView(R.id.iv_course);
        CardView cardView = helper.getView(R.id.cv_main);
        FrameLayout.LayoutParams cardLayoutparams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
        // Card width is 34/75 of the window width, using integer math: 1080 × 34 / 75 = 489 px.
        cardLayoutparams.width = ScreenUtil.getWindowWidth(mContext) * 34 / 75;
        cardView.setLayoutParams(cardLayoutparams);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Evaluated left to right in integers: 1080 × 12 / 25 = 518, then 518 × 137 / 180 = 394 px
        // image height.
        layoutParams.height = ScreenUtil.getWindowWidth(mContext) * 12 / 25 * 137 / 180;
        imageView.setLayoutParams(layoutParams);
        helper.setText(R.id.tv_name, item.getName());
        // The start time must be at least 16 characters long, or substring throws; only its first
        // 16 characters are shown.
        helper.setText(R.id.tv_time, item.getLiveBeginTime().substring(0,16));
        ImageLoader.loadFitCenter(mContext, item.getMobileThumbLogo(), imageView, R.drawable.default_image_square);
    }
}
