package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Replacement for Banner 1.4's ImageLoaderInterface (not served): Banner makes each page with
 * createImageView and fills it with displayImage(context, the page's item, that view).
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
