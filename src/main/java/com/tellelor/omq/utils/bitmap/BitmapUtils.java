package com.tellelor.omq.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures into the phone's gallery (the public Pictures folder).
 */
public class BitmapUtils {

    /**
     * Writes the bitmap as a JPEG named fileName (".jpg" is added to a name without an extension)
     * into the public Pictures folder. Returns the file, or null when it could not be written.
     */
    public static File saveGallery(Bitmap bitmap, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        if (fileName.indexOf('.') < 0) {
            fileName = fileName + ".jpg";
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /**
     * Saves the bitmap under a time-stamped name, has the media scanner add it to the gallery and
     * tells the user whether it worked.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File file = saveGallery(bitmap, "omq_" + System.currentTimeMillis() + ".jpg");
        if (file != null) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
