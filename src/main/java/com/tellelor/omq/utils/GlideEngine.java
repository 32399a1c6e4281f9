/*
 * Implements PictureSelector's ImageEngine with Glide. Simple views get plain loads, and the album
 * list and picker grid get 200-pixel center-cropped thumbnails. The preview load decodes a bitmap
 * first, so the image's size can decide which of two views shows it. That path reports when
 * loading starts and ends through the optional OnImageCompleteCallback. It also switches
 * visibility between the tiling long-image view and the plain image view.
 */
package com.tellelor.omq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image engine, drawing the picker's thumbnails and previews with Glide.
 */
public class GlideEngine implements ImageEngine {
    /** Thumbnail edge in pixels for the album list and the picker grid. */
    private static final int THUMB_SIZE = 200;

    /**
     * One engine is created on the first call to createGlideEngine and returned from then on.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Loads the URL straight into the view with Glide's default sizing.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a very tall or wide image goes to the tiling long-image view, any other to the
     * plain image view.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // The loading indicator goes up before the request; onResourceReady and onLoadFailed both
        // take it down.
        if (callback != null) {
            callback.onShowLoading();
        }
        // asBitmap with a CustomTarget delivers the decoded bitmap here instead of into a view, so
        // its width and height can be checked first.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // MediaUtils.isLongImg decides from the bitmap's width and height; without a
                // long-image view, every image takes the plain path.
                boolean isLong = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (isLong) {
                    // Only the tiling view is shown; it zooms by pinch or quick scale and is
                    // filled at least by center crop.
                    longImageView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    // The long-image view may be absent, hence the null check; when present it is
                    // hidden so that only one view shows.
                    if (longImageView != null) {
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load only clears the loading indicator; both views keep whatever they
                // showed before.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Requests a fixed 200×200 with center crop, so album covers are cut to squares and
        // decoded small.
        Glide.with(context).load(url).override(THUMB_SIZE, THUMB_SIZE).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Uses the same size and crop as the album covers, so grid cells match them.
        Glide.with(context).load(url).override(THUMB_SIZE, THUMB_SIZE).centerCrop().into(imageView);
    }
}
