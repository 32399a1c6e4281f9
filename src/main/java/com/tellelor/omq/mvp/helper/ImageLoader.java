package com.tellelor.omq.mvp.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellelor.omq.R;

import java.io.File;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Loads images into ImageViews with Glide. The placeholder shows while loading and stays when the
 * image can't be loaded.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    private static RequestOptions placeholder(@DrawableRes int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }

    /**
     * Scaled down or up to fit inside the view, keeping its proportions.
     */
    public static void loadFitCenter(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        Glide.with(context).load(url).apply(placeholder(placeholder).fitCenter()).into(view);
    }

    public static void loadFitCenter(Context context, File file, ImageView view, @DrawableRes int placeholder) {
        Glide.with(context).load(file).apply(placeholder(placeholder).fitCenter()).into(view);
    }

    /**
     * Cropped to fill the view.
     */
    public static void loadCenterCrop(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        Glide.with(context).load(url).apply(placeholder(placeholder).centerCrop()).into(view);
    }

    /**
     * Left to the view's own scale type (a RoundedImageView rounds it itself).
     */
    public static void loadFit(Context context, String url, ImageView view, @DrawableRes int placeholder) {
        Glide.with(context).load(url).apply(placeholder(placeholder).dontTransform()).into(view);
    }

    /**
     * Into a CircleImageView, which does the cropping (it can't show Glide's cross-fade).
     */
    public static void loadCircleView(Context context, String url, CircleImageView view) {
        Glide.with(context).load(url).apply(placeholder(R.drawable.placeholder_head).dontAnimate()).into(view);
    }

    /**
     * A user's avatar: round, with the default head while loading or when there is none.
     */
    public static void loadHead(Context context, String url, ImageView view) {
        RequestOptions options = placeholder(R.drawable.placeholder_head).dontAnimate();
        if (!(view instanceof CircleImageView)) {
            options = options.circleCrop();
        }
        Glide.with(context).load(url).apply(options).into(view);
    }

    /**
     * Shown `width` pixels wide, the view's height set to keep the image's proportions.
     */
    public static void loadFitCenterWithScaleTransformation(Context context, String url, ImageView view, int width, @DrawableRes int placeholder) {
        Glide.with(context).load(url).apply(placeholder(placeholder)).into(new ScaleTarget(view, width));
    }

    /**
     * The splash ad from its downloaded file, `width` pixels wide, the height keeping the image's
     * proportions.
     */
    public static void loadFitCenterWithScaleTransformationSplash(Context context, String path, ImageView view, int width, @DrawableRes int placeholder) {
        Glide.with(context).load(path == null ? null : new File(path)).apply(placeholder(placeholder)).into(new ScaleTarget(view, width));
    }

    /**
     * Sizes the view to the loaded image: the given width (the view's own when 0 or less), the
     * height that keeps the image's proportions.
     */
    private static class ScaleTarget extends DrawableImageViewTarget {
        private final int mWidth;

        ScaleTarget(ImageView view, int width) {
            super(view);
            mWidth = width;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            int w = resource.getIntrinsicWidth();
            int h = resource.getIntrinsicHeight();
            int width = mWidth > 0 ? mWidth : view.getWidth();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && w > 0 && h > 0 && width > 0) {
                lp.width = width;
                lp.height = (int) ((long) width * h / w);
                view.setLayoutParams(lp);
            }
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            super.onResourceReady(resource, transition);
        }
    }
}
