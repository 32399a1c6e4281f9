package com.tellelor.omq.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelor.omq.utils.bitmap.BitmapUtils;

import java.io.File;

/**
 * 界面截图与保存
 */
public class UiUtils {

    /**
     * Draws the whole list, not only the rows on screen, into one bitmap on a white background.
     * The list is measured once with unbounded height so that it lays out every row, drawn, and
     * then laid out again at its own size. reuse is drawn into when it is a mutable bitmap of
     * exactly the needed size (it may be null); otherwise a new bitmap is made.
     */
    public static Bitmap shotRecyclerView(RecyclerView view, Bitmap reuse) {
        int left = view.getLeft();
        int top = view.getTop();
        int width = view.getWidth();
        int height = view.getHeight();

        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int fullHeight = Math.max(view.getMeasuredHeight(), 1);
        view.layout(left, top, left + width, top + fullHeight);

        Bitmap bitmap = reuse;
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()
                || bitmap.getWidth() != width || bitmap.getHeight() != fullHeight) {
            bitmap = Bitmap.createBitmap(Math.max(width, 1), fullHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(left, top, left + width, top + height);
        return bitmap;
    }

    /**
     * Saves the bitmap into the gallery under a time-stamped name. Returns whether it was written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File file = BitmapUtils.saveGallery(bitmap, "omq_" + System.currentTimeMillis() + ".jpg");
        if (file == null) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }
}
