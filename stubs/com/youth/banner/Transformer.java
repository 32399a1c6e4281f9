package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Replacement for Banner 1.4's Transformer (com.youth.banner, not served): page transformer
 * classes for Banner.setBannerAnimation.
 */
public class Transformer {

    /** ViewPager's plain slide. */
    public static final Class<? extends ViewPager.PageTransformer> Default = Slide.class;

    public static class Slide implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
