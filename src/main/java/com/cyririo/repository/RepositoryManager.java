/*
 * Defines a flat table of public int constants: request keys that each identify one network call,
 * plus three result codes. No two request keys share a value, and none of them equals a result
 * code, so any key can be told apart from every other. Every field is a compile-time constant, so
 * Java copies its value into each class that reads it. If a value changes, those classes must be
 * recompiled too.
 */
package com.cyririo.repository;

/**
 * 网络请求管理
 * 网络接口回调key
 */
public class RepositoryManager {

    /**
     * The values are hex. In this group 0x3010 (12304) comes right after 0x3009 (12297) elsewhere
     * in the file, so the values 0x300a to 0x300f are skipped. A gap in the hex digits is not a
     * free decimal range, so check the whole file before reusing a value.
     */
    public static final int NET_SON_SUBJECT_LIST = 0x3010;//子主题
    public static final int NET_COURSE_DOWNLOAD_LIST = 0x3013;//下载选集
    public static final int NET_PACKAGE_COURSE_CATALOG = 0x3011;//课程包目录
    public static final int NET_PACKAGE_COURSE_INFO = 0x3012;//课程包详情
    public static final int NET_ADD_COURSE_VISITE_RECORD = 0x3014;//添加课程访问记录

    /**
     * The short-video keys run from 0x9000 to 0x9009 with no gaps. The lines below are not in
     * value order, so read the values rather than the line positions when choosing the next
     * number.
     */
    public static final int NET_SHORT_VIDEO_HOME_LIST = 0x9000;//短视频-全部
    public static final int NET_SHORT_VIDEO_USER_LIST = 0x9001;//短视频-
    public static final int NET_USER_INFO_BY_UID = 0x9002;//个人信息-
    public static final int NET_EDIT_SHORT_VIDEO_TITLE = 0x9003;//编辑短视频
    public static final int NET_CANCEL_SHORT_VIDEO_PUBLISH = 0x9004;//取消发布短视频
    public static final int NET_CANCEL_PRISE_SHORT_VIDEO = 0x9005;//取消赞短视频
    /**
     * This key is 0x9008 but sits above the keys for 0x9006 and 0x9007.
     */
    public static final int NET_CANCEL_FOCUS_USER= 0x9008;//取消关注用户
    public static final int NET_PRISE_SHORT_VIDEO = 0x9006;//赞短视频
    public static final int NET_FOCUS_USER= 0x9007;//关注用户
    public static final int NET_SHORT_VIDEO_INFO= 0x9009;//短视频详情

    /**
     * This block takes 0x3000 to 0x3007 and 0x3009. The key 0x3008 belongs to NET_VIP_COURSE_LIST
     * near the end of the class, so a new key in this series must not reuse it.
     */
    public static final int NET_HOME_FREE_LIST = 0x3000;//课程--精选
    public static final int NET_HOME_FREE_LIST_MORE = 0x3001;//课程--精选更多
    public static final int NET_HOME_RECOMMEND_LIST = 0x3002;//课程--推荐
    public static final int NET_HOME_RECOMMEND_LIST_MORE = 0x3003;//课程--推荐更多
    public static final int NET_HOME_LIVE_LIST = 0x3004;//课程--直播
    public static final int NET_HOME_PACKAGE_LIST = 0x3005;
    public static final int NET_HOME_CLASSIFY_V_LIST = 0x3006;
    public static final int NET_HOME_CLASSIFY_H_LIST = 0x3007;
    public static final int NET_SUBJECT_COURSE_LIST = 0x3009;//主题列表页详情

    //直播课程列表
    public static final int NET_LIVE_COURSE_LIST = 0x6669;
    /**
     * The 0x66xx keys are spread across several blocks in this class: 0x6666 to 0x6691 are used,
     * and 0x666a to 0x666f are not.
     */
    public static final int NET_COURSE_HOME_BANNER = 0x6668;
    public static final int NET_RANK_MENU = 0x6673;
    public static final int NET_RANK_BEST = 0x6674;
    public static final int NET_RANK_NEW = 0x6675;
    public static final int NET_RANK_HOT = 0x6676;
    public static final int NET_RANK_LIST = 0x6677;

    /**
     * The submit key is one higher than the image-update key, although it is declared first.
     */
    public static final int NET_SUBMIT_FOODCARD = 0x6679;
    public static final int NET_UPDATE_IMG_FOODCARD = 0x6678;

    //系统及支持
    public static final int NET_APP_DEVICE_TOKEN = 0x227b;
    public static final int NET_APP_UPDATE = 0x227a;
    public static final int NET_APP_USE = 0x227d;//app使用量
    public static final int NET_APP_INSTALL = 0x227e;//app安装量
    public static final int NET_APP_LOGIN = 0x227f;//app安装登录量
    public static final int NET_APP_SPLASH_AD = 0x2280;//启动页广告
    public static final int NET_REPLY_MESSEGE = 0x227c;
    public static final int NET_REPLY_MESSEGE_DETAILS = 0x2281;
    public static final int NET_ORDER_SEARCH = 0x2282;//查询订单状态

    /**
     * The 0x2223 to 0x2231 keys run in sequence, with NET_HOME_BANNER (0x2222) declared further
     * down just before them.
     */
    public static final int NET_HOME_MENU = 0x2223;
    public static final int NET_HOME_FOOD_LIST = 0x2224;
    public static final int NET_HOME_FOOD_LIST1 = 0x2225;
    public static final int NET_HOME_FOOD_LIST2 = 0x2226;
    public static final int NET_HOME_FOOD_LIST3 = 0x2227;
    public static final int NET_HOME_GOOD_LIST = 0x2228;
    public static final int NET_HOME_PHOTO_LIST = 0x2229;
    public static final int NET_HOME_MULTIPLE_LIST = 0x222a;
    public static final int NET_HOME_HOT_LIST = 0x222b;
    public static final int NET_HOME_SEARCH_RESULT = 0x222c;
    public static final int NET_COLLECTION_DELETE = 0x222d;
    public static final int NET_COLLECTION_LIST_VIDEO = 0x222e;
    public static final int NET_COLLECTION_LIST_CREATION = 0x222f;
    public static final int NET_COLLECTION_LIST_INFORMATION = 0x2230;
    public static final int NET_COLLECTION_LIST_MUSIC = 0x2231;

    /**
     * This block leaves out 0x223a to 0x223c. Those values are taken by the course subject and
     * teacher course keys declared elsewhere.
     */
    public static final int NET_USER_ROLE = 0x2232;
    public static final int NET_VIDEO_COURSE_ADD_WATCH = 0x2233;
    public static final int NET_VIDEO_COURSE_INFO = 0x2234;
    public static final int NET_COURSE_STATISTICS = 0x2235;
    public static final int NET_COURSE_ADD_FAV = 0x2236;
    public static final int NET_COURSE_CANCEL_FAV = 0x2237;
    public static final int NET_COURSE_CREAT_COMMENT = 0x2238;
    public static final int NET_COURSE_COMMENT_LIST = 0x2239;
    public static final int NET_COURSE_COMMENT_PRIASE = 0x223d;
    public static final int NET_VIP_ACTIVATION = 0x224c;
    public static final int NET_VIP_RECORD = 0x224d;
    public static final int NET_MW_BANNER = 0x224e;
    public static final int NET_TASTE_ARTICLE_TYPE = 0x224f;
    public static final int NET_TASTE_ARTICLE_TYPE_LIST = 0x2250;
    public static final int NET_HOME_OFFLINE_COURSE = 0x225c;


    /**
     * These three keys take 0x225d to 0x225f but are declared out of value order.
     */
    public static final int NET_USER_CARD = 0x225f;
    public static final int NET_YOUZAN_TOKEN = 0x225d;
    public static final int NET_YOUZAN_LOGIN_OUT = 0x225e;

    //优惠券
    public static final int NET_COUPON_LIST = 0x224a;
    public static final int NET_COUPON_GO_USE = 0x224b;
    public static final int NET_COUPON_CHANNEL = 0x2249;

    public static final int NET_HOME_TAB = 0x225a;
    public static final int NET_HOME_BANNER = 0x2222;
    public static final int NET_COURSE_WATCH_NUM = 0x2258;
    public static final int NET_COURSE_WATCH_DURATION = 0x2259;


    /**
     * The keys 0x223e through 0x2248 form one unbroken run covering VIP content, pricing and order
     * handling.
     */
    public static final int NET_VIP_MAIN_COURSE_RECOMMEND = 0x223e;
    public static final int NET_VIP_MAIN_LIVE_RECOMMEND = 0x223f;
    public static final int NET_VIP_MAIN_PRICES = 0x2240;
    public static final int NET_VIP_MAIN_PRIVILEGE = 0x2241;
    public static final int NET_VIP_MAIN_PRIVILEGE_CHILD = 0x2242;
    public static final int NET_VIP_CREATE_ORDER_PLACE = 0x2243;
    public static final int NET_PAY_AK = 0x2244;
    public static final int NET_VIP_ORDER_STATUS_CHANGE = 0x2245;
    public static final int NET_VIP_ORDER_DETALIS = 0x2246;
    public static final int NET_ORDER_LIST = 0x2247;
    public static final int NET_VIP_ORDER_CANCEL = 0x2248;


    /**
     * The teacher course key is 0x223c, while the live keys here start a separate run at 0x6680
     * and continue through 0x6687.
     */
    public static final int NET_TEACHER_COURSE = 0x223c;
    public static final int NET_LIVE_BANNER = 0x6680;
    public static final int NET_LIVE_LIST = 0x6681;
    public static final int NET_LIVE_NOTICE = 0x6682;
    public static final int NET_LIVE_INFO = 0x6683;
    public static final int NET_LIVE_PLAY_AUTH = 0x6684;
    public static final int NET_LIVE_CREATE_ORDER = 0x6685;
    public static final int NET_LIVE_COMMENT_LIST = 0x6686;
    public static final int NET_LIVE_COMMENT_ADD = 0x6687;

    /**
     * The binding keys 0x1120 to 0x1124 follow directly after the login keys that end at 0x111f.
     */
    public static final int NET_USER_QUERY_THIRD_BINDING = 0x1120;
    public static final int NET_USER_ADD_BINGDING = 0x1121;
    public static final int NET_USER_REMOVE_BINGDING = 0x1122;
    public static final int NET_USER_REMOVE_BINGDING_PHONE = 0x1123;
    public static final int NET_USER_UPDATE_BINGDING_PHONE = 0x1124;

    /**
     * The order and payment keys use 0x8000 to 0x8006. The auth and code-check keys below continue
     * the run from 0x8007 to 0x8009.
     */
    public static final int NET_ORDER_INFO = 0x8000;//订单信息
    public static final int NET_ORDER_CANCEL = 0x8001;// 订单取消
    public static final int NET_ORDER_CCREATE_FREE = 0x8002;// 创建0元订单
    public static final int NET_ORDER_CCREATE_PAY = 0x8003;// 创建需要付款的订单
    public static final int NET_ORDER_PAY_WITH_ALI = 0x8004;// 使用支付宝付款
    public static final int NET_ORDER_PAY_WITH_WX = 0x8005;// 使用微信支付
    public static final int NET_QB_RECORD = 0x8006;// 现金红包有效期列表
    /**
     * 0x4444 is the only key in its range; no other value here starts with 0x4.
     */
    public static final int NET_PAY_UNIFIED_ORDER = 0x4444;// 支付统一下单

    /**
     * The cookbook keys share the 0x2251 to 0x225b span. NET_COOKBOOK_LIST (0x2251) is declared
     * much further down.
     */
    public static final int NET_HOME_COOKBOOKS = 0x225b;
    public static final int NET_COOKBOOK_ADD_COURSE = 0x2253;
    public static final int NET_COOKBOOK_CREATE = 0x2252;
    public static final int NET_COOKBOOK_DELETE = 0x2255;
    public static final int NET_COOKBOOK_UPDATE = 0x2256;
    public static final int NET_COOKBOOK_DETALIS = 0x2257;
    public static final int NET_COOKBOOK_REMOVE_COURSE = 0x2254;

    public static final int NET_COURSE_PLAY_HISTORY = 0x6688;

    /**
     * These two keys continue the 0x80xx order series at 0x8007 and 0x8008.
     */
    public static final int NET_AUTH_REAL_TOKEN = 0x8007;// 获取实名认证token
    public static final int NET_AUTH_REAL_RESULT = 0x8008;// 实名认证结果


    /**
     * 0x6691 is the highest key in the 0x66xx series and directly follows the creation comment
     * list key at 0x6690.
     */
    public static final int NET_USER_EXAM_PAPER_LIST = 0x6691;// 考卷

    /**
     * 0x6667 falls between the teacher list key at 0x6666 and the banner key at 0x6668.
     */
    public static final int NET_NEW_COURSE_LIST = 0x6667;


    public static final int NET_TEACHER_LIST = 0x6666;
    public static final int NET_TEACHER_INFO = 0x6672;
    public static final int NET_COURSE_BY_TEACHERID = 0x6671;

    /**
     * The creation keys run from 0x6689 to 0x6690. In hex the value after 0x668f is 0x6690, so the
     * run has no gap.
     */
    public static final int NET_USER_CREATION_UPLOAD = 0x6689;
    public static final int NET_USER_CREATION_LIST = 0x668a;
    public static final int NET_USER_CREATION_INFO = 0x668b;
    public static final int NET_USER_CREATION_ADD_PARISE = 0x668c;
    public static final int NET_USER_CREATION_CANCEL_PARISE = 0x668d;
    public static final int NET_USER_CREATION_COMMENT_ADD_PARISE = 0x668e;
    public static final int NET_USER_CREATION_COMMENT_UPLOAD = 0x668f;
    public static final int NET_USER_CREATION_COMMENT_LIST = 0x6690;


    /**
     * The 0x7777 to 0x777c keys are mixed with NET_USER_GET_CODE (0x1113) and
     * NET_USER_CHECK_CODE_AUTH (0x8009), so the names in this block do not share a value range.
     */
    public static final int NET_MWXY_PATTERN_LIST = 0x7777;
    public static final int NET_USER_GET_CODE = 0x1113;//获取验证码
    public static final int NET_USER_CHECK_CODE = 0x777c;
    public static final int NET_USER_IS_SIGN = 0x7779;
    public static final int NET_USER_SIGN = 0x777a;
    public static final int NET_USER_SIGN_DAY = 0x777b;
    public static final int NET_MWXY_PATTERN_DETAILS = 0x7778;
    public static final int NET_USER_CHECK_CODE_AUTH = 0x8009;


    /**
     * The purchased and course-order keys take 0x2275 to 0x2279, right after the offline payment
     * keys end at 0x2274.
     */
    public static final int NET_PURCHASED_ONLINE_COURSE = 0x2275;
    public static final int NET_USER_ONLINE_COURSE_ORDER = 0x2276;
    public static final int NET_USER_ONLINE_COURSE_CHANGE_STATUS = 0x2277;
    public static final int NET_USER_OFFLINE_COURSE_ORDER = 0x2278;
    public static final int NET_USER_OFFLINE_COURSE_FEEDBACK = 0x2279;

    /**
     * 0x6670 comes one after 0x6669 in hex (26224 after 26217 in decimal), so it is not ten past
     * it.
     */
    public static final int NET_ALL_COURSE_LIST = 0x6670;//所有课程
    public static final int NET_COURSE_SUBJECT = 0x223a;
    public static final int NET_COURSE_SUBJECT_CHILD = 0x223b;

    /**
     * The article keys run from 0x2260 to 0x2264 with no gaps.
     */
    public static final int NET_ARTICLE_ADD_COLLECTION = 0x2260;

    public static final int NET_ARTICLE_CANCEL_COLLECTION = 0x2261;
    public static final int NET_ARTICLE_ADD_COMMENT = 0x2262;
    public static final int NET_ARTICLE_ADD_PRAISE = 0x2263;
    public static final int NET_ARTICLE_QUERY_COMMENTS = 0x2264;

    public static final int NET_COOKBOOK_LIST = 0x2251;

    /**
     * The offline keys fill 0x2265 to 0x2274 without gaps. 0x226e and 0x226f are the comment and
     * shop keys declared below.
     */
    public static final int NET_OFFLINE_SERVICES_INFO = 0x2265;

    public static final int NET_OFFLINE_CITY = 0x2266;
    public static final int NET_OFFLINE_SCENES = 0x2267;

    //系统消息
    public static final int NET_SYS_MESSEGE = 0x2268;
    //意见反馈
    public static final int NET_SYS_FEEDBACK = 0x2269;
    //线下课程服务人员信息
    public static final int NET_OFFLINE_MEMBER_INFO = 0x226a;
    //线下课程一卡通优惠卷列表
    public static final int NET_OFFLINE_VOUCHER_LIST = 0x226b;
    //线下课程详情
    public static final int NET_OFFLINE_DETAILS = 0x226c;
    //线下课程一天所有满足条件的时间
    public static final int NET_OFFLINE_TIME_WITH_DAY = 0x226d;
    //获取线下课程一卡通支付价格
    public static final int NET_OFFLINE_NEED_PAY_PRICE = 0x2270;
    //线下课程一卡通支付创建订单
    public static final int NET_OFFLINE_PAY_CREATE_ORDER = 0x2271;
    //线下课程一卡通支付订单状态修改
    public static final int NET_OFFLINE_PAY_ORDER_CHANGE_STATUS = 0x2272;
    //线下课程支付订单详情
    public static final int NET_OFFLINE_PAY_ORDER_DETAILS = 0x2273;
    //线下课程支付订单取消
    public static final int NET_OFFLINE_PAY_ORDER_CANCEL = 0x2274;

    /**
     * The search key is 0x1128 but is declared before 0x1125 to 0x1127. NET_TOPIC_COURSE_LIST at
     * 0x1139 is the last value of the 0x11xx series.
     */
    public static final int NET_SEARCH_LIST = 0x1128;
    public static final int NET_MENU_LIST = 0x1125;
    public static final int NET_SUBJECT_LIST = 0x1126;
    public static final int NET_COURSE_LIST = 0x1127;
    public static final int NET_TOPIC_COURSE_LIST = 0x1139;

    /**
     * The basket keys jump from 0x1129 to 0x1130, which is 4393 to 4400 in decimal, and end at
     * 0x1138. No value between 0x112a and 0x112f is used.
     */
    public static final int NET_FOOD_BASKET_LIST = 0x1129;
    public static final int NET_FOOD_BASKET_CREATE = 0x1130;
    public static final int NET_FOOD_BASKET_DELETE = 0x1131;
    public static final int NET_FOOD_BASKET_FOOD_SELECTALL = 0x1132;
    public static final int NET_FOOD_BASKET_FOOD_CANCELALL = 0x1133;
    public static final int NET_FOOD_BASKET_CLEAR = 0x1134;
    public static final int NET_FOOD_BASKET_FOOD_SELECT = 0x1135;
    public static final int NET_FOOD_BASKET_FOOD_CANCEL = 0x1136;
    public static final int NET_FOOD_BUY_LIST = 0x1137;
    public static final int NET_FOOD_BUY_LIST_CLEAR = 0x1138;

    public static final int NET_OFFLINE_COURSE_COMMENTS = 0x226e;
    public static final int NET_OFFLINE_SHOP_INFO = 0x226f;

    /**
     * The login and user keys cover 0x1110 to 0x111f in full, but they are split across this
     * block, the next blocks and NET_USER_GET_CODE above.
     */
    public static final int NET_USER_PWD_LOGIN = 0x111d;
    public static final int NET_USER_THIRD_LOGIN = 0x111e;
    public static final int NET_USER_THIRD_BINDING = 0x111f;
    public static final int NET_USER_INFO = 0x111c;
    public static final int NET_USER_SET_PWD = 0x1114;
    public static final int NET_USER_FAST_LOGIN = 0x1111;//快速登录
    public static final int NET_USER_MSG_SIGN = 0x1112;//消息推送标记


    /**
     * The address, avatar, image and city keys below fill the rest of the 0x1110 to 0x111f run.
     */
    public static final int NET_USER_UPDATE_INFO = 0x111a;
    public static final int NET_USER_DEL_ADDRESS = 0x1118;

    public static final int NET_USER_EDIT_ADDRESS = 0x1117;
    public static final int NET_USER_ADDRESS_LIST = 0x1115;
    public static final int NET_USER_UPDATE_AVATAR = 0x111b;

    public static final int NET_USER_LOGIN_OUT = 0x1110;

    public static final int NET_USER_UPDATE_IMG = 0x1119;

    public static final int NET_CITY_LIST = 0x1116;

    /**
     * This is the 0x3008 value that the home course block skips.
     */
    public static final int NET_VIP_COURSE_LIST = 0x3008;
    /**
     * The result codes 0, 1 and 2 lie below the smallest request key (0x1110). A result code can
     * therefore never be mistaken for a request key, and the result codes must stay distinct from
     * each other.
     */
    public static final int RESULT_SUCCESS = 0x0;

    /**
     * A value of 1 marks failure, separate from success (0) and error (2).
     */
    public static final int RESULT_FAIL = 0x1;

    /**
     * Error has its own code, 2, which is distinct from the failure code 1.
     */
    public static final int RESULT_ERROR = 0x2;


}
