/*
 * Scales each gallery item around its centre by 1 - 0.2 × |fraction|, so an item at fraction 0
 * keeps full size and one at fraction ±1 shrinks to 0.8.
 */
package com.tellelor.omq.mvp.view.wiget.live;

import android.view.View;

/**
 * 按偏离中心的距离缩放item
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {


    private static final String TAG = "CurveTransformer";


    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);


        float scale = 1 - 0.2f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);


    }

}
