/*
 * Stand-in for the Polyv VOD SDK's Video (vendor SDK, not served here: it asks Polyv's video cloud
 * for a video's details). loadVideo asks the backend replacement instead:
 * GET {Config.APP_MAIN_HOST}/stub/polyv/video?vid=VID answers
 * {"duration": "HH:MM:SS", "df_num": 3, "filesize": [bytes at bit rate 1, 2, 3]};
 * any other answer loads null.
 */
package com.easefun.polyvsdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Video {

    public interface OnVideoLoaded {
        /** Called on the main thread; video is null when it could not be loaded. */
        void onloaded(Video video);
    }

    private final String duration;
    private final int dfNum;
    private final long[] fileSizes;

    private Video(String duration, int dfNum, long[] fileSizes) {
        this.duration = duration;
        this.dfNum = dfNum;
        this.fileSizes = fileSizes;
    }

    public static void loadVideo(String vid, OnVideoLoaded onVideoLoaded) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Video video = fetch(vid);
            main.post(() -> onVideoLoaded.onloaded(video));
        }, "polyv-video").start();
    }

    private static Video fetch(String vid) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(PolyvSDKClient.backendUrl("/stub/polyv/video?vid=" + Uri.encode(vid)));
            conn = (HttpURLConnection) url.openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            in.close();
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            JSONArray sizes = json.optJSONArray("filesize");
            long[] fileSizes = new long[sizes == null ? 0 : sizes.length()];
            for (int i = 0; i < fileSizes.length; i++) {
                fileSizes[i] = sizes.getLong(i);
            }
            return new Video(json.optString("duration", "00:00:00"), json.optInt("df_num"), fileSizes);
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** How many bit rates (definitions) the video has: 1 to dfNum. */
    public int getDfNum() {
        return dfNum;
    }

    /** "HH:MM:SS". */
    public String getDuration() {
        return duration;
    }

    /** The file's size in bytes at bit rate 1 to 3 (0 when the video has no such bit rate). */
    public long getFileSizeMatchVideoType(int bitRate) {
        return bitRate >= 1 && bitRate <= fileSizes.length ? fileSizes[bitRate - 1] : 0;
    }
}
