/*
 * Stand-in for the Polyv VOD SDK's PolyvDownloader (vendor SDK, not served here: it downloads from
 * Polyv's video cloud). start() queues the download in PolyvDownloaderManager's queue; the download
 * fetches GET {Config.APP_MAIN_HOST}/stub/polyv/file?vid=VID&bitrate=N from the backend
 * replacement and writes it to PolyvSDKClient.videoFile(vid, bitrate) in the download dir that the
 * app's PolyvUserClient set, reporting progress, success or failure to the listener on the main
 * thread.
 */
package com.easefun.polyvsdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason.ErrorType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;

public class PolyvDownloader {
    private final String vid;
    private final int bitRate;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile PolyvDownloadProgressListener listener;
    /** Queued or running; a second start() meanwhile adds nothing. */
    private boolean active;

    PolyvDownloader(String vid, int bitRate) {
        this.vid = vid;
        this.bitRate = bitRate;
    }

    public void setPolyvDownloadProressListener(PolyvDownloadProgressListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (active) {
            return;
        }
        active = true;
        PolyvDownloaderManager.QUEUE.execute(() -> {
            download();
            synchronized (PolyvDownloader.this) {
                active = false;
            }
        });
    }

    private void download() {
        File target = PolyvSDKClient.videoFile(vid, bitRate);
        if (target == null) {
            fail(ErrorType.DOWNLOAD_DIR_NOT_SET, "no download dir");
            return;
        }
        File part = new File(target.getPath() + ".part");
        HttpURLConnection conn = null;
        try {
            URL url = new URL(PolyvSDKClient.backendUrl("/stub/polyv/file?vid=" + Uri.encode(vid)
                    + "&bitrate=" + bitRate));
            conn = (HttpURLConnection) url.openConnection();
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                fail(ErrorType.HTTP_STATUS, "HTTP " + status);
                return;
            }
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long total = conn.getContentLengthLong();
            long current = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    current += n;
                    final long now = current, of = total < 0 ? current : total;
                    report(l -> l.onDownload(now, of));
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot rename to " + target);
            }
            report(PolyvDownloadProgressListener::onDownloadSuccess);
        } catch (IOException e) {
            part.delete();
            fail(ErrorType.IO_ERROR, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void fail(ErrorType type, String message) {
        PolyvDownloaderErrorReason reason = new PolyvDownloaderErrorReason(type, message);
        report(l -> l.onDownloadFail(reason));
    }

    /** Calls the listener set at that time, on the main thread. */
    private void report(Consumer<PolyvDownloadProgressListener> call) {
        main.post(() -> {
            PolyvDownloadProgressListener l = listener;
            if (l != null) {
                call.accept(l);
            }
        });
    }
}
