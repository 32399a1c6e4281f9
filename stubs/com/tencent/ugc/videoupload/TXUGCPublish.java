/*
 * Stand-in for Tencent Cloud's short-video upload (vendor service, not served here: it sends a
 * recorded video to the vendor's video cloud, which hands back the file id and a cover and tells
 * the app's server). publishVideo sends the file to the backend replacement instead:
 * POST {Config.APP_MAIN_HOST}/stub/ugc/upload, multipart parts "userId" and "video", answers
 * {"fileId": "...", "coverURL": "..."}; any other answer reports a failure.
 */
package com.tencent.ugc.videoupload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xh.basic.Config;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class TXUGCPublish {

    public interface OnPublishListener {
        /** Called on the main thread; fileId and coverURL are null when retCode is not 0. */
        void onPublishComplete(int retCode, String fileId, String coverURL);
    }

    private final Context mContext;
    private OnPublishListener mListener;

    public TXUGCPublish(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setListener(OnPublishListener listener) {
        mListener = listener;
    }

    /** Uploads the video at this content or file Uri as the user's; the listener gets the result. */
    public void publishVideo(int userId, Uri video) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String[] result = upload(userId, video);
            main.post(() -> {
                if (mListener != null) {
                    mListener.onPublishComplete(result == null ? -1 : 0,
                            result == null ? null : result[0], result == null ? null : result[1]);
                }
            });
        }, "ugc-publish").start();
    }

    private String[] upload(int userId, Uri video) {
        HttpURLConnection conn = null;
        try {
            byte[] file = read(video);
            String host = Config.APP_MAIN_HOST;
            URL url = new URL((host.endsWith("/") ? host.substring(0, host.length() - 1) : host) + "/stub/ugc/upload");
            String boundary = "ugc" + System.nanoTime();
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"userId\"\r\n\r\n"
                        + userId + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"video\"; filename=\""
                        + name(video) + "\"\r\nContent-Type: video/mp4\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(file);
                out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            JSONObject json;
            try (InputStream in = conn.getInputStream()) {
                json = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
            }
            return new String[]{json.getString("fileId"), json.optString("coverURL", null)};
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private byte[] read(Uri video) throws IOException {
        try (InputStream in = mContext.getContentResolver().openInputStream(video)) {
            if (in == null) {
                throw new IOException("cannot read " + video);
            }
            return readAll(in);
        }
    }

    private static String name(Uri video) {
        String last = video.getLastPathSegment();
        return last == null ? "video.mp4" : last.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            body.write(buf, 0, n);
        }
        return body.toByteArray();
    }
}
