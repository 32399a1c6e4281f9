/*
 * Holds analytics event ids as public static String constants, each marked with the screen and
 * action it records in its trailing comment.
 */
package com.zc.uapp;

/**
 * The fields are not final, so any code can reassign an id at run time; every value shares the
 * "mw_event_" prefix followed by a number.
 */
public class UAppConfig {
    public static String U_EVENT1 = "mw_event_1";//首页页面加载+首页弹屏

    public static String U_EVENT2 = "mw_event_2";//首页-发现

    public static String U_EVENT3 = "mw_event_3";//首页-关注

    public static String U_EVENT4 = "mw_event_4";//首页-热门

    public static String U_EVENT5 = "mw_event_5";//首页-座驾

    public static String U_EVENT6 = "mw_event_6";//首页-点击礼物tab

    public static String U_EVENT7 = "mw_event_7";//首页-点击底部充值

    public static String U_EVENT8 = "mw_event_8";//底部导航—首页Tab

    public static String U_EVENT9 = "mw_event_9";//动态详情页页面加载

    public static String U_EVENT10 = "mw_event_10";//动态列表进入详情页

    public static String U_EVENT11 = "mw_event_11";//关注-点击关注tab

    public static String U_EVENT12 = "mw_event_12";//关注-点击关注

    public static String U_EVENT13 = "mw_event_13";//关注-点击发送

    public static String U_EVENT14 = "mw_event_14";//关注-动态详情页点装饰

    public static String U_EVENT15 = "mw_event_15";//关注-跟同城最近去过TA的的人聊

    public static String U_EVENT16 = "mw_event_16";//关注-发送检查

    public static String U_EVENT17 = "mw_event_17";//关注-检查原创

    public static String U_EVENT18 = "mw_event_18";//关注-检查头像

    public static String U_EVENT19 = "mw_event_19";//关注-二级提示检查避免重复点击

    public static String U_EVENT20 = "mw_event_20";//关注-点赞
    //发送语音
    public static String U_EVENT60 = "mw_event_60";//发语音入口（文字框点击录音图标）

    public static String U_EVENT61 = "mw_event_61";//播放语音

    public static String U_EVENT62 = "mw_event_62";//语音#开始录制

    public static String U_EVENT63 = "mw_event_63";//语音#点击发送

    //送礼
    public static String U_EVENT64 = "mw_event_64";//送礼入口

    public static String U_EVENT65 = "mw_event_65";//礼物盒块点击

    public static String U_EVENT66 = "mw_event_66";//sy-主动送礼入口-打赏礼物

    public static String U_EVENT67 = "mw_event_67";//聊天-送礼

    public static String U_EVENT68 = "mw_event_68";//礼物发送

    public static String U_EVENT69 = "mw_event_69";//提示跳转充值页面

    //发言
    public static String U_EVENT70 = "mw_event_70";//发送引导

    public static String U_EVENT71 = "mw_event_71";//我的消息加载

    public static String U_EVENT72 = "mw_event_72";//我的消息输入框入口

    public static String U_EVENT73 = "mw_event_73";//我的消息发送

    public static String U_EVENT74 = "mw_event_74";//uc-查找页加载

    public static String U_EVENT75 = "mw_event_75";//点击钱包块

    public static String U_EVENT76 = "mw_event_76";//点击VIP特权块

    public static String U_EVENT77 = "mw_event_77";//点击设置按钮

    public static String U_EVENT78 = "mw_event_78";//更换当前头像

}
