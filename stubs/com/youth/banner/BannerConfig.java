package com.youth.banner;

/**
 * Replacement for Banner 1.4's BannerConfig (com.youth.banner, not served): the indicator styles
 * and indicator positions Banner accepts.
 */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CIRCLE_INDICATOR_TITLE = 4;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
