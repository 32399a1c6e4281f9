/*
 * Stand-in for the Polyv VOD SDK's PolyvDownloadProgressListener (vendor SDK, not served here).
 * PolyvDownloader calls it on the main thread.
 */
package com.easefun.polyvsdk;

public interface PolyvDownloadProgressListener {
    void onDownload(long current, long total);

    void onDownloadSuccess();

    void onDownloadFail(PolyvDownloaderErrorReason errorReason);
}
