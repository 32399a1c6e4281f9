/*
 * Holds the app's server and web page addresses as mutable statics seeded from the build
 * constants, and builds share and agreement links by appending paths to the main host. Links
 * containing %s are templates for String.format.
 */
package com.xh.basic;

/**
 * Config 配置信息类
 */

public class Config {


    /**
     * Derived links below are built once, at class initialization, from the host value current
     * then; reassigning APP_MAIN_HOST later does not change them.
     */
    public static String APP_MAIN_HOST = BuildConfig.HOST_URL;
    public static String APP_COMMUNITY_HOST = BuildConfig.COMMUNITY_HOST_URL;
    public static String APP_WEB_HOST = BuildConfig.WEB_HOST;
    public static String APP_IMG_HOST = BuildConfig.IMG_HOST_URL;
    public static String APP_IMG_HEAD = BuildConfig.IMG_HEAD;


    /**
     * 在修改 APP_MAIN_HOST 的同时务必要修改分享的 URL
     */

    public static String SHARE_APP = Config.APP_MAIN_HOST + "/static/share/index.html#/login?userId=%s"; //分享APP首页

    public static String SHARE_APP_LIVE = Config.APP_MAIN_HOST + "/static/share/index.html#/login?userId=%s";  //分享直播

    public static String SHARE_APP_LIVE_REVIEW = Config.APP_MAIN_HOST + "/static/share/index.html#/login?userId=%s";  //分享直播回放

    public static String SHARE_APP_COURSE = Config.APP_MAIN_HOST + "/static/share/index.html#/login?userId=%s";  //分享课程

    public static String SHARE_APP_CREATION = Config.APP_MAIN_HOST + "/#/worksdetails?worksId=%s";  //分享创作

    /**
     * Takes two arguments in order: the media id, then the share code.
     */
    public static String SHARE_SHORT_VIDEO = Config.APP_MAIN_HOST + "/static/share/index.html#/shortvideo?media_id=%s&share_sn=%s";  //分享短视频


    public static String WEB_APP_USER_AGREEMENT = Config.APP_MAIN_HOST + "/static/share/index.html#/userprotocol"; //用户协议
    public static String WEB_APP_USER_SECRET = Config.APP_MAIN_HOST + "/static/share/privacy.html"; //隐私

    public static String WEB_APP_USER_BUY_AGREEMENT = Config.APP_MAIN_HOST + "/static/share/index.html#/addvalueagreement"; //用户充值协议

    /**
     * Absolute address that does not depend on the configured hosts.
     */
    public static String WEB_APP_OUT_H5 = "http://admin.example/static/omq/index.html#/cloudsearch?mobile=%s";

    public static String WEB_APP_GOODS_H5 = "http://admin.example/static/omq/index.html#/omqlearn";


}
