/*
 * Holds three public string constants for the player: an app id, an app secret and an SDK encrypt
 * value.
 */
package com.ixnotec.player.config;

public class PolyvConfig {

    public static final String POLYV_APP_ID = "YOUR_POLYV_APP_ID";
    public static final String POLYV_APP_SECRET = "YOUR_POLYV_APP_SECRET";
    public static final String POLYV_SDK_ENCRYPT = "YOUR_POLYV_SDK_ENCRYPT";
}
