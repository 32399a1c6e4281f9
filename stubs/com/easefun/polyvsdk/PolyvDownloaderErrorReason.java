/*
 * Stand-in for the Polyv VOD SDK's PolyvDownloaderErrorReason (vendor SDK, not served here): why a
 * PolyvDownloader's download failed.
 */
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    public enum ErrorType {
        /** PolyvSDKClient has no download dir yet. */
        DOWNLOAD_DIR_NOT_SET,
        /** The backend answered with an error status. */
        HTTP_STATUS,
        /** Reading from the backend or writing into the download dir failed. */
        IO_ERROR
    }

    private final ErrorType type;
    private final String message;

    PolyvDownloaderErrorReason(ErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public ErrorType getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
