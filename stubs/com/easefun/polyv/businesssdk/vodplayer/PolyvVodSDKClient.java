/*
 * Stand-in for the Polyv cloud-class SDK's PolyvVodSDKClient (vendor SDK, not served here: it
 * talks to Polyv's video cloud). It keeps the settings AppInitService gives it; no network.
 */
package com.easefun.polyv.businesssdk.vodplayer;

public class PolyvVodSDKClient {
    private static final PolyvVodSDKClient INSTANCE = new PolyvVodSDKClient();

    private String config;
    private String aesKey;
    private String iv;

    public static PolyvVodSDKClient getInstance() {
        return INSTANCE;
    }

    public void setConfig(String config, String aesKey, String iv) {
        this.config = config;
        this.aesKey = aesKey;
        this.iv = iv;
    }
}
