/*
 * Banner loader for live-stream items: createImageView inflates the item layout and keeps its
 * name, time and image views in fields, and displayImage fills those fields from a MWBanner.
 * createImageView must therefore run before displayImage, whose own itemView argument is not used.
 */
package com.tellelor.omq.mvp.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyririo.repository.entity.MWBanner;
import com.tellelor.omq.R;
import com.youth.banner.loader.ImageLoaderInterface;

public class LiveBannerLoader implements ImageLoaderInterface<View> {

    private TextView mTvName;
    private ImageView mIvImg;
    private TextView mTvTime;

    @Override
    public void displayImage(Context context, Object path, View itemView) {
        MWBanner banner = (MWBanner) path;

        ImageLoader.loadFitCenter(context, banner.getMobileLogo(), mIvImg, R.drawable.default_image_normal);
        String liveBeginTime = banner.getLiveBeginTime();
        // Keeps the first 16 characters of the start time; a shorter string throws
        // StringIndexOutOfBoundsException.
        mTvTime.setText(liveBeginTime.substring(0,16));
        // Status 1 labels the item as upcoming, 2 as live now, 3 as a replay; any other value
        // leaves the name text unchanged.
        if (banner.getLivePlayStau() ==1){
            mTvName.setText("即将直播："+banner.getName());
        }
        if (banner.getLivePlayStau() ==2){
            mTvName.setText("正在直播："+banner.getName());
        }
        if (banner.getLivePlayStau() ==3){
            mTvName.setText("直播回看："+banner.getName());
        }
    }

    @Override
    public View createImageView(Context context) {

        // Inflated without a parent, so the layout's root layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_banner, null);
        mTvName = view.findViewById(R.id.tv_live_status);
        mTvTime = view.findViewById(R.id.tv_live_time);
        mIvImg = view.findViewById(R.id.iv_banner);


        return view;
    }
}
