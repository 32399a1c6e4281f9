/*
 * Declares the app's HTTP backend as a Retrofit service interface: home and banner content,
 * courses and live streams, short videos, login and account binding, payments and orders,
 * favorites, cookbooks and a course basket, offline reservations, coupons, and usage statistics.
 * It holds no state; Retrofit builds an implementation from the annotations, mapping each method
 * to one request where @Query values are appended to the URL, @Path values are substituted into
 * the path, and @Field values form a url-encoded body. Every method returns a Flowable of a Result
 * wrapping the declared payload type, so Retrofit needs an RxJava Flowable call adapter, and the
 * declared type decides how the response body is decoded.
 */
package com.cyririo.repository.net;

import com.cyririo.repository.entity.MWActivation;
import com.cyririo.repository.entity.MWAddress;
import com.cyririo.repository.entity.MWAppUpdate;
import com.cyririo.repository.entity.MWBinding;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWCourseDataStatistics;
import com.cyririo.repository.entity.MWCourseDetails;
import com.cyririo.repository.entity.MWCourseVideo;
import com.cyririo.repository.entity.MWCourseVisiteRecord;
import com.cyririo.repository.entity.MWOfflineNeedPayPrice;
import com.cyririo.repository.entity.MWOnlineService;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.MWPhotoCard;
import com.cyririo.repository.entity.MWReservationCity;
import com.cyririo.repository.entity.MWReservationMemberInfo;
import com.cyririo.repository.entity.MWRole;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.MWVipRecord;
import com.cyririo.repository.entity.RealAuth;
import com.cyririo.repository.entity.ReciveQBEntity;
import com.cyririo.repository.entity.SignResult;
import com.cyririo.repository.entity.encapsulation.DataArticleTypeListEntity;
import com.cyririo.repository.entity.encapsulation.DataCouponChannelPageEntity;
import com.cyririo.repository.entity.encapsulation.DataCouponPageEntity;
import com.cyririo.repository.entity.encapsulation.DataCreationPageEntity;
import com.cyririo.repository.entity.encapsulation.DataExaminationPaperPageEntity;
import com.cyririo.repository.entity.encapsulation.DataFavoritePageEntity;
import com.cyririo.repository.entity.encapsulation.DataHomeMWCommodity;
import com.cyririo.repository.entity.encapsulation.DataHomeMWPhotoCardEntity;
import com.cyririo.repository.entity.encapsulation.DataHomeRecommendEntity;
import com.cyririo.repository.entity.encapsulation.DataMWArticlePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWAssortmentEntity;
import com.cyririo.repository.entity.encapsulation.DataMWBannerEntity;
import com.cyririo.repository.entity.encapsulation.DataMWBasketListEntity;
import com.cyririo.repository.entity.encapsulation.DataMWBuyListEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCommentEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCookbookDetails;
import com.cyririo.repository.entity.encapsulation.DataMWCookbookPageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCourseBannerEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWOfflineCourseEvaluatePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWOfflineShopEntity;
import com.cyririo.repository.entity.encapsulation.DataMWOrderPageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWPackageCourse;
import com.cyririo.repository.entity.encapsulation.DataMWRankEntity;
import com.cyririo.repository.entity.encapsulation.DataMWRecommendEntity;
import com.cyririo.repository.entity.encapsulation.DataMWSearchEntity;
import com.cyririo.repository.entity.encapsulation.DataMWSenceEntity;
import com.cyririo.repository.entity.encapsulation.DataMWShopVoucherEntity;
import com.cyririo.repository.entity.encapsulation.DataMWSubjectEntity;
import com.cyririo.repository.entity.encapsulation.DataMWSysMessegePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWTeacherEntity;
import com.cyririo.repository.entity.encapsulation.DataMWVideoCourseKpointEntity;
import com.cyririo.repository.entity.encapsulation.DataMWVipEntity;
import com.cyririo.repository.entity.encapsulation.DataMenuEntity;
import com.cyririo.repository.entity.encapsulation.DataOfflineDetailsEntity;
import com.cyririo.repository.entity.encapsulation.DataOfflineOrderDetailEntity;
import com.cyririo.repository.entity.encapsulation.DataQBRecordEntity;
import com.cyririo.repository.entity.encapsulation.DataReplyMessegeDetails;
import com.cyririo.repository.entity.encapsulation.DataSearchResultEntity;
import com.cyririo.repository.entity.encapsulation.DataShortVideoEntity;
import com.cyririo.repository.entity.encapsulation.DataSplashEntity;
import com.cyririo.repository.entity.encapsulation.DataSubjectEntity;
import com.cyririo.repository.entity.encapsulation.DataTabEntity;
import com.cyririo.repository.entity.encapsulation.DataTeacherCourse;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.cyririo.repository.entity.encapsulation.MWOfflineCoursePageEntity;
import com.google.gson.JsonObject;
import com.xinhua.easypay.base.WXSign;
import com.zc.common.widget.jdaddress.bean.City;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 美外相关接口
 *
 */

public interface IMWApi {
    /**
     * 头像进入APP广告位
     *
     * @return
     */
    @GET("/app/index/banner")
    Flowable<Result<DataSplashEntity>> querySplashAd(@Query("KeyWord") String key);

    /**
     * 首页中间导航栏
     *
     * @return
     */
    @GET("/app/index/midNavigation")
    Flowable<Result<DataTabEntity>> queryHomeTabs();

    /**
     * logo小图标
     *
     * @return
     */
    @GET("/app/logo2")
    Flowable<Result<DataMenuEntity>> queryMenuIcon(@Query("type") int key);

    /**
     * 商城倒计时切换广告位
     *
     * @return
     */
    @GET("/app/index/banner")
    Flowable<Result<DataHomeMWCommodity>> queryMWBannerList(@Query("KeyWord") String key);

    /**
     * Sends the same request as querySplashAd and queryMWBannerList to /app/index/banner; only the
     * KeyWord value picks which banner set comes back. Its signature matches queryMWBannerList
     * exactly, so both decode the response into DataHomeMWCommodity.
     */
    @GET("/app/index/banner")
    Flowable<Result<DataHomeMWCommodity>> queryHomeCommodityList(@Query("KeyWord") String key);

    /**
     * Again hits /app/index/banner with a KeyWord, but decodes the body as
     * DataMWCourseBannerEntity. The caller's KeyWord must select a banner set whose JSON fits that
     * type, since the same path serves several payload shapes.
     */
    @GET("/app/index/banner")
    Flowable<Result<DataMWCourseBannerEntity>> queryCourseHomeBanner(@Query("KeyWord") String key);

    /**
     * 获取首页推荐列表
     *
     * @return
     */
    @GET("/app/index/recommendClassifyDetail")
    Flowable<Result<DataHomeRecommendEntity>> queryHomeFoodList();

    /***
     * 首页推荐
     * @param currentPage
     * @return
     */
    @GET("/app/index/recommend")
    Flowable<Result<HomeRecommend>> queryHomeRecommendList(@Query("classifyId") int classifyId,
                                                           @Query("page.currentPage") int currentPage,
                                                           @Query("page.pageSize") int pageSize);

    /**
     * Pages through /app/index/subjectCourse filtered by subject, member type and an order value.
     * It sends no page.pageSize, unlike changeHomeClassifyList and queryVipCourseList on the same
     * path. Retrofit sends only the parameters declared on each method, so the server's default
     * page size applies here.
     */
    @GET("/app/index/subjectCourse")
    Flowable<Result<HomeRecommend>> querySubjectCourse(@Query("subjectId") int subjectId,
                                                       @Query("membertype") int membertype,
                                                       @Query("order") int order,
                                                       @Query("page.currentPage") int currentPage);

    /**
     * Same /app/index/recommend request as queryHomeRecommendList minus page.pageSize, so paging
     * relies on the server's default size. The name is unusual; it does not change the request.
     */
    @GET("/app/index/recommend")
    Flowable<Result<HomeRecommend>> queryHomeFoodList1or2or3(@Query("classifyId") int classifyId,
                                                             @Query("page.currentPage") int currentPage);

    /**
     * 获取首页分类列表
     *
     * @return
     */
    @GET("/app/index/subjectList2")
    Flowable<Result<DataMWRecommendEntity>> queryHomeClassify();

    /**
     * 获取首页推荐列表
     *
     * @return
     */
    @GET("/app/index/recommend")
    Flowable<Result<HomeRecommend>> changeHomeRecommendList(@Query("classifyId") int classifyId,
                                                            @Query("page.currentPage") int currentPage,
                                                            @Query("page.pageSize") int pageSize,
                                                            @Query("change") int change);

    /**
     * 获取首页分类列表
     *
     * @return
     */
    @GET("/app/index/subjectCourse")
    Flowable<Result<HomeRecommend>> changeHomeClassifyList(@Query("subjectId") int subjectId,
                                                           @Query("page.currentPage") int currentPage,
                                                           @Query("page.pageSize") int pageSize,
                                                           @Query("change") int change);

    /**
     * 厨房分享
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("/app/delicacyCard/list")
    Flowable<Result<DataHomeMWPhotoCardEntity>> queryHomePhotoList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * 获取短视频列表
     *
     * @param user_id
     * @param currentPage
     * @return
     */
    @GET("/app/tencentCloud/media/mediaList")
    Flowable<Result<DataShortVideoEntity>> queryHomeShortVideoList(@Query("user_id") int user_id,
                                                                   @Query("currentPage") int currentPage);

    /**
     * 获取短视频详情
     *
     * @param user_id
     * @param mediaId
     * @return
     */
    @GET("/app/tencentCloud/media/mediaInfo")
    Flowable<Result<DataShortVideoEntity>> queryMediaInfo(@Query("user_id") int user_id,
                                                          @Query("media_id") int mediaId);

    /**
     * 删除视频
     *
     * @param mediaFileId
     */
    @GET("/app/tencentCloud/media/cancleMedia")
    Flowable<Result<DataShortVideoEntity>> canceleMedia(@Query("media_file_id") String mediaFileId);

    /**
     * 编辑简介
     *
     * @param mediaFileId
     */
    @GET("/app/tencentCloud/media/editDescription")
    Flowable<Result<DataShortVideoEntity>> editMediaTitle(@Query("media_file_id") String mediaFileId,
                                                          @Query("media_title") String title,
                                                          @Query("media_description") String description);

    /**
     * 取消点赞视频
     *
     * @param user_id
     * @param mediaId
     */
    @GET("/app/tencentCloud/media/canclePraiseMedia")
    Flowable<Result<DataShortVideoEntity>> canclePraiseMedia(@Query("user_id") int user_id,
                                                             @Query("media_id") int mediaId);

    /**
     * 点赞视频
     *
     * @param user_id
     * @param mediaId
     */
    @GET("/app/tencentCloud/media/praiseMedia")
    Flowable<Result<DataShortVideoEntity>> praiseMedia(@Query("user_id") int user_id,
                                                       @Query("media_id") int mediaId);

    /**
     * 取消关注用户
     *
     * @param user_id
     * @param focus_user_id
     */
    @GET("/app/tencentCloud/media/cancleFocusUser")
    Flowable<Result<DataShortVideoEntity>> cancleFocusUser(@Query("user_id") int user_id,
                                                           @Query("focus_user_id") int focus_user_id);

    /**
     * 关注用户
     *
     * @param user_id
     * @param focus_user_id
     */
    @GET("/app/tencentCloud/media/focusUser")
    Flowable<Result<DataShortVideoEntity>> focusUser(@Query("user_id") int user_id,
                                                     @Query("focus_user_id") int focus_user_id);

    /**
     * 获取”我“视频列表
     *
     * @param user_id
     * @param currentPage
     * @return
     */
    @GET("/app/tencentCloud/media/userMediaList")
    Flowable<Result<DataShortVideoEntity>> queryShortVideoListByUid(@Query("user_id") int user_id,
                                                                    @Query("media_user_id") int media_user_id,
                                                                    @Query("currentPage") int currentPage);

    /**
     * 获取首页推荐视频列表
     *
     * @return
     */
    @GET("/app/index/course/1")
    Flowable<Result<List<MWCourse>>> queryHomeHotList();

    /**
     * 获取首页菜单列表
     *
     * @return
     */
    @GET("/app/userMenu/menuList?user_id=1")
    Flowable<Result<DataMWCookbookPageEntity>> queryHomeCookbookList();

    /**
     * 获取直播课程列表
     *
     * @return
     */
    @GET("/app/live/list")
    Flowable<Result<DataMWCoursePageEntity>> getLiveNotice(@Query("page.currentPage") int currentPage,
                                                           @Query("queryCourse.status") int status);

    /**
     * 获取直播课程列表
     *
     * @return
     */
    @GET("/app/star/live")
    Flowable<Result<DataMWCoursePageEntity>> queryLiveCourseList(@Query("page.currentPage") int currentPage);

    /**
     * 明星大咖最新
     *
     * @return
     */
    @GET("/app/star/new")
    Flowable<Result<DataMWCoursePageEntity>> queryNewCourseList(@Query("page.currentPage") int currentPage);

    /**
     * 查看视频详情1
     *
     * @return
     */
    @GET("/app/valueadded/courseinfo")
    Flowable<Result<MWCourse>> queryVideoCourseInfo(@Query("userid") int userid,
                                                    @Query("courseid") int courseid);

    /**
     * 查看视频详情2
     *
     * @return
     */
    @GET("/app/valueadded/coursechapter2")
    Flowable<Result<DataMWVideoCourseKpointEntity>> queryDownloadList(@Query("userid") int userid,
                                                                      @Query("courseid") int courseid);

    /**
     * 查看视频详情3
     *
     * @return
     */
    @GET("/app/check/kpoint")
    Flowable<Result<MWCourseVideo>> queryWebcastPlayAuth(@Query("userId") int userId,
                                                         @Query("kpointId") int kpointId);

    /**
     * Fetches the package catalog for one course as DataMWPackageCourse. The keys are lowercase
     * userid and courseid, as in queryVideoCourseInfo, while other endpoints use userId. Query
     * keys are case-sensitive, so each method must keep the exact spelling in its annotation.
     */
    @GET("/app/valueadded/packageCourse")
    Flowable<Result<DataMWPackageCourse>> queryPackageCatalog(@Query("userid") int userid,
                                                              @Query("courseid") int courseid);

    /****************************美外相关接口分割线*********************************/
    /**
     * 获取短信验证码
     *
     * @param sendType
     * @param mobile
     * @return
     */
    @GET("/app/sendMobileMessage")
    Flowable<Result<String>> getPhoneCode(@Query("sendType") String sendType,
                                          @Query("mobile") String mobile,
                                          @Query("mobileType") String mobileType,
                                          @Query("sgin") String sign);

    /**
     * 第一次获取短信验证码需要的签名
     *
     * @param mobile
     * @return
     */
    @GET("/app/getMobileKey")
    Flowable<Result<String>> getSign(@Query("mobileType") String mobileType, @Query("mobile") String mobile);

    /**
     * 登录
     *
     * @param mobile
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/app/login")
    Flowable<Result<DataUserInfoEntity>> passwordLogin(@Field("account") String mobile,
                                                       @Field("userPassword") String password);

    /**
     * 获取签到姿势 WithUser
     *
     * @return
     */
    @GET("/app/integral/signinview")
    Flowable<Result<SignResult>> querySignDayWithUser(@Query("userId") int user_id);

    /**
     * 是否签过到
     *
     * @param user_id
     * @return
     */
    @GET("/app/integral/issignin")
    Flowable<Result<Integer>> queryIsSign(@Query("userId") int user_id);

    /**
     * 签到 WithUser
     *
     * @return
     */
    @GET("/app/integral/signin")
    Flowable<Result<String>> signWithUser(@Query("userId") int user_id);

    /**
     * 获取后台用户信息
     *
     * @param userId
     * @param token
     * @param deviceType
     * @param nowUserId
     * @return
     */
    @GET("/app/user/info")
    Flowable<Result<JsonObject>> getUserInfo(@Query("userId") int userId,
                                             @Query("device_token") String token,
                                             @Query("device_type") String deviceType,
                                             @Query("now_user_id") Integer nowUserId);


    /**
     * 课堂内容
     *
     * @return
     */
    @GET("/app/menu/findCourseBySecondSubject/{subjectId}")
    Flowable<Result<DataMWSubjectEntity>> getSubjectList(@Path("subjectId") int subjectId);

    /**
     * 课堂内容
     *
     * @return
     */
    @GET("/app/menu/findCourseByThirdSubject/{parentId}/{thirdSubjectId}")
    Flowable<Result<DataMWCoursePageEntity>> getCourseList(@Path("parentId") int parentId,
                                                           @Path("thirdSubjectId") int thirdSubjectId,
                                                           @Query("page.currentPage") int currentPage);

    /**
     * 课堂内容
     *
     * @return
     */
    @GET("/app/index/sonSubjectList")
    Flowable<Result<DataMWSubjectEntity>> querySonSubject(@Query("subjectId") int subjectId);

    /**
     * 课堂内容
     *
     * @return
     */
    @GET("/app/menu/findCourseByThirdSubject/{parentId}/{thirdSubjectId}")
    Flowable<Result<DataMWCoursePageEntity>> queryCourseListWithSize(@Path("parentId") int parentId,
                                                                     @Path("thirdSubjectId") int thirdSubjectId,
                                                                     @Query("page.pageSize") int size);

    /**
     * 查看最新排行接口
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("/app/rankingList/new")
    Flowable<Result<DataMWCoursePageEntity>> queryNewRank(@Query("currentPage") int currentPage,
                                                          @Query("pageSize") int pageSize);

    /**
     * 查看最佳排行接口
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("/app/rankingList/best")
    Flowable<Result<DataMWCoursePageEntity>> queryBestRank(@Query("currentPage") int currentPage,
                                                           @Query("pageSize") int pageSize);


    /**
     * 查看最热排行接口
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("/app/rankingList/popularity")
    Flowable<Result<DataMWCoursePageEntity>> queryHotRank(@Query("currentPage") int currentPage,
                                                          @Query("pageSize") int pageSize);

    /**
     * 获取全部排行榜目录
     *
     * @return
     */
    @GET("/app/rankingList/menu")
    Flowable<Result<DataMWRankEntity>> queryRankMenu();

    /**
     * 查看排行版详情
     *
     * @param ranking_id
     * @param type
     * @param currentPage
     * @param pageSize
     * @return
     */
    @GET("/app/rankingList/list")
    Flowable<Result<DataMWCoursePageEntity>> queryRankList(@Query("ranking_id") int ranking_id,
                                                           @Query("type") int type,
                                                           @Query("currentPage") int currentPage,
                                                           @Query("pageSize") int pageSize);

    /**
     * 查看所有课程接口
     *
     * @param sort
     * @return
     */
    @GET("/app/star/list")
    Flowable<Result<DataMWCoursePageEntity>> queryAllCourseList(@Query("sort") int sort,
                                                                @Query("page.currentPage") int currentPage);

    /**
     * 根据二级分类获取课程列表
     *
     * @return
     */
    @GET("/app/course/findCourseBySecondSubject/{secondSubjectId}")
    Flowable<Result<DataMWCoursePageEntity>> queryCourseWithSecondSubjectId(@Path("secondSubjectId") int secondSubjectId,
                                                                            @Query("page.pageSize") int pageSize);

    /**
     * 根据老师id获取课程列表
     *
     * @return
     */
    @GET("/app/teacher/findCoursePageByTeacherId/{teacherId}")
    Flowable<Result<DataTeacherCourse>> findCoursePageByTeacherId(@Path("teacherId") int teacherId,
                                                                  @Query("page.currentPage") int currentPage);

    /**
     * 获取主讲老师列表
     *
     * @return
     */
    @GET("/app/teacher/list")
    Flowable<Result<DataMWTeacherEntity>> queryTeacherList(@Query("page.currentPage") int currentPage);

    /**
     * 获取主讲老师信息
     *
     * @return
     */
    @GET("/app/teacher/info")
    Flowable<Result<DataTeacherCourse>> queryTeacherInfoById(@Query("teacherId") int teacherId);

    /**
     * 注册
     *
     * @param mobile
     * @param mobileCode
     * @param source
     * @return
     */
    @GET("/app/registerorlogin")
    Flowable<Result<DataUserInfoEntity>> fastLogin(@Query("mobile") String mobile,
                                                   @Query("code") String mobileCode,
                                                   @Query("source") String source);

    /**
     * 绑定并登陆接口
     *
     * @param mobile
     * @param mobileCode
     * @param source
     * @param cusName
     * @param appId
     * @param unionid
     * @param appType
     * @param photo
     * @return
     */
    @GET("/app/loginBinding3")
    Flowable<Result<DataUserInfoEntity>> loginBinding(@Query("mobile") String mobile,
                                                      @Query("mobileCode") String mobileCode,
                                                      @Query("source") String source,
                                                      @Query("cusName") String cusName,
                                                      @Query("appId") String appId,
                                                      @Query("unionid") String unionid,
                                                      @Query("appType") String appType,
                                                      @Query("photo") String photo,
                                                      @Query("device_token") String device_token,
                                                      @Query("device_type") String device_type);

    /**
     * 重置登录密码接口
     *
     * @param retrieveType
     * @param mobileOrEmail
     * @param code
     * @param newPwd
     * @param confirmPwd
     * @return
     */
    @FormUrlEncoded
    @POST("/app/retrievePwd")
    Flowable<Result<String>> resetPwd(@Field("retrieveType") String retrieveType,
                                      @Field("mobileOrEmail") String mobileOrEmail,
                                      @Field("code") String code,
                                      @Field("newPwd") String newPwd,
                                      @Field("confirmPwd") String confirmPwd);

    /**
     * 获取用户绑定列表
     *
     * @param userId
     * @return
     */
    @GET("/app/queryUserBundling")
    Flowable<Result<List<MWBinding>>> queryUserBinding(@Query("userId") int userId);

    /**
     * 解除绑定
     *
     * @param userId
     * @param id
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("/app/unBundling")
    Flowable<Result<String>> unBundling(@Field("userId") int userId, @Field("id") int id, @Field("userPassword") String password);

    /**
     * Changes the user's bound mobile number by sending userId, the new mobile and a verification
     * code as query parameters. The server replies with the user as MWUser, so callers can refresh
     * their cached user from the result instead of issuing a separate info request.
     */
    @GET("/app/uc/updateMobile")
    Flowable<Result<MWUser>> updateMobile(@Query("userId") int userId,
                                          @Query("mobile") String mobile,
                                          @Query("code") String code);

    /**
     * Removes a mobile binding identified only by the mobile number and its code; unlike
     * updateMobile, no userId is sent. Both values travel in the URL query string of a GET
     * request.
     */
    @GET("/app/uc/delMobile")
    Flowable<Result<String>> delMobile(@Query("mobile") String mobile, @Query("code") String code);

    /**
     * 绑定第三方
     *
     * @param appId
     * @param appType qq或者wechat
     * @param name
     * @param unionid
     * @return
     */
    @GET("/app/appLoginReturn")
    Flowable<Result<JsonObject>> thirdLogin(@Query("appId") String appId,
                                            @Query("unionid") String unionid,
                                            @Query("wxunionid") String wxUnionid,
                                            @Query("appType") String appType,
                                            @Query("cusName") String name);

    /**
     * 绑定微信
     *
     * @param appId
     * @param unionid
     * @param wxUnionid
     * @param appType
     * @param name
     * @param deviceToken
     * @param deviceType
     * @return
     */
    @GET("/app/appLoginReturn")
    Flowable<Result<JsonObject>> wechatLogin(@Query("appId") String appId,
                                             @Query("unionid") String unionid,
                                             @Query("wxunionid") String wxUnionid,
                                             @Query("appType") String appType,
                                             @Query("cusName") String name,
                                             @Query("device_token") String deviceToken,
                                             @Query("device_type") String deviceType);

    /**
     * 增加绑定
     *
     * @param userId
     * @param cusName
     * @param appId
     * @param unionid
     * @param photo
     * @param appType
     * @return
     */
    @GET("/app/addBundling")
    Flowable<Result<String>> addBinding(@Query("userId") int userId,
                                        @Query("cusName") String cusName,
                                        @Query("appId") String appId,
                                        @Query("unionid") String unionid,
                                        @Query("appType") String appType,
                                        @Query("photo") String photo);

    /**
     * 根据id查看消息详情
     *
     * @param id
     * @return
     */
    @GET("/app/user/readMessage")
    Flowable<Result<DataReplyMessegeDetails>> queryReadMessage(@Query("receiveId") int id);

    /**
     * 查询用户回复列表
     *
     * @param userId
     * @param currentPage
     * @return
     */
    @GET("/app/user/reply")
    Flowable<Result<DataMWSysMessegePageEntity>> queryReplyMesseges(@Query("userId") int userId,
                                                                    @Query("page.currentPage") int currentPage);

    /**
     * 查询系统消息列表
     *
     * @param userId
     * @param currentPage
     * @return
     */
    @GET("/app/user/letter")
    Flowable<Result<DataMWSysMessegePageEntity>> querySysMesseges(@Query("userId") int userId,
                                                                  @Query("page.currentPage") int currentPage);

    /**
     * 统一下单
     *
     * @param goodsId
     * @return
     */
    @GET("/app/service/unifiedOrder")
    Flowable<Result<MWOrder>> payOrderWithSign(@Query("productId") String goodsId);

    /**
     * Logs the user out via an endpoint under /app/youzan, keyed by a lowercase userid parameter.
     * The result carries only a String message.
     */
    @GET("/app/youzan/loginout")
    Flowable<Result<String>> loginout(@Query("userid") int userid);


    /**
     * 获取微信支付签名
     *
     * @param productId
     * @return
     */
    @GET("/wx/unifiedOrder")
    Flowable<Result<WXSign>> payOrderWithWXSign(@Query("productId") String productId);


    /**
     * 支付宝支付签名
     *
     * @param productId
     * @return
     */
    @GET("/alipay/unifiedOrder")
    Flowable<Result<String>> payOrderWithAliSign(@Query("productId") String productId);

    /**
     * Sends the same productId query as payOrderWithAliSign, but the path has no leading slash.
     * Retrofit resolves a relative path against the base URL's path, while a leading slash
     * resolves against the host root, so the two give the same URL only when the base URL has no
     * path segment.
     */
    @GET("alipay/unifiedOrder")
    Flowable<Result<String>> requestAlipayUnifiedOrder(@Query("productId") String productId);

    /**
     * 查询用户美食卡列表
     *
     * @param user_id
     * @param currentPage
     * @return
     */
    @GET("delicacyCard/queryDelicacyCardListByUserId/{userId}")
    Flowable<Result<DataHomeMWPhotoCardEntity>> queryCardsWithUid(@Path("userId") int user_id,
                                                                  @Query("currentPage") int currentPage);

    /**
     * Adds a food card for a user and returns the created MWPhotoCard. The card and leaveMessage
     * strings go in the URL query, not a body. Retrofit URL-encodes them, so longer messages make
     * a longer request URL.
     */
    @GET("/app/delicacyCard/addDelicacyCard")
    Flowable<Result<MWPhotoCard>> submitFoodCard(@Query("userId") int userId,
                                                 @Query("card") String card,
                                                 @Query("leaveMessage") String leaveMessage);

    /**
     * 课程详细信息
     *
     * @param lid
     * @param user_id
     * @return
     */
    @GET("/app/showliveinfo/{lid}")
    Flowable<Result<MWCourseDetails>> queryWebcastInfo(@Path("lid") int lid,
                                                       @Query("userId") int user_id);

    /**
     * 创建订单
     *
     * @param userId
     * @param courseId
     * @return
     */
    @GET("/app/order/buyFreeCourse")
    Flowable<Result<MWOrder>> createFreeOrder(@Query("userId") int userId,
                                              @Query("courseId") int courseId,
                                              @Query("collegeId") int collegeId,
                                              @Query("reqChanle") String reqChanle);

    /**
     * 创建订单
     *
     * @param userId
     * @param courseId
     * @return
     */
    @GET("/app/pay/onlineCourse")
    Flowable<Result<MWOrder>> createPayOrder(@Query("userId") int userId,
                                             @Query("courseId") int courseId);


    /**
     * 美外币充值
     *
     * @param userId
     * @param amount
     * @return
     */
    @GET("/app/pay/recharge")
    Flowable<Result<MWOrder>> createPayOrderWithQB(@Query("userId") int userId,
                                                   @Query("amount") String amount);

    /**
     * Pages through the user's balance records, decoded as DataQBRecordEntity. Retrofit sends the
     * path literally, so the spelling in /app/accout/detailed_list must be kept exactly as
     * written. Changing it changes the endpoint being called.
     */
    @GET("/app/accout/detailed_list")
    Flowable<Result<DataQBRecordEntity>> queryQBRecord(@Query("userId") int userId,
                                                       @Query("page.currentPage") int currentPage);

    /**
     * 精品视界
     *
     * @return
     */
    @GET("/app/article/list")
    Flowable<Result<DataMWArticlePageEntity>> queryArticleList(@Query("type") int type,
                                                               @Query("currentPage") int currentPage);

    /**
     * 精品视界
     *
     * @return
     */
    @GET("/app/article/typeList")
    Flowable<Result<DataArticleTypeListEntity>> queryArticleTypes();

    /**
     * 设置用户个人信息
     *
     * @param user_id
     * @param realName
     * @param name
     * @param gender
     * @param birthday
     * @param height
     * @param weight
     * @param targetTitle
     * @param target_weight
     * @param complete_time
     * @param targetCalorie
     * @param userInfo
     * @return
     */
    @GET("/app/user/update/info")
    Flowable<Result<String>> uploadUserInfo(@Query("user.id") int user_id,
                                            @Query("user.realname") String realName,
                                            @Query("user.nickname") String name,
                                            @Query("user.gender") Integer gender,
                                            @Query("birthday") String birthday,
                                            @Query("height") String height,
                                            @Query("weight") String weight,
                                            @Query("target_title") String targetTitle,
                                            @Query("target_weight") String target_weight,
                                            @Query("target_complete_time") String complete_time,
                                            @Query("target_calorie") String targetCalorie,
                                            @Query("user.userInfo") String userInfo);

    /**
     * 设置用户deviceToken
     *
     * @param userId
     * @param deviceToken
     * @param deviceType
     * @return
     */
    @GET("/app/user/update/info")
    Flowable<Result<String>> updateUserDeviceToken(@Query("user.id") int userId,
                                                   @Query("device_token") String deviceToken,
                                                   @Query("device_type") String deviceType);

    /**
     * 上传用户头像
     *
     * @param user_id
     * @param photo
     * @return
     */
    @GET("/app/user/avatar")
    Flowable<Result<String>> uploadUserAvatar(@Query("userId") int user_id, @Query("avatar") String photo);

    /**
     * 根据课程id获取专题
     *
     * @param courseId
     * @return
     */
    @GET("/app/course/findSubjectByCourseId/{curseId}")
    Flowable<Result<DataSubjectEntity>> querySubjectWithCourseId(@Path("curseId") int courseId);

    /**
     * 用户充值转增校验
     *
     * @param user_id
     * @param idnumber
     * @param name
     * @return
     */
    @GET("/app/user/checkGive")
    Flowable<Result<String>> checkGive(@Query("userId") int user_id,
                                       @Query("idNo") String idnumber,
                                       @Query("graduate_name") String name);

    /**
     * 用户充值转增验证接口
     *
     * @param user_id
     * @param idnumber
     * @param name
     * @return
     */
    @GET("/app/user/validateCheckGive")
    Flowable<Result<ReciveQBEntity>> validateCheckGive(@Query("userId") int user_id,
                                                       @Query("idNo") String idnumber,
                                                       @Query("graduate_name") String name);

    /**
     * 查询VIP推荐课程
     *
     * @return
     */
    @GET("/app/index/courseSort/{type}")
    Flowable<Result<List<MWCourse>>> queryVipMainRecommend(@Path("type") int type);

    /**
     * 查询VIP课程列表
     *
     * @return
     */
    @GET("/app/index/subjectCourse")
    Flowable<Result<HomeRecommend>> queryVipCourseList(@Query("membertype") int type,
                                                       @Query("page.currentPage") int page,
                                                       @Query("page.pageSize") int size);

    /**
     * 查询VIP价格列表
     *
     * @return
     */
    @GET("/app/member/memberSaleList")
    Flowable<Result<DataMWVipEntity>> queryMWVipPriceList();

    /**
     * 查询VIP权益列表接口
     *
     * @return
     */
    @GET("/app/member/privilegeList")
    Flowable<Result<DataMWVipEntity>> queryMWVipPrivilegeList(@Query("memberSaleId") int memberSaleId);

    /**
     * 创建VIP订单
     *
     * @param userId
     * @param goodsId
     * @return
     */
    @GET("/app/pay/buyVip")
    Flowable<Result<MWOrder>> createVipOrderPlace(@Query("userId") int userId,
                                                  @Query("memberSaleId") int goodsId);


    /**
     * VIP订单
     *
     * @param userId
     * @param orderStatus
     * @param currentPage
     * @return
     */
    @GET("/app/member/order")
    Flowable<Result<DataMWOrderPageEntity>> queryVipOrderList(@Query("userId") int userId,
                                                              @Query("trxStatus") String orderStatus,
                                                              @Query("page.currentPage") int currentPage);

    /**
     * VIP订单
     *
     * @param orderNo
     * @return
     */
    @GET("/app/member/orderDetail")
    Flowable<Result<MWOrder>> queryVipOrderDetails(@Query("requestId") String orderNo);

    /**
     * Cancels a VIP order by numeric orderId together with the owning userId. It works with
     * createVipOrderPlace, which creates the order, and queryVipOrderList, which lists it, though
     * the detail lookup queryVipOrderDetails uses a string requestId instead.
     */
    @GET("/app/member/order/cancel")
    Flowable<Result<String>> cancelVipOrder(@Query("userId") int userId,
                                            @Query("orderId") int orderId);

    /**
     * 查看会员记录
     *
     * @param user_id
     * @return
     */
    @GET("/app/mobile/uc/member")
    Flowable<Result<List<MWVipRecord>>> queryVipRecord(@Query("userId") int user_id);


    /**
     * 添加视频观看时长
     *
     * @param user_id
     * @param chapterId
     * @return
     */
    @GET("/app/valueadded/addloglearn")
    Flowable<Result<String>> addVideoWatch(@Query("userid") int user_id, @Query("chapterid") int chapterId, @Query("duration") long duration);

    /**
     * Declares exactly the same request as addVideoWatch: same path, same three keys, same types.
     * Either method reports a watch duration (a long) for a chapter; the two differ only in Java
     * name.
     */
    @GET("/app/valueadded/addloglearn")
    Flowable<Result<String>> addVideoWatchDuration(@Query("userid") int user_id, @Query("chapterid") int chapterId, @Query("duration") long duration);

    /***
     * 回答部分
     * @return
     */
    @GET("/app/course/assess/list")
    Flowable<Result<DataMWCommentEntity>> getLiveCommentList(@Query("courseId") int courseId, @Query("page.currentPage") int current);

    /**
     * Posts a comment as a GET with the dotted keys answerQuestion.parentId and
     * answerQuestion.content. Retrofit does no nesting of its own and sends dotted names
     * literally. Any grouping by prefix happens on the receiving side, as with page.currentPage
     * elsewhere.
     */
    @GET("/app/course/assess/add")
    Flowable<Result<String>> addLiveCommentList(@Query("userId") int userId, @Query("answerQuestion.parentId") int parentId, @Query("answerQuestion.content") String content);

    /**
     * 直播banner
     *
     * @return
     */
    @GET("/app/live/banner2")
    Flowable<Result<DataMWBannerEntity>> queryLiveBanner();

    /**
     * 轮播图
     *
     * @return
     */
    @GET("/app/index/banner")
    Flowable<Result<DataMWBannerEntity>> getHomeBanner();

    /**
     * 直播轮播图
     *
     * @return
     */
    @GET("/app/live/living")
    Flowable<Result<DataMWBannerEntity>> getLiveBanner();


    /**
     * 已购直播
     *
     * @param user_id
     * @return
     */
    @GET("/app/buy/courses")
    Flowable<Result<List<MWCourse>>> queryPurchasedLive(@Query("userId") int user_id);

    /**
     * Pages through the courses a user has studied, reusing DataMWCoursePageEntity. Because the
     * type is shared with the ranking and course list calls, the same list model can render all of
     * them.
     */
    @GET("/app/study/records")
    Flowable<Result<DataMWCoursePageEntity>> queryLearnedCourse(@Query("userId") int userId,
                                                                @Query("page.currentPage") int currentPage);


    /**
     * 增加观看次数
     *
     * @param user_id
     * @return
     */
    @GET("/app/check/kpoint")
    Flowable<Result<String>> addWatchNum(@Query("userId") int user_id, @Query("kpointId") int kpointId);

    /**
     * 查看工作详细页(全部)
     *
     * @param userId
     * @param page
     * @return
     */
    @GET("/app/course/works/listPage")
    Flowable<Result<DataCreationPageEntity>> queryCreationListWithUserId(@Query("myUserId") int userId,
                                                                         @Query("page.currentPage") int page);

    /**
     * 查看工作详细页(单独)
     *
     * @param userId
     * @param worksId
     * @return
     */
    @GET("/app/course/works/info")
    Flowable<Result<DataCreationPageEntity>> queryCreationDetails(@Query("worksId") int worksId,
                                                                  @Query("userId") int userId);

    /**
     * 获取个作品评论列表
     *
     * @param userId
     * @param currentPage
     * @return
     */
    @GET("/app/course/works/commentlist")
    Flowable<Result<DataMWCommentEntity>> queryCreationComments(@Query("userid") int userId,
                                                                @Query("works_id") int worksId,
                                                                @Query("page.currentPage") int currentPage);

    /**
     * 作品评论
     *
     * @param user_id
     * @param worksId
     * @param parentId
     * @param content
     * @return
     */
    @GET("/app/course/works/comment")
    Flowable<Result<String>> createCreationComment(@Query("user_id") int user_id,
                                                   @Query("works_id") int worksId,
                                                   @Query("parent_id") int parentId,
                                                   @Query("content") String content);

    /**
     * 作品评论点赞
     *
     * @param userid
     * @param commentid
     * @return
     */
    @GET("/app/course/works/commentpraise")
    Flowable<Result<String>> creationCommentApplaud(@Query("userid") int userid,
                                                    @Query("commentid") int commentid);

    /***
     * 发布作品
     * @param user_id
     * @param wname
     * @param images
     * @return
     */
    @GET("/app/course/works/add")
    Flowable<Result<String>> addCreations(@Query("userId") int user_id,
                                          @Query("title") String wname,
                                          @Query("images") String images);

    /***
     * 作品点赞
     * @param user_id
     * @param workId
     * @return
     */
    @GET("/app/course/works/like/add")
    Flowable<Result<String>> addApplaudCreation(@Query("userId") int user_id,
                                                @Query("workId") int workId);

    /***
     * 取消
     * @param user_id
     * @param workId
     * @return
     */
    @GET("/app/course/works/like/del")
    Flowable<Result<String>> cancelApplaudCreation(@Query("userId") int user_id,
                                                   @Query("workId") int workId);

    /**
     * 获取专题课程列表
     *
     * @param topicId
     * @param page
     * @return
     */
    @GET("/app/index/topicInfo")
    Flowable<Result<DataMWCoursePageEntity>> queryTopicCourseList(@Query("topicId") int topicId,
                                                                  @Query("currentPage") int page);

    /**
     * 课程评论点赞
     *
     * @param userid
     * @param commentid
     * @return
     */
    @GET("/app/valueadded/coursecommentpraise")
    Flowable<Result<String>> commentPrise(@Query("userid") int userid,
                                          @Query("commentid") int commentid);

    /**
     * 评论
     *
     * @param courseId
     * @param userId
     * @param parentId
     * @param content
     * @return
     */
    @GET("/app/valueadded/coursecomment")
    Flowable<Result<String>> createComments(@Query("course_id") int courseId,
                                            @Query("user_id") int userId,
                                            @Query("parent_id") int parentId,
                                            @Query("content") String content,
                                            @Query("stars") String stars,
                                            @Query("images") String images);

    /**
     * 获取课程评论列表
     *
     * @param userId
     * @param currentPage
     * @return
     */
    @GET("/app/valueadded/coursecommentlist2")
    Flowable<Result<DataMWCommentEntity>> getVideoCommentData(@Query("userid") int userId,
                                                              @Query("courseid") int courseId,
                                                              @Query("page.currentPage") int currentPage,
                                                              @Query("page.pageSize") int pageSize);

    /**
     * 课程收藏
     *
     * @param userId
     * @param courseId
     * @return
     */
    @GET("/app/collection/add")
    Flowable<Result<String>> addFav(@Query("userId") int userId,
                                    @Query("courseId") int courseId);

    /**
     * 取消课程收藏
     *
     * @param userId
     * @param courseId
     * @return
     */
    @GET("/app/collection/cleanFavorites")
    Flowable<Result<String>> cancelFav(@Query("userId") int userId,
                                       @Query("courseId") int courseId);

    /**
     * Adds an article to the user's favorites. The keys mix camelCase userId with snake_case
     * article_id, and the server is given exactly these names.
     */
    @GET("/app/collection/articleadd")
    Flowable<Result<String>> addArticleWebCollection(@Query("userId") int userId, @Query("article_id") int articleId);

    /**
     * Reverses addArticleWebCollection using the same userId and article_id pair. Callers
     * switching a favorite on and off should send identical values to both.
     */
    @GET("/app/collection/cleanArticleFavorites")
    Flowable<Result<String>> cancelArticleWebCollection(@Query("userId") int userId, @Query("article_id") int articleId);

    /**
     * Lists favorited articles one page at a time. It is one of five favorite listings that all
     * decode into DataFavoritePageEntity, so a single page model serves articles, works, videos,
     * music and menu courses.
     */
    @GET("/app/collection/articlelist")
    Flowable<Result<DataFavoritePageEntity>> queryCollectArticlesWithUid(@Query("userId") int userid,
                                                                         @Query("page.currentPage") int page);


    /**
     * Lists favorited works for a user, page by page, in the shared DataFavoritePageEntity shape.
     */
    @GET("/app/collection/courseworkslist")
    Flowable<Result<DataFavoritePageEntity>> queryCollectCreationsWithUid(@Query("userId") int user_id,
                                                                          @Query("page.currentPage") int currentPage);


    /**
     * Lists favorited courses from /app/collection/list. These are the same favorites that addFav
     * and cancelFav change.
     */
    @GET("/app/collection/list")
    Flowable<Result<DataFavoritePageEntity>> queryCollectVideosWithUid(@Query("userId") int user_id,
                                                                       @Query("page.currentPage") int currentPage);

    /**
     * Lists favorited music for a user with the same userId and page.currentPage keys as the other
     * favorite listings.
     */
    @GET("/app/collection/musiclist")
    Flowable<Result<DataFavoritePageEntity>> queryCollectMusicsWithUid(@Query("userId") int user_id,
                                                                       @Query("page.currentPage") int currentPage);

    /**
     * Lists favorites under /app/newCollection, narrowed to one menu by menuId and paged by
     * page.currentPage.
     */
    @GET("/app/newCollection/list")
    Flowable<Result<DataFavoritePageEntity>> queryCollectCourseInMenu(@Query("userId") int userId,
                                                                      @Query("menuId") int menuId,
                                                                      @Query("page.currentPage") int page);

    /**
     * Deletes favorites in bulk. Several ids are packed by the caller into the single ids string.
     * Because the parameter is a String and not a collection, Retrofit sends it as one value and
     * does no joining itself.
     */
    @GET("/app/collection/del")
    Flowable<Result<String>> deletFavoritesWithIds(@Query("ids") String ids);

    /**
     * Creates a user menu with a name, a description and an initial set of courses passed as one
     * courseIds string. The server returns only a String message, so callers re-read the list with
     * queryCookbookList to get the new menu.
     */
    @GET("/app/userMenu/addMenu")
    Flowable<Result<String>> createCookbook(@Query("user_id") int user_id,
                                            @Query("name") String name,
                                            @Query("description") String description,
                                            @Query("courseIds") String courseIds);

    /**
     * Renames or redescribes a menu. The Java parameter menu_id is sent under the key id, because
     * the annotation and not the parameter name decides the key.
     */
    @GET("/app/userMenu/updateMenu")
    Flowable<Result<String>> updateCookbook(@Query("id") int menu_id,
                                            @Query("name") String name,
                                            @Query("description") String description);

    /**
     * Deletes a menu by id; the menu_id parameter is again sent as id.
     */
    @GET("/app/userMenu/deleteMenu")
    Flowable<Result<String>> deleteCookbook(@Query("id") int menu_id);

    /**
     * Adds courses to an existing menu. Course ids are packed into the single courseIds string, as
     * in createCookbook, and user_id is sent alongside menu_id.
     */
    @GET("/app/userMenu/addCourse")
    Flowable<Result<String>> addCookbookCourse(@Query("user_id") int user_id,
                                               @Query("menu_id") int menu_id,
                                               @Query("courseIds") String ids);

    /**
     * Removes courses from a menu using menu_id and the packed courseIds string. Unlike
     * addCookbookCourse, no user_id is sent.
     */
    @GET("/app/userMenu/removeCourse")
    Flowable<Result<String>> removeCookbookCourse(@Query("menu_id") int menu_id,
                                                  @Query("courseIds") String ids);

    /**
     * Loads one menu's details as DataMWCookbookDetails, keyed by menu_id.
     */
    @GET("/app/userMenu/menuDetail")
    Flowable<Result<DataMWCookbookDetails>> queryCookbookDetails(@Query("menu_id") int menu_id);

    @GET("/app/userMenu/menuList")
    Flowable<Result<DataMWCookbookPageEntity>> queryCookbookList(@Query("user_id") int user_id,
                                                                 @Query("currentPage") int currentPage,
                                                                 @Query("pageSize") int pageSize);

    /**
     * Adds one course to the user's basket. The pair (user_id, course_id) identifies the entry;
     * deleteCourseBasket takes the same pair.
     */
    @GET("/app/courseBasket/create")
    Flowable<Result<String>> addCourseBasket(@Query("user_id") int user_id,
                                             @Query("course_id") int course_id);

    /**
     * Removes one course from the user's basket, mirroring addCourseBasket with the same two keys.
     */
    @GET("/app/courseBasket/delete")
    Flowable<Result<String>> deleteCourseBasket(@Query("user_id") int user_id,
                                                @Query("course_id") int course_id);

    /**
     * Calls the selectAll endpoint with an added status value. selectAllFood calls the same
     * endpoint without status, so the two differ only in whether the server receives that
     * parameter.
     */
    @GET("/app/courseBasket/selectAll")
    Flowable<Result<String>> cancelSelectAllFood(@Query("user_id") int user_id,
                                                 @Query("course_id") int course_id,
                                                 @Query("status") int status);

    /**
     * Calls the selectAll endpoint with only user_id and course_id. The absence of status is the
     * only difference from cancelSelectAllFood.
     */
    @GET("/app/courseBasket/selectAll")
    Flowable<Result<String>> selectAllFood(@Query("user_id") int user_id,
                                           @Query("course_id") int course_id);

    /**
     * Reads the user's basket as DataMWBasketListEntity.
     */
    @GET("/app/courseBasket/list")
    Flowable<Result<DataMWBasketListEntity>> queryCourseBasketList(@Query("user_id") int user_id);

    /**
     * Reads the merged basket view from /app/courseBasket/mergedList. It decodes into
     * DataMWBuyListEntity, a different type from the plain basket list.
     */
    @GET("/app/courseBasket/mergedList")
    Flowable<Result<DataMWBuyListEntity>> queryBuyList(@Query("user_id") int user_id);

    /**
     * Clears the selection state for the user's basket through /app/courseBasket/clearSelect.
     * Compare clearBasketList, which calls /app/courseBasket/clear.
     */
    @GET("/app/courseBasket/clearSelect")
    Flowable<Result<String>> clearBuyList(@Query("user_id") int user_id);

    /**
     * Calls /app/courseBasket/clear for the user; clearBuyList calls clearSelect instead.
     */
    @GET("/app/courseBasket/clear")
    Flowable<Result<String>> clearBasketList(@Query("user_id") int user_id);

    /**
     * Searches by free text. It shares /app/newSearch/result with querySearchWithContent but
     * decodes the reply as DataMWSearchEntity, so the two callers get different models from the
     * same response.
     */
    @GET("/app/newSearch/result")
    Flowable<Result<DataMWSearchEntity>> searchFood(@Query("content") String content);

    /**
     * Same search request as searchFood, decoded as DataSearchResultEntity instead.
     */
    @GET("/app/newSearch/result")
    Flowable<Result<DataSearchResultEntity>> querySearchWithContent(@Query("content") String content);

    /**
     * Loads the assortment listing from /app/newSubjectandingredients/list with no parameters.
     */
    @GET("/app/newSubjectandingredients/list")
    Flowable<Result<DataMWAssortmentEntity>> getAssortmentList();

    /**
     * Marks a basket item by its id, sending no status. cancelMarkIsBuy calls the same endpoint
     * and adds a status value.
     */
    @GET("/app/courseBasket/markIsBuy")
    Flowable<Result<String>> markIsBuy(@Query("id") int id);

    /**
     * Calls markIsBuy with an extra status. Callers choose between the two methods by whether
     * status should be present in the request.
     */
    @GET("/app/courseBasket/markIsBuy")
    Flowable<Result<String>> cancelMarkIsBuy(@Query("id") int id, @Query("status") int status);

    /**
     * Pages through a user's online course orders from /app/order/list as DataMWOrderPageEntity,
     * the page type shared with the other order listings.
     */
    @GET("/app/order/list")
    Flowable<Result<DataMWOrderPageEntity>> queryOnlineCourseOrder(@Query("userId") int userId,
                                                                   @Query("page.currentPage") int page);

    /**
     * Reports a completed payment for an online course order. totalFee is sent as a String, so the
     * caller controls its text format; outTradeNo, orderNo and payType go along with userId.
     */
    @GET("/app/order/paysuccess")
    Flowable<Result<String>> changeOnLineCourseOrderStatus(@Query("userId") int userId,
                                                           @Query("totalFee") String totalFee,
                                                           @Query("outTradeNo") String outTradeNo,
                                                           @Query("orderNo") String orderNo,
                                                           @Query("payType") String payType);

    /**
     * Cancels an online course order by numeric orderId and userId. Reservation orders use
     * cancelReservationOrder and VIP orders use cancelVipOrder, each on its own path.
     */
    @GET("/app/order/cancel")
    Flowable<Result<String>> cancelOrderWithId(@Query("userId") int userId,
                                               @Query("orderId") int orderId);

    /**
     * Reports a paid VIP order. Java arguments are positional, so callers must pass outTradeNo,
     * then payType, then orderNo in that order, which differs from changeOnLineCourseOrderStatus.
     * All three are Strings, so a swap compiles without error.
     */
    @GET("/app/memberOrder/paysuccess")
    Flowable<Result<String>> updatePayVipOrderStatus(@Query("userId") int userId,
                                                     @Query("outTradeNo") String outTradeNo,
                                                     @Query("payType") String payType,
                                                     @Query("orderNo") String orderNo);

    @GET("/app/user/saveAddress")
    Flowable<Result<MWAddress>> saveOrEditAddress(@Query("userId") int userId,
                                                  @Query("mobile") String mobile,
                                                  @Query("receiver") String receiver,
                                                  @Query("provinceId") int provinceId,
                                                  @Query("cityId") int cityId,
                                                  @Query("townId") int townId,
                                                  @Query("address") String address,
                                                  @Query("id") Integer id,
                                                  @Query("isFirst") Integer isFirst);

    /**
     * Lists every saved address of a user as a plain List of MWAddress, with no paging parameters.
     */
    @GET("/app/user/addressList")
    Flowable<Result<List<MWAddress>>> queryUserAddressList(@Query("userId") int userId);

    /**
     * Deletes one address by id; the addressId parameter is sent under the key id.
     */
    @GET("/app/user/delAddress")
    Flowable<Result<String>> delAddress(@Query("id") int addressId);

    /**
     * Pages through service orders. orderStatus is an Integer, so null drops it from the query;
     * ordertype is a String and is dropped the same way when null.
     */
    @GET("/app/service/orderlist")
    Flowable<Result<DataMWOrderPageEntity>> queryOrderList(@Query("userid") int userId,
                                                           @Query("ordertype") String orderType,
                                                           @Query("orderStatus") Integer orderStatus,
                                                           @Query("page.currentPage") int currentPage);

    /**
     * Same request as queryOrderList, but with ordertype declared first. Mixing the two signatures
     * does not compile silently, since the first argument is a String here and an int there.
     */
    @GET("/app/service/orderlist")
    Flowable<Result<DataMWOrderPageEntity>> queryAllOrderListWithType(@Query("ordertype") String orderType,
                                                                      @Query("userid") int userId,
                                                                      @Query("orderStatus") Integer orderStatus,
                                                                      @Query("page.currentPage") int currentPage);

    /**
     * Searches service orders by course_name and also sends page.pageSize. A null courseName,
     * orderType or orderStatus is left out of the URL by Retrofit.
     */
    @GET("/app/service/orderlist")
    Flowable<Result<DataMWOrderPageEntity>> searchOrder(@Query("userid") int userId,
                                                        @Query("course_name") String courseName,
                                                        @Query("ordertype") String orderType,
                                                        @Query("orderStatus") Integer orderStatus,
                                                        @Query("page.currentPage") int currentPage,
                                                        @Query("page.pageSize") int pageSize);

    /**
     * Asks for update records of one app type and returns a List of MWAppUpdate. An empty list is
     * a possible, well-formed reply.
     */
    @GET("/app/update/info")
    Flowable<Result<List<MWAppUpdate>>> checkUpdate(@Query("type") String type);

    /**
     * Records an app install using websiteInstall.* keys; no user id is sent. The path has no
     * leading slash, so Retrofit resolves it against the base URL's path and not the host root,
     * unlike the /app endpoints.
     */
    @GET("api/install/addinstall")
    Flowable<Result<String>> addAppInstall(@Query("websiteInstall.ip") String ip,
                                           @Query("websiteInstall.brand") String brand,
                                           @Query("websiteInstall.modelNumber") String modelNumber,
                                           @Query("websiteInstall.size") String size,
                                           @Query("websiteInstall.type") String type);

    /**
     * Records a login event with the user id plus device ip, brand, model, size and type under
     * websiteLogin.* keys. Like addAppInstall, it uses a relative api/ path.
     */
    @GET("api/appWebsite/addlogin")
    Flowable<Result<String>> addAppLogin(@Query("websiteLogin.userId") int userId,
                                         @Query("websiteLogin.ip") String ip,
                                         @Query("websiteLogin.brand") String brand,
                                         @Query("websiteLogin.modelNumber") String modelNumber,
                                         @Query("websiteLogin.size") String size,
                                         @Query("websiteLogin.type") String type);

    /**
     * Records app usage under websiteUse.* keys. It adds an int state that the other two tracking
     * calls lack, and it also uses a relative api/ path.
     */
    @GET("api/use/addUse")
    Flowable<Result<String>> addAppUse(@Query("websiteUse.userId") int userId,
                                       @Query("websiteUse.ip") String ip,
                                       @Query("websiteUse.brand") String brand,
                                       @Query("websiteUse.modelNumber") String modelNumber,
                                       @Query("websiteUse.size") String size,
                                       @Query("websiteUse.state") int state,
                                       @Query("websiteUse.type") String type);

    /**
     * Logs a course visit with an int source and returns the stored MWCourseVisiteRecord.
     */
    @GET("/app/website/addVisiteRecord")
    Flowable<Result<MWCourseVisiteRecord>> addCourseVisiteRecord(@Query("userId") int userId,
                                                                 @Query("courseId") int courseId,
                                                                 @Query("source") int source);

    /**
     * Requests statistics for a recommendation id. type is a String here, while most other type
     * parameters in this interface are ints.
     */
    @GET("/app/statistics/statistics")
    Flowable<Result<MWCourseDataStatistics>> queryCourseDataStatistics(@Query("userid") int userId,
                                                                       @Query("recommend_id") int recommendId,
                                                                       @Query("type") String type);

    /**
     * Submits feedback. contact has no prefix, while userId and content use the userFeedback.
     * prefix, and each key is sent exactly as written.
     */
    @GET("/app/feedback/add")
    Flowable<Result<String>> addFeedback(@Query("userFeedback.userId") int userId,
                                         @Query("contact") String contact,
                                         @Query("userFeedback.content") String content);

    /**
     * Fetches the online customer service details as MWOnlineService, with no parameters.
     */
    @GET("/app/service/onlinecustomerservice")
    Flowable<Result<MWOnlineService>> queryOnlineService();

    /**
     * 立即使用优惠券
     *
     * @param userid
     * @return
     */
    @GET("/app/coupon/useCoupon")
    Flowable<Result<String>> goUseOfflineCoupon(@Query("userid") int userid, @Query("couponid") int couponid);

    /**
     * 查询优惠券简介
     *
     * @return
     */
    @GET("/app/coupon/getCouponChannel")
    Flowable<Result<DataCouponChannelPageEntity>> queryCouponChannel();

    /**
     * 查询用户优惠券
     *
     * @param userid
     * @param channel
     * @param status
     * @param currentPage
     * @return
     */
    @GET("/app/coupon/getCoupon")
    Flowable<Result<DataCouponPageEntity>> queryCouponList(@Query("userid") int userid,
                                                           @Query("channel") int channel,
                                                           @Query("status") int status,
                                                           @Query("page.currentPage") int currentPage);

    @POST("/app/member/paperList")
    Flowable<Result<DataExaminationPaperPageEntity>> queryExamPaperList(@Query("userId") int userId,
                                                                        @Query("page.currentPage") int currentPage);

    /**
     * Lists reservable goods with filters. sceneid, cityid and sort are Integers, and null drops
     * them from the query, as does a null date, sell type or coordinate string. currentPage and
     * userid are ints and are always sent.
     */
    @GET("/app/service/goodslist2")
    Flowable<Result<MWOfflineCoursePageEntity>> queryReservationGoodsList(@Query("sell_type") String sellType,
                                                                          @Query("selectdate") String selectDate,
                                                                          @Query("sceneid") Integer sceneid,
                                                                          @Query("cityid") Integer cityid,
                                                                          @Query("sort") Integer sort,
                                                                          @Query("longitude") String longitude,
                                                                          @Query("latitude") String latitude,
                                                                          @Query("page.currentPage") int currentPage,
                                                                          @Query("userid") int userid);

    /**
     * Loads one service order by numeric orderId. Its reply decodes into DataMWOrderPageEntity,
     * the same page type used for order lists.
     */
    @GET("/app/service/orderInfo")
    Flowable<Result<DataMWOrderPageEntity>> queryOrderInfo(@Query("orderId") int orderId);

    /**
     * Fetches the reservation member info for one user as MWReservationMemberInfo.
     */
    @GET("/app/service/membersInfo")
    Flowable<Result<MWReservationMemberInfo>> queryGoodsMemberInfoWithUid(@Query("userid") int userid);

    /**
     * Fetches the vouchers a user can spend in shops, decoded as DataMWShopVoucherEntity.
     */
    @GET("/app/service/userVouchers")
    Flowable<Result<DataMWShopVoucherEntity>> queryShopVoucher(@Query("userid") int userid);

    /**
     * Asks the server to compute the amount due for a goods item, optionally with a coupon. A null
     * couponcode omits the key, so the server prices the item without one.
     */
    @GET("/app/service/calGoodsNeedPay")
    Flowable<Result<MWOfflineNeedPayPrice>> queryNeedPayAmount(@Query("userid") int userId,
                                                               @Query("goodsid") int goodsId,
                                                               @Query("couponcode") String couponcode);

    /**
     * Creates a rating for a reservation order with four int scores plus text. Nothing here limits
     * the scores; any int is sent as-is, so range checks belong to the caller or the server.
     */
    @GET("/app/service/order/appraise/create")
    Flowable<Result<String>> createReservationOrderComment(@Query("order_id") int orderId,
                                                           @Query("user_id") int userId,
                                                           @Query("content") String content,
                                                           @Query("env_score") int env_score,
                                                           @Query("serv_score") int serv_score,
                                                           @Query("level_score") int level_score,
                                                           @Query("teacher_score") int teacher_score);

    /**
     * Declares the same request and decoding as queryOrderInfo: same path, same orderId key, same
     * DataMWOrderPageEntity result.
     */
    @GET("/app/service/orderInfo")
    Flowable<Result<DataMWOrderPageEntity>> queryAppOrderInfo(@Query("orderId") int orderId);

    /**
     * Asks which times a goods item can be reserved on a given date. The date is passed as a
     * caller-formatted String.
     */
    @GET("/app/service/goods/goodsUseTime")
    Flowable<Result<DataOfflineDetailsEntity>> queryGoodsCanReserveWithTime(@Query("goodsid") int goodsId,
                                                                            @Query("selectdate") String date);

    /**
     * Creates a reservation order. voucherId is a nullable Integer and is declared first; passing
     * null omits it, and null String fields such as couponcode are omitted too. goodsid and userid
     * are ints and are always sent.
     */
    @GET("/app/service/order/create2")
    Flowable<Result<MWOrder>> createReservationOrder(@Query("voucherId") Integer voucherId,
                                                     @Query("userid") int userid,
                                                     @Query("goodsid") int goodsid,
                                                     @Query("couponcode") String couponcode,
                                                     @Query("paytype") String paytype,
                                                     @Query("appointmentphone") String appointmentphone,
                                                     @Query("appointmentuser") String appointmentuser,
                                                     @Query("appointmenttime") String appointmenttime);

    /**
     * Places an order for an offline course under /app/pay/unlineCourse, using the same three
     * appointment strings as createReservationOrder. The reply is the created order as MWOrder.
     */
    @GET("/app/pay/unlineCourse")
    Flowable<Result<MWOrder>> createOfflineCourseOrderPlace(@Query("userId") int userid,
                                                            @Query("courseId") int courseId,
                                                            @Query("appointmentphone") String appointmentPhone,
                                                            @Query("appointmentuser") String appointmentUser,
                                                            @Query("appointmenttime") String appointmentTime);

    /**
     * Lists offline course orders from /app/service/orderlist with only ordertype, userid and the
     * page. With no orderStatus key sent, the server applies no status filter from this call.
     */
    @GET("/app/service/orderlist")
    Flowable<Result<DataMWOrderPageEntity>> queryOfflineCourseOrderList(@Query("ordertype") String ordertype,
                                                                        @Query("userid") int userid,
                                                                        @Query("page.currentPage") int currentPage);

    /**
     * Loads a shop's details. Longitude and latitude are Strings; null leaves them out of the
     * query.
     */
    @GET("/app/service/shop")
    Flowable<Result<DataMWOfflineShopEntity>> queryOfflineShopDetails(@Query("shopid") int shopid,
                                                                      @Query("longitude") String longitude,
                                                                      @Query("latitude") String latitude);

    /**
     * Loads one reservable goods item by goodsid for a user. It sends the caller's coordinates and
     * decodes into DataOfflineDetailsEntity, the same type as queryGoodsCanReserveWithTime.
     */
    @GET("/app/service/goods")
    Flowable<Result<DataOfflineDetailsEntity>> queryReservationGoods(@Query("userid") int userid,
                                                                     @Query("goodsid") int id,
                                                                     @Query("longitude") String longitude,
                                                                     @Query("latitude") String latitude);

    /**
     * Fetches the reservation city data as one MWReservationCity object.
     */
    @GET("/app/service/area")
    Flowable<Result<MWReservationCity>> queryReservationCitys();

    /**
     * Fetches the list of reservation scenes; their ids are what queryReservationGoodsList takes
     * as sceneid.
     */
    @GET("/app/service/scenelist")
    Flowable<Result<DataMWSenceEntity>> queryReservationScenes();

    /**
     * Loads a reservation order's detail by its String orderNo together with the caller's
     * coordinates.
     */
    @GET("/app/service/order")
    Flowable<Result<DataOfflineOrderDetailEntity>> queryOfflineOrderDetail(@Query("orderNo") String orderNo,
                                                                           @Query("longitude") String longitude,
                                                                           @Query("latitude") String latitude);

    /**
     * Pages through ratings left on a goods item, the read side of createReservationOrderComment.
     */
    @GET("/app/service/order/appraise")
    Flowable<Result<DataMWOfflineCourseEvaluatePageEntity>> queryReservationGoodsComments(@Query("goodsid") int goodsid,
                                                                                          @Query("page.currentPage") int currentPage);

    /**
     * Cancels a reservation order by userId and numeric orderId on the /app/service path.
     */
    @GET("/app/service/order/cancel")
    Flowable<Result<String>> cancelReservationOrder(@Query("userId") int userId,
                                                    @Query("orderId") int orderId);

    /**
     * Reports a paid reservation order. The Java parameter named outTradeNo is sent under the key
     * orderNo, because the annotation and not the parameter name decides the key.
     */
    @GET("/app/service/order/paysuccess")
    Flowable<Result<String>> paySuccessReservationOrder(@Query("userId") int userId,
                                                        @Query("orderNo") String outTradeNo);

    /**
     * Fetches the region tree as a List of City, the bean type of the address picker widget
     * imported above.
     */
    @GET("/app/area")
    Flowable<Result<List<City>>> getCountryCity();

    /**
     * Activates a VIP using a card number and password. Both are sent as query parameters of a
     * GET, and the outcome comes back as MWActivation.
     */
    @GET("/app/valueadded/activation")
    Flowable<Result<MWActivation>> activationUserVip(@Query("userid") int userid,
                                                     @Query("cardnumber") String cardnumber,
                                                     @Query("password") String password);

    /**
     * Starts a real-name check for a user with name and id number and returns a RealAuth object.
     */
    @GET("/app/user/getRealnameToken")
    Flowable<Result<RealAuth>> queryRealAuthToken(@Query("userId") int userId,
                                                  @Query("realName") String realName,
                                                  @Query("idNo") String idNo);

    /**
     * Asks for the outcome of a real-name check by userId and a requestNo string. The outcome
     * comes back as a Boolean inside Result.
     */
    @GET("/app/user/getRealnameResult")
    Flowable<Result<Boolean>> queryRealAuthResult(@Query("userId") int userId,
                                                  @Query("requestNo") String requestNo);

    /**
     * Activates a card by code and password. Unlike activationUserVip, it takes an int type and
     * uses camelCase keys.
     */
    @GET("/app/course/activationcard")
    Flowable<Result<MWActivation>> activationCard(@Query("userId") int userId,
                                                  @Query("cardCode") String cardCode,
                                                  @Query("cardCodePassword") String cardCodePassword,
                                                  @Query("type") int type);

    /**
     * Fetches the user's role as MWRole. The device token and type travel with the request, as in
     * getUserInfo.
     */
    @GET("/app/user/role")
    Flowable<Result<MWRole>> queryRoleWithUser(@Query("userid") int userid,
                                               @Query("device_token") String deviceToken,
                                               @Query("device_type") String deviceType);

    /**
     * Posts an article comment or reply. parent_id links a reply to its parent, matching the shape
     * of createCreationComment.
     */
    @GET("/app/article/comment")
    Flowable<Result<String>> addArticleWebComment(@Query("user_id") int userId,
                                                  @Query("article_id") int articleId,
                                                  @Query("parent_id") int parentId,
                                                  @Query("content") String content);

    /**
     * Likes an article comment by userid and commentid, mirroring commentPrise for course
     * comments.
     */
    @GET("/app/article/commentpraise")
    Flowable<Result<String>> addArticleWebPraise(@Query("userid") int userId,
                                                 @Query("commentid") int commentId);

    /**
     * Pages through an article's comments for a user, decoded as DataMWCommentEntity, the same
     * type used for course and work comments.
     */
    @GET("/app/article/commentlist")
    Flowable<Result<DataMWCommentEntity>> queryArticleWebComments(@Query("userid") int userId,
                                                                  @Query("article_id") int articleId,
                                                                  @Query("page.currentPage") int currentPage);
}
