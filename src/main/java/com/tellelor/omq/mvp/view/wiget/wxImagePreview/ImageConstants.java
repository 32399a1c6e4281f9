/*
 * Intent extra keys shared by the code that opens the image preview and the preview activity that
 * reads them.
 */
package com.tellelor.omq.mvp.view.wiget.wxImagePreview;

/**
 * preview参数类
 */

public class ImageConstants {

    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
}
