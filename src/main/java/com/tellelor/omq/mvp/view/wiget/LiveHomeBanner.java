package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * The live-course screen's banner: a Banner over the live banners' images, configured by its
 * screen (LiveCourseActivity: rounded pages, autoplay while the screen is started, page changes
 * reported to the screen for the live status under it).
 */
public class LiveHomeBanner extends Banner {

    public LiveHomeBanner(Context context) {
        super(context);
    }

    public LiveHomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
