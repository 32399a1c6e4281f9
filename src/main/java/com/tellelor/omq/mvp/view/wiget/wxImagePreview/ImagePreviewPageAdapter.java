package com.tellelor.omq.mvp.view.wiget.wxImagePreview;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One page per image address (or file path): the whole picture, fitted to the screen on black. A
 * tap on a picture goes to the PhotoViewClickListener.
 */
public class ImagePreviewPageAdapter extends PagerAdapter {

    private final Activity mActivity;
    private final ArrayList<String> mImages;
    private PhotoViewClickListener mListener;

    public ImagePreviewPageAdapter(Activity activity, ArrayList<String> images) {
        mActivity = activity;
        mImages = images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        // The last touch point is kept so that a tap can be reported as a fraction of the view.
        final float[] touch = new float[2];
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touch[0] = event.getX();
                touch[1] = event.getY();
                return false;
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnPhotoTapListener(v, touch[0] / Math.max(v.getWidth(), 1),
                            touch[1] / Math.max(v.getHeight(), 1));
                }
            }
        });
        Glide.with(mActivity).load(mImages.get(position)).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface PhotoViewClickListener {
        /**
         * x and y are where the picture was tapped, as fractions (0 to 1) of its width and height.
         */
        void OnPhotoTapListener(View view, float x, float y);
    }
}
