/*
 * Binds each MWCourse to a portrait card: the cover size is derived from the window width, then
 * the name and the second thumbnail image are filled in.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWCourse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class RankType2Adapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    public RankType2Adapter(List<MWCourse> data) {
        super(R.layout.item_rank_type2_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        ImageView mImageView = helper.getView(R.id.iv_video);
        //按屏幕宽度设置封面图片的大小
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        // Width and height are fixed fractions of the window width, multiplied before dividing to
        // keep integer precision. On a 1080 px window the width is 336*1080/750 = 483 px and the
        // height is 470*1080/750 = 676 px.
        lp.width = 336 * ScreenUtil.getWindowWidth(mContext) / 750;
        lp.height = 470 * ScreenUtil.getWindowWidth(mContext) / 750;
        mImageView.setLayoutParams(lp);

        helper.setText(R.id.tv_name, item.getName());
        ImageLoader.loadFitCenter(mContext, item.getMobileThumbLogo2(), mImageView, R.drawable.default_image_vertical);
    }
}
