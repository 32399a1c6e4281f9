/*
 * Fetches one image on a new background thread with a shared OkHttpClient and writes it into a
 * folder. The file name comes from the URL's last path segment. The list of saved paths is then
 * posted back to the main thread. save does all the work and returns null on any failure, and
 * downLoad turns that null into an empty list.
 */
package com.tellelor.omq.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the splash ad image into a folder.
 */
public class DownLoadSplashUtils {

    /**
     * Created on first use by client() and reused for every download after that.
     */
    private static OkHttpClient sClient;

    private DownLoadSplashUtils() {
    }

    public interface DownLoadInterFace {
        /**
         * The paths of the saved files: one on success, none when the download failed.
         */
        void afterDownLoad(ArrayList<String> listimgPath);
    }

    /**
     * Downloads `url` on a background thread into folder `savePath`, under the file name the URL
     * ends with, and reports the result on the main thread.
     */
    public static void downLoad(final String savePath, final DownLoadInterFace callback, final String url) {
        // Bound to the main looper, so afterDownLoad runs on the UI thread whichever thread called
        // downLoad.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<>();
                // Blocking network and file work, which is why it runs on the background thread.
                String saved = save(savePath, url);
                if (saved != null) {
                    paths.add(saved);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.afterDownLoad(paths);
                    }
                });
            }
        }, "splash-download").start();
    }

    /**
     * synchronized so two downloads that start together still create only one client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    private static String save(String savePath, String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(savePath)) {
            return null;
        }
        File folder = new File(savePath);
        // An existing folder is used as it is; if the folder can't be created, the download ends.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        // The name drops any query and keeps what follows the last slash: for …/img/ad.png?v=2 it
        // is ad.png; a URL ending in a slash leaves an empty name, so "splash" is used.
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = "splash";
        }
        // A file of the same name already in the folder is overwritten.
        File file = new File(folder, name);
        try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body counts as failure, and nothing is written.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            // Copies the body in 8 KB chunks; both streams are closed before the path is returned.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
    }
}
