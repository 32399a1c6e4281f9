/*
 * Binds each MWPhotoCard into a two-column item_home_photo_card_view cell whose image is resized
 * to a portrait aspect before the card picture is loaded.
 */
package com.tellelor.omq.mvp.view.fragment.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyririo.repository.entity.MWPhotoCard;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class HomePhotoCardAdapter extends BaseQuickAdapter<MWPhotoCard, BaseViewHolder> {
    /**
     * Window width less 30dp, halved, computed once per adapter: a 1080px window at density 3
     * gives (1080 - 90) / 2 = 495px.
     */
    private int mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 30)) / 2;

    public HomePhotoCardAdapter(List<MWPhotoCard> dataList) {
        super(R.layout.item_home_photo_card_view, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWPhotoCard item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
        lp.width = mImgWidth;
        // Height exceeds width by 352:315; 495 * 352 / 315 = 553.14, truncated to 553px.
        lp.height = mImgWidth * 352 / 315;
        ivPhoto.setLayoutParams(lp);
        ImageLoader.loadFitCenter(mContext, item.getCard(), ivPhoto, R.drawable.default_image_horizontal);

    }
}
