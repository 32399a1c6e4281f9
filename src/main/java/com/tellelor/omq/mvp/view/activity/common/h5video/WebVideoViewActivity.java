package com.tellelor.omq.mvp.view.activity.common.h5video;

import android.content.Context;

import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;

/**
 * The cloud classroom: a web page that plays its videos in the page.
 */
public class WebVideoViewActivity extends WebAdActivity {

    public static void launch(Context context, String url, String title, boolean isAd) {
        context.startActivity(intent(context, WebVideoViewActivity.class, url, title, isAd));
    }
}
