/*
 * Stand-in for the Polyv VOD SDK's PolyvDownloaderManager (vendor SDK, not served here: its
 * downloads come from Polyv's video cloud). It keeps one PolyvDownloader per vid and bit rate and
 * runs their downloads in a queue that lets setDownloadQueueCount of them run at once.
 */
package com.easefun.polyvsdk;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> DOWNLOADERS = new HashMap<>();
    static final ThreadPoolExecutor QUEUE =
            new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    static {
        QUEUE.allowCoreThreadTimeOut(true);
    }

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitRate) {
        String key = vid + "_" + bitRate;
        PolyvDownloader downloader = DOWNLOADERS.get(key);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitRate);
            DOWNLOADERS.put(key, downloader);
        }
        return downloader;
    }

    /** How many downloads may run at the same time; the others wait in the queue. */
    public static synchronized void setDownloadQueueCount(int count) {
        count = Math.max(1, count);
        if (count > QUEUE.getMaximumPoolSize()) {
            QUEUE.setMaximumPoolSize(count);
            QUEUE.setCorePoolSize(count);
        } else {
            QUEUE.setCorePoolSize(count);
            QUEUE.setMaximumPoolSize(count);
        }
    }
}
