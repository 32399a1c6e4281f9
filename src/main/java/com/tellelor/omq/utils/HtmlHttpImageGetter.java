package com.tellelor.omq.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.net.URI;

/**
 * Loads the pictures of HTML text (img tags) from the network into a TextView. Html.fromHtml
 * gets an empty (or placeholder) picture at once; when the real one has loaded it is put in its
 * place and the text view lays its text out again.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView mTextView;
    private final String mBaseUrl;
    private final boolean mMatchParentWidth;
    private final Drawable mPlaceholder;

    /**
     * @param baseUrl          relative picture addresses are resolved against it; "" or null
     *                         leaves them as they are
     * @param matchParentWidth true scales every picture to the width of the text view; false
     *                         keeps its own size, only shrinking a picture wider than the view
     * @param placeholder      shown until a picture has loaded; may be null
     */
    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth,
                               Drawable placeholder) {
        mTextView = textView;
        mBaseUrl = baseUrl;
        mMatchParentWidth = matchParentWidth;
        mPlaceholder = placeholder;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        if (mPlaceholder != null) {
            urlDrawable.setDrawable(mPlaceholder);
        }
        Glide.with(mTextView).load(resolve(source)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                urlDrawable.setDrawable(resource);
                mTextView.setText(mTextView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    private String resolve(String source) {
        if (mBaseUrl == null || mBaseUrl.isEmpty()) {
            return source;
        }
        try {
            return URI.create(mBaseUrl).resolve(source).toString();
        } catch (IllegalArgumentException e) {
            return source;
        }
    }

    /**
     * Width available to a picture: the text view's width inside its padding, or 0 before it has
     * been laid out.
     */
    private int availableWidth() {
        return mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
    }

    /**
     * Stands in the text for a picture that may not have loaded yet, and draws it once it has.
     */
    private class UrlDrawable extends Drawable {

        private Drawable mDrawable;

        void setDrawable(Drawable drawable) {
            mDrawable = drawable;
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            int available = availableWidth();
            if (width > 0 && height > 0 && available > 0 && (mMatchParentWidth || width > available)) {
                height = height * available / width;
                width = available;
            }
            width = Math.max(width, 0);
            height = Math.max(height, 0);
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (mDrawable != null) {
                mDrawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (mDrawable != null) {
                mDrawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return mDrawable != null ? mDrawable.getOpacity() : PixelFormat.TRANSPARENT;
        }
    }
}
