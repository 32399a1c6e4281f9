/*
 * Banner image loader that creates rounded, centre-cropped image views and fills them through
 * ImageLoader, using a default image as placeholder.
 */
package com.tellelor.omq.mvp.helper;

import android.content.Context;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellelor.omq.R;
import com.youth.banner.loader.ImageLoaderInterface;

public class GlideRoundImageLoader implements ImageLoaderInterface<RoundedImageView> {
    @Override
    public void displayImage(Context context, Object path, RoundedImageView imageView) {
        // The banner model must be a String; any other type throws ClassCastException.
        ImageLoader.loadFitCenter(context, (String) path, imageView,R.drawable.default_image_normal);
    }

    @Override
    public RoundedImageView createImageView(Context context) {
        RoundedImageView roundedImageView = new RoundedImageView(context);
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        roundedImageView.setCornerRadius(8f);
        return roundedImageView;
    }

}
