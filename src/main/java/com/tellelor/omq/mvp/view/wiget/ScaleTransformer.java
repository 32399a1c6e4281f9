package com.tellelor.omq.mvp.view.wiget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer that shrinks pages as they move away from the centre, so the neighbours
 * showing beside the current page look smaller.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // position 0 is the centred page, -1 and 1 its neighbours; anything further stays at the
        // minimum.
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1 - (1 - MIN_SCALE) * distance;
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
