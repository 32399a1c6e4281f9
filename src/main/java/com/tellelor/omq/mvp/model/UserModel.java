/*
 * Wraps the app's remote calls so that presenters get each answer through a BasePresenter.OnResult
 * callback and never handle a stream themselves. Nearly every method calls one method on the
 * inherited mMWService, or on mIMGService for image uploads, passes the stream through
 * getCommonTransformer with the caller's RxLifecycle transformer, and subscribes with
 * getObserver(result). Each call therefore returns at once and answers later. Some methods first
 * map the reply on an io scheduler: they filter coupons, turn classify or subject lists into tab
 * lists, tag favourites with date sections, convert login JSON into user entities, or build
 * reservation time slots. Two home-feed methods chain a second request with flatMap and fill one
 * list that both stages share. The only field declared here is a SimpleDateFormat, which checkTime
 * uses under a lock.
 */
package com.tellelor.omq.mvp.model;

import android.text.TextUtils;

import com.cyririo.repository.entity.MWActivation;
import com.cyririo.repository.entity.MWAddress;
import com.cyririo.repository.entity.MWAppUpdate;
import com.cyririo.repository.entity.MWBinding;
import com.cyririo.repository.entity.MWCoupon;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWFavorite;
import com.cyririo.repository.entity.MWOfflineCourse;
import com.cyririo.repository.entity.MWOfflineNeedPayPrice;
import com.cyririo.repository.entity.MWOfflineTimePoint;
import com.cyririo.repository.entity.MWOnlineService;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.MWPhotoCard;
import com.cyririo.repository.entity.MWReservationCity;
import com.cyririo.repository.entity.MWReservationMemberInfo;
import com.cyririo.repository.entity.MWRole;
import com.cyririo.repository.entity.MWStudent;
import com.cyririo.repository.entity.MWSubject;
import com.cyririo.repository.entity.MWTab;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.MWVipRecord;
import com.cyririo.repository.entity.RealAuth;
import com.cyririo.repository.entity.ReciveQBEntity;
import com.cyririo.repository.entity.SignResult;
import com.cyririo.repository.entity.encapsulation.DataArticleTypeListEntity;
import com.cyririo.repository.entity.encapsulation.DataCouponChannelPageEntity;
import com.cyririo.repository.entity.encapsulation.DataCouponPageEntity;
import com.cyririo.repository.entity.encapsulation.DataCreationPageEntity;
import com.cyririo.repository.entity.encapsulation.DataFavoritePageEntity;
import com.cyririo.repository.entity.encapsulation.DataFavoriteSectionEntity;
import com.cyririo.repository.entity.encapsulation.DataHomeMWCommodity;
import com.cyririo.repository.entity.encapsulation.DataHomeMWPhotoCardEntity;
import com.cyririo.repository.entity.encapsulation.DataHomeRecommendEntity;
import com.cyririo.repository.entity.encapsulation.DataMWArticlePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWBannerEntity;
import com.cyririo.repository.entity.encapsulation.DataMWBasketListEntity;
import com.cyririo.repository.entity.encapsulation.DataMWBuyListEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCommentEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCookbookDetails;
import com.cyririo.repository.entity.encapsulation.DataMWCookbookPageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWOfflineCourseEvaluatePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWOfflineShopEntity;
import com.cyririo.repository.entity.encapsulation.DataMWOrderPageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWRecommendEntity;
import com.cyririo.repository.entity.encapsulation.DataMWSenceEntity;
import com.cyririo.repository.entity.encapsulation.DataMWShopVoucherEntity;
import com.cyririo.repository.entity.encapsulation.DataMWSubjectEntity;
import com.cyririo.repository.entity.encapsulation.DataMWSysMessegePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMenuEntity;
import com.cyririo.repository.entity.encapsulation.DataOfflineDetailsEntity;
import com.cyririo.repository.entity.encapsulation.DataOfflineOrderDetailEntity;
import com.cyririo.repository.entity.encapsulation.DataQBRecordEntity;
import com.cyririo.repository.entity.encapsulation.DataSearchResultEntity;
import com.cyririo.repository.entity.encapsulation.DataShortVideoEntity;
import com.cyririo.repository.entity.encapsulation.DataSplashEntity;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.cyririo.repository.entity.encapsulation.MWOfflineCoursePageEntity;
import com.cyririo.repository.net.Result;
import com.google.gson.JsonObject;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.tellelor.omq.mvp.common.BasePresenter;
import com.tellelor.omq.mvp.view.adapter.entity.HomeItemEntity;
import com.xinhua.easypay.base.WXSign;
import com.zc.common.utils.DateUtils;
import com.zc.common.widget.jdaddress.bean.City;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.reactivestreams.Publisher;

/**
 * Keeps no request state between calls: each public method starts one independent request. The
 * only field declared here is the date formatter used by checkTime.
 */
public class UserModel extends BaseModel {


    public UserModel() {
    }

    /**
     * 添加app使用次数
     *
     * @param userId
     * @param type
     * @param name
     * @param version
     * @param model
     * @param result
     * @param transformer
     */
    public void addAppUse(int userId, String type, String name, String version, String model, int platform, String channel, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Forwards all seven values, in the same order, to the service's addAppUse with no mapping
        // of its own. Unlike addAppLogin it also sends an int platform, and unlike addAppInstall
        // it sends the user id.
        mMWService.addAppUse(userId, type, name, version, model, platform, channel)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 添加app登录设备
     *
     * @param userId
     * @param type
     * @param name
     * @param version
     * @param model
     * @param channel
     * @param result
     * @param transformer
     */
    public void addAppLogin(int userId, String type, String name, String version, String model, String channel, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Same shape as addAppUse without the platform argument: the six values go straight to
        // addAppLogin, and the String Result reaches getObserver with no mapping step.
        mMWService.addAppLogin(userId, type, name, version, model, channel)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 添加app安装
     *
     * @param type
     * @param name
     * @param version
     * @param model
     * @param channel
     * @param result
     * @param transformer
     */
    public void addAppInstall(String type, String name, String version, String model, String channel, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // The only one of the three usage reports here that sends no user id. The five strings are
        // forwarded in order.
        mMWService.addAppInstall(type, name, version, model, channel)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 上传头像
     *
     * @param url
     * @param result
     * @param transformer
     */
    public void upHeadImag(String url, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // The upload is a three-part multipart form made of two fixed text/plain parts and the
        // file. This first part carries the constant shown, which upFoodCardImg also sends; only
        // upCreationgImag sends a different one.
        RequestBody projectBody = RequestBody.create(MediaType.parse("text/plain"), "mavendemo");
        // The second text part differs per upload method. This method and upFoodCardImg each send
        // their own constant, and upCreationgImag sends the creation id.
        RequestBody imageBody = RequestBody.create(MediaType.parse("text/plain"), "appavatar");
        File file = new File(url);//url为文件的相对路径或绝对路径
        // The file part is always labelled image/jpg, whatever the file's real format. OkHttp
        // reads the file only when the request body is written, so a missing or unreadable file
        // does not fail here; it fails later, when the request is sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The form field name is fileupload, and the filename sent is only the last path segment:
        // a url of photos/a.jpg sends a.jpg.
        MultipartBody.Part file1 =
                MultipartBody.Part.createFormData("fileupload", file.getName(), requestBody);
        // Logs the file path at error level through KLog before the request starts; this is
        // logging only.
        KLog.e(file.toString());
        // mIMGService returns a raw ResponseBody rather than a Result. The map below is therefore
        // needed before getCommonTransformer, which is typed for Result<String>, can accept the
        // stream.
        mIMGService.upImg(projectBody, imageBody, file1)
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, Result<String>>() {
                    @Override
                    public Result<String> apply(ResponseBody responseBody) throws Exception {
                        // string() reads the whole body into memory and closes it, so it can be
                        // called only once. The text becomes the data of the success Result.
                        String str = responseBody.string();
                        // Success depends only on the body being non-empty. Any non-empty reply,
                        // whatever its content, gives success with message 上传成功; an empty one
                        // gives failure with this method's own message and no data.
                        if (!TextUtils.isEmpty(str)) {
                            return new Result<>(true, "上传成功", str);
                        } else {
                            return new Result<>(false, "上传头像失败");
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 创建VIP购买订单
     *
     * @param userId
     * @param vipId
     * @param result
     * @param transformer
     */
    public void createVipOrderPlace(int userId, int vipId, BasePresenter.OnResult<MWOrder> result, LifecycleTransformer<Result<MWOrder>> transformer) {
        // Sends only the user and VIP ids and hands the MWOrder from the service to the callback.
        // queryVipOrderDetails looks an order up later by its string order number.
        mMWService.createVipOrderPlace(userId, vipId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 更新vip订单状态
     *
     * @param userId
     * @param outTradeNo
     * @param tradeNo
     * @param payMethod
     * @param result
     * @param transformer
     */
    public void updatePayVipOrderStatus(int userId, String outTradeNo, String tradeNo, String payMethod, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // outTradeNo, tradeNo and payMethod are forwarded exactly as given, after the user id, and
        // the String reply goes to getObserver unmapped.
        mMWService.updatePayVipOrderStatus(userId, outTradeNo, tradeNo, payMethod)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询VIP订单详情
     *
     * @param orderNo
     * @param result
     * @param transformer
     */
    public void queryVipOrderDetails(String orderNo, BasePresenter.OnResult<MWOrder> result, LifecycleTransformer<Result<MWOrder>> transformer) {
        // Looks the order up by its string order number, not by the int id that cancelVipOrder
        // takes.
        mMWService.queryVipOrderDetails(orderNo)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询VIP订单列表
     *
     * @param userId
     * @param result
     * @param transformer
     */
    public void queryVipOrderList(int userId, String payMethod, int pageNum, BasePresenter.OnResult<DataMWOrderPageEntity> result, LifecycleTransformer<Result<DataMWOrderPageEntity>> transformer) {
        // Paged by pageNum and filtered by payMethod. Both go to the service unchanged, so page
        // numbering starts wherever the service starts it.
        mMWService.queryVipOrderList(userId, payMethod, pageNum)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询全部订单
     *
     * @param type
     * @param userId
     * @param status
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryAllOrderListWithType(String type, int userId, Integer status, int pageNum, BasePresenter.OnResult<DataMWOrderPageEntity> result, LifecycleTransformer<Result<DataMWOrderPageEntity>> transformer) {
        // status is an Integer, so null can be passed through to the service. type goes first,
        // ahead of the user id.
        mMWService.queryAllOrderListWithType(type,userId, status, pageNum)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * VIP取消订单
     *
     * @param userId
     * @param orderId
     * @param result
     * @param transformer
     */
    public void cancelVipOrder(int userId, int orderId, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Cancels by the int order id together with the user id; the String reply goes to
        // getObserver as is.
        mMWService.cancelVipOrder(userId, orderId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询优惠卷归属渠道
     *
     * @param result
     * @param transformer
     */
    public void queryCouponChannel(BasePresenter.OnResult<DataCouponChannelPageEntity> result, LifecycleTransformer<Result<DataCouponChannelPageEntity>> transformer) {
        // Sends no request values, only the callback and transformer, and passes the channel page
        // entity on unmapped.
        mMWService.queryCouponChannel()
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 优惠卷列表
     *
     * @param userId
     * @param channel
     * @param status
     * @param currentPage
     * @param result
     * @param transformer
     */
    public void queryCouponList(int userId, int channel, int status, int currentPage, String serviceType, int sid, BasePresenter.OnResult<DataCouponPageEntity> result, LifecycleTransformer<Result<DataCouponPageEntity>> transformer) {
        // Both overloads call the same service endpoint. This one additionally drops some coupons
        // on the io scheduler before the result is delivered, so a filtered page can hold fewer
        // items than the server sent.
        mMWService.queryCouponList(userId, channel, status, currentPage)
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataCouponPageEntity>, Result<DataCouponPageEntity>>() {
                    // Runs once per reply on the io worker chosen above. It rebuilds only the
                    // coupon list and reuses the page entity itself.
                    @Override
                    public Result<DataCouponPageEntity> apply(Result<DataCouponPageEntity> dataCouponPageEntityResult) throws Exception {
                        if (dataCouponPageEntityResult.isSuccessful()) {
                            DataCouponPageEntity datas = dataCouponPageEntityResult.getData();
                            // tempList is the server's list. Kept coupons go to a new list, and
                            // datas is pointed at that list only when the server sent at least one
                            // coupon.
                            List<MWCoupon> tempList = datas.getCoupons();
                            List<MWCoupon> newList = new ArrayList<>();
                            // A null or empty coupon list skips filtering entirely, and datas is
                            // returned as received.
                            if (tempList != null && tempList.size() > 0) {
                                for (MWCoupon coupon : tempList) {
                                    // serviceType is tested for every coupon. The
                                    // OFFLINE_EXPIRENCE branch adds the scene check; any other
                                    // value only removes expired coupons.
                                    if (serviceType.equals("OFFLINE_EXPIRENCE")) {
                                        String endTime = coupon.getEnd_time();
                                        // A coupon is dropped only when its end time is non-empty
                                        // and DateUtils.getOverdueDateToToday returns 1. A coupon
                                        // with an empty end time passes this check.
                                        if (!TextUtils.isEmpty(endTime) && DateUtils.getOverdueDateToToday(endTime) == 1) {
                                            continue;
                                        }
                                        // Wrapping the list in commas also stops partial matches.
                                        // sid 3 against "13,23" becomes ",13,23,", which has no
                                        // ",3,", so the coupon is dropped. "3, 5" still matches
                                        // because spaces are removed first.
                                        String scene_ids = coupon.getScene_ids();
                                        // Scene matching compares the decimal form of sid with
                                        // each comma-separated entry of scene_ids. Example: sid 3
                                        // against "3,5" keeps the coupon. A coupon with empty
                                        // scene_ids is never kept for this service type.
                                        if (!TextUtils.isEmpty(scene_ids) && ("," + scene_ids.replace(" ", "") + ",").contains("," + sid + ",")) {
                                            newList.add(coupon);
                                        }
                                    } else {
                                        // Outside OFFLINE_EXPIRENCE the same expiry test is the
                                        // only filter. For example, a page of four coupons with
                                        // one overdue reaches the caller with three.
                                        String endTime = coupon.getEnd_time();
                                        if (!TextUtils.isEmpty(endTime) && DateUtils.getOverdueDateToToday(endTime) == 1) {
                                            continue;
                                        }
                                        newList.add(coupon);
                                    }
                                }
                                // Replaces only the coupon list inside the entity; every other
                                // field of datas stays as the server sent it.
                                datas.setCoupons(newList);
                            }
                            // isSuccessful() is always true on this path, so this is a success
                            // Result carrying the server's message and the filtered page.
                            return new Result<>(dataCouponPageEntityResult.isSuccessful(), dataCouponPageEntityResult.getMsg(), datas);
                        } else {
                            // A failed reply keeps only its message; no page data is passed on.
                            return new Result<>(false, dataCouponPageEntityResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 优惠卷列表
     *
     * @param userId
     * @param channel
     * @param status
     * @param currentPage
     * @param result
     * @param transformer
     */
    public void queryCouponList(int userId, int channel, int status, int currentPage, BasePresenter.OnResult<DataCouponPageEntity> result, LifecycleTransformer<Result<DataCouponPageEntity>> transformer) {
        // Same endpoint and first four arguments as the overload above, but with no expiry or
        // scene filtering, so expired coupons can appear in this page.
        mMWService.queryCouponList(userId, channel, status, currentPage)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 线下体验使用优惠卷
     *
     * @param userId
     * @param couponId
     * @param result
     * @param transformer
     */
    public void goUseOfflineCoupon(int userId, int couponId, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Sends only the user and coupon ids; the String reply goes to getObserver unmapped.
        mMWService.goUseOfflineCoupon(userId, couponId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    public void queryRoleWithUser(int userId, String token, BasePresenter.OnResult<MWRole> result, LifecycleTransformer<Result<MWRole>> transformer) {
        // Sends the token with the user id and a fixed platform string "android" in lower case.
        // getSign and getPhoneCode send "Android" with a capital A.
        mMWService.queryRoleWithUser(userId, token, "android")
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 激活接口
     *
     * @param
     * @param transformer
     */
    public void activationCard(int userId, String cardId, String cardPwd, int cardType, BasePresenter.OnResult<MWActivation> result, LifecycleTransformer<Result<MWActivation>> transformer) {
        // Sends card id, password and cardType. activationUserVip calls a different service method
        // with the same first three values and no cardType.
        mMWService.activationCard(userId, cardId, cardPwd, cardType)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 绑定已有Vip
     *
     * @param
     * @param transformer
     */
    public void activationUserVip(int userId, String cardId, String cardPwd, BasePresenter.OnResult<MWActivation> result, LifecycleTransformer<Result<MWActivation>> transformer) {
        // Both activation methods hand back an MWActivation, so one callback type serves either.
        mMWService.activationUserVip(userId, cardId, cardPwd)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询激活记录
     *
     * @param
     * @param transformer
     */
    public void queryVipRecord(int userId, BasePresenter.OnResult<List<MWVipRecord>> result, LifecycleTransformer<Result<List<MWVipRecord>>> transformer) {
        // The reply is a plain list, not a page entity, so there is no page argument.
        mMWService.queryVipRecord(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询文章分类
     *
     * @param result
     * @param transformer
     */
    public void queryArticleTypes(BasePresenter.OnResult<DataArticleTypeListEntity> result, LifecycleTransformer<Result<DataArticleTypeListEntity>> transformer) {
        // No request values besides the callback and transformer; the category entity is passed on
        // unmapped.
        mMWService.queryArticleTypes()
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }



    /**
     *  查询文章列表
     *
     * @param typeID
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryArticleList(int typeID, int pageNum, BasePresenter.OnResult<DataMWArticlePageEntity> result, LifecycleTransformer<Result<DataMWArticlePageEntity>> transformer) {
        // typeID and pageNum are forwarded unchanged, and the page entity reaches the callback
        // without filtering.
        mMWService.queryArticleList(typeID, pageNum)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }



    /**
     * 我的菜谱列表
     *
     * @param result
     * @param transformer
     */
    public void queryCookbookList(int userId, int page, int size, BasePresenter.OnResult<DataMWCookbookPageEntity> result, LifecycleTransformer<Result<DataMWCookbookPageEntity>> transformer) {
        // Unlike most list calls here, it sends an explicit page size along with the page number.
        mMWService.queryCookbookList(userId, page, size)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 新增菜谱编辑
     *
     * @param userId
     * @param name
     * @param intro
     * @param cover
     * @param result
     * @param transformer
     */
    public void createCookbook(int userId, String name, String intro, String cover, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // cover is sent as a plain string with the name and intro; this call uploads no file.
        mMWService.createCookbook(userId, name, intro, cover)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 添加菜肴进入菜谱
     *
     * @param userId
     * @param cookbook_id
     * @param course_ids
     * @param result
     * @param transformer
     */
    public void addCookbookCourse(int userId, int cookbook_id, String course_ids, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // course_ids is one string passed unchanged, so the caller decides how several ids are
        // written into it.
        mMWService.addCookbookCourse(userId, cookbook_id, course_ids)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 从菜谱中移除菜肴
     *
     * @param cookbook_id
     * @param course_ids
     * @param result
     * @param transformer
     */
    public void removeCookbookCourse(int cookbook_id, String course_ids, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Takes no user id, unlike addCookbookCourse; the removal is addressed by the cookbook id
        // and the course_ids string alone.
        mMWService.removeCookbookCourse(cookbook_id, course_ids)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 删除菜谱
     *
     * @param cookbook_id
     * @param result
     * @param transformer
     */
    public void deleteCookbook(int cookbook_id, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Deletes by cookbook id only; no user id is sent.
        mMWService.deleteCookbook(cookbook_id)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 编辑菜谱
     *
     * @param cookbook_id
     * @param cookbook_name
     * @param cookbook_intro
     * @param result
     * @param transformer
     */
    public void updateCookbook(int cookbook_id, String cookbook_name, String cookbook_intro, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Sends only id, name and intro; the cover given to createCookbook is not part of this
        // call.
        mMWService.updateCookbook(cookbook_id, cookbook_name, cookbook_intro)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     *
     * @param cookBookId
     * @param result
     * @param transformer
     */
    public void queryCookbookDetails(int cookBookId, BasePresenter.OnResult<DataMWCookbookDetails> result, LifecycleTransformer<Result<DataMWCookbookDetails>> transformer) {
        // Returns the service's details entity with no mapping.
        mMWService.queryCookbookDetails(cookBookId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }



    /**
     * 查询主页菜谱one tab
     *
     * @param result
     * @param transformer
     */
    public void queryHomeTabs(BasePresenter.OnResult<List<MWTab>> result, LifecycleTransformer<Result<List<MWTab>>> transformer) {
        // Calls queryHomeClassify and turns its classify list into the tab list the callback
        // expects, which is why the callback type differs from the service's reply type.
        mMWService.queryHomeClassify()
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataMWRecommendEntity>, Result<List<MWTab>>>() {
                    // Runs on the io worker chosen above. A successful reply with classify items
                    // always produces one more tab than there are items.
                    @Override
                    public Result<List<MWTab>> apply(Result<DataMWRecommendEntity> listResult) throws Exception {
                        if (listResult.isSuccessful()) {
                            // A raw List lets MWTab entries be added without a generic type; every
                            // element added is an MWTab.
                            List newList = new ArrayList<MWTab>();
                            // The classify items come from getAppRecommendClassifyList on the
                            // reply's data entity.
                            List<HomeRecommend> oldList = listResult.getData().getAppRecommendClassifyList();
                            // An empty or missing classify list turns a successful reply into a
                            // failed Result with the server's message, so no tab list is produced.
                            // querySonSubject treats the same case as success.
                            if (oldList != null && oldList.size() > 0) {
                                for (int i = 0; i < oldList.size(); i++) {
                                    HomeRecommend item = oldList.get(i);
                                    // Tab types alternate: type 6 at even indexes and 7 at odd
                                    // ones. Each tab's position is its index plus one, because
                                    // slot 0 goes to the tab inserted below. Example: items A, B,
                                    // C give A(type 6, position 1), B(7, 2), C(6, 3).
                                    if (i % 2 == 0) {
                                        newList.add(new MWTab(6, item.getName(), item.getId(),item,i+1));
                                    } else {
                                        newList.add(new MWTab(7, item.getName(), item.getId(),item,i+1));
                                    }
                                }
                            } else {
                                return new Result<>(false, listResult.getMsg());
                            }
                            // Inserted at index 0 after the loop, which shifts every item tab one
                            // place right to match the positions set above. It has type 0, id 0,
                            // no item and position 0.
                            newList.add(0, new MWTab(0, "精选", 0, null, 0));
                            // Success carries the server message and the full tab list; three
                            // classify items give four tabs.
                            return new Result<>(listResult.isSuccessful(), listResult.getMsg(), newList);
                        } else {
                            return new Result<>(false, listResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询子类tab
     *
     * @param subject
     * @param result
     * @param transformer
     */
    public void querySonSubject(int subject, BasePresenter.OnResult<List<MWTab>> result, LifecycleTransformer<Result<List<MWTab>>> transformer) {
        // Maps the child subjects of one subject into tabs. The subject argument is both the
        // request key and the id of the leading 全部 tab.
        mMWService.querySonSubject(subject)
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataMWSubjectEntity>, Result<List<MWTab>>>() {
                    @Override
                    public Result<List<MWTab>> apply(Result<DataMWSubjectEntity> listResult) throws Exception {
                        if (listResult.isSuccessful()) {
                            List newList = new ArrayList<MWTab>();
                            List<MWSubject> oldList = listResult.getData().getSubjects();
                            if (oldList != null && oldList.size() > 0) {
                                // When children exist, a 全部 tab carrying the parent subject id
                                // goes first, followed by one tab per child. Example: parent 12
                                // with children 30 and 31 gives tabs 全部(12), then the children
                                // named with ids 30 and 31.
                                newList.add(new MWTab("全部", subject));
                                for (MWSubject item : oldList) {

                                    newList.add(new MWTab(item.getSubjectName(), item.getSubjectId()));

                                }
                            } else {
                                // With no children the reply is still a success, carrying an empty
                                // list without the 全部 tab. This return and the one below build the
                                // same kind of Result.
                                return new Result<>(listResult.isSuccessful(), listResult.getMsg(), newList);
                            }
                            return new Result<>(listResult.isSuccessful(), listResult.getMsg(), newList);
                        } else {
                            return new Result<>(false, listResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 首页推荐tab数据
     * @param page
     * @param result
     * @param transformer
     */
    public void queryHomeRecommend(int userId,int page, BasePresenter.OnResult<List<HomeItemEntity>> result, LifecycleTransformer<Result<List<HomeItemEntity>>> transformer) {
        // Created once per call and captured by both stages below. The first reply's entry is
        // therefore added before the second reply's, and this same list object is what the
        // callback receives.
        List<HomeItemEntity> homeItemEntityList = new ArrayList<>();
        // Two requests run in sequence: queryHomeFoodList1or2or3 first, then the service's
        // queryHomeCookbookList from inside flatMap, so the second is never sent before the first
        // reply arrives.
        mMWService.queryHomeFoodList1or2or3(userId,page)
                .observeOn(Schedulers.io())
                .flatMap(new Function<Result<HomeRecommend>, Publisher< Result<DataMWCookbookPageEntity>>>() {
                    @Override
                    public Publisher<Result<DataMWCookbookPageEntity>> apply(Result<HomeRecommend> result) throws Exception {
                        // On success the second request is always made, even when the first reply
                        // had no bottom courses; only a failed first reply skips it.
                        if (result.isSuccessful()) {
                            HomeRecommend recommend = result.getData();
                            List<MWCourse> mwCourses = recommend.getBottomAppRecommendList();
                            // A type 5 entry is added only when the bottom recommendation list has
                            // at least one course.
                            if (mwCourses!=null&&mwCourses.size()>0){
                                // homeRecommend is the same object as recommend, so setId changes
                                // the entity that goes into the list. Its id becomes the classify
                                // id of the first bottom course: bottom courses with classify ids
                                // 8 and 9 set it to 8.
                                HomeRecommend homeRecommend = recommend;
                                homeRecommend.setId(mwCourses.get(0).getClassify_id());
                                homeItemEntityList.add(new HomeItemEntity(5, recommend));
                            }
                        } else {
                            // A failed first reply is replaced by a failed cookbook Result
                            // carrying its message. The stream keeps the type the map below
                            // expects, and the map still runs.
                            return Flowable.just(new Result<DataMWCookbookPageEntity>(false, result.getMsg()));
                        }
                        // subscribeOn(io) starts the second request on an io thread, and its reply
                        // continues into the map.
                        return mMWService.queryHomeCookbookList().subscribeOn(Schedulers.io());
                    }
                })
                .map(new Function<Result<DataMWCookbookPageEntity>, Result<List<HomeItemEntity>>>() {
                    @Override
                    public Result<List<HomeItemEntity>> apply(Result<DataMWCookbookPageEntity> result) throws Exception {
                        // Only a successful cookbook reply with a non-empty list adds the type 6
                        // entry, which holds the whole cookbook list.
                        if (result.isSuccessful()) {
                            List cookbooks=result.getData().getList();
                            if (cookbooks!=null&&cookbooks.size()>0){
                                homeItemEntityList.add(new HomeItemEntity(6, cookbooks));
                            }
                        }
                        // Always built as success, whatever either reply said. A failed first
                        // request reaches the callback as success with an empty list and the
                        // failure message. A failed second request arrives as success holding just
                        // the type 5 entry, if one was added.
                        return new Result<List<HomeItemEntity>>(true, result.getMsg(), homeItemEntityList);
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询首页推荐tab精选列表
     * @param page
     * @param result
     * @param transformer
     */
    public void queryHomeFoodList1or2or3(int userId, int page, BasePresenter.OnResult<HomeRecommend> result, LifecycleTransformer<Result<HomeRecommend>> transformer) {
        // Single-request form of the first step of queryHomeRecommend: the same service call and
        // the same id rewrite, but the HomeRecommend itself is the result rather than a list
        // entry.
        mMWService.queryHomeFoodList1or2or3(userId,page)
                .observeOn(Schedulers.io())
                .map(new Function<Result<HomeRecommend>, Result<HomeRecommend>>() {
                    @Override
                    public Result<HomeRecommend> apply(Result<HomeRecommend> result) throws Exception {
                        if (result.isSuccessful()) {
                            HomeRecommend recommend = result.getData();
                            List<MWCourse> mwCourses = recommend.getBottomAppRecommendList();
                            if (mwCourses!=null&&mwCourses.size()>0){
                                HomeRecommend homeRecommend = recommend;
                                // Sets the entity's id to the first bottom course's classify id.
                                // With no bottom courses the id stays as the server sent it.
                                homeRecommend.setId(mwCourses.get(0).getClassify_id());
                            }
                            // recommend is the object just changed, so the rewritten id reaches
                            // the callback.
                            return new Result<HomeRecommend>(result.isSuccessful(), result.getMsg(), recommend);
                        } else {
                            return new Result<>(false, result.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询推荐tab生活tab列表
     * @param page
     * @param result
     * @param transformer
     */
    public void queryHomeLife(int userId,int page, BasePresenter.OnResult<List<HomeItemEntity>> result, LifecycleTransformer<Result<List<HomeItemEntity>>> transformer) {

        // Shared by both stages, as in queryHomeRecommend. Here the entries are type 9 for the
        // recommendation and type 10 for the photo cards.
        List<HomeItemEntity> homeItemEntityList=new ArrayList<>();
        // Same first request and id rewrite as queryHomeRecommend, but the follow-up is
        // queryHomePhotoList instead of the cookbook list.
        mMWService.queryHomeFoodList1or2or3(userId,page)
                .observeOn(Schedulers.io())
                .flatMap(new Function<Result<HomeRecommend>, Publisher<Result<DataHomeMWPhotoCardEntity>>>() {
                    @Override
                    public Publisher<Result<DataHomeMWPhotoCardEntity>> apply(Result<HomeRecommend> result) throws Exception {
                        if (result.isSuccessful()) {
                            HomeRecommend recommend = result.getData();
                            List<MWCourse> mwCourses = recommend.getBottomAppRecommendList();
                            if (mwCourses!=null&&mwCourses.size()>0){
                                HomeRecommend homeRecommend = recommend;
                                homeRecommend.setId(mwCourses.get(0).getClassify_id());
                                homeItemEntityList.add(new HomeItemEntity(9, recommend));
                            }
                        } else {
                            return Flowable.just(new Result<DataHomeMWPhotoCardEntity>(false, result.getMsg()));
                        }
                        // The photo card request always asks for page 1 with 3 cards. The page
                        // argument goes only to the first request.
                        return mMWService.queryHomePhotoList(1,3).subscribeOn(Schedulers.io());
                    }
                })
                .map(new Function<Result<DataHomeMWPhotoCardEntity>, Result<List<HomeItemEntity>>>() {
                    @Override
                    public Result<List<HomeItemEntity>> apply(Result<DataHomeMWPhotoCardEntity> result) throws Exception {
                        if (result.isSuccessful()) {
                            List<MWPhotoCard> mwPhotoCards=result.getData().getList();
                            if (mwPhotoCards!=null&&mwPhotoCards.size()>0){
                                // The type 10 entry holds the whole card list, and only when at
                                // least one card came back.
                                homeItemEntityList.add(new HomeItemEntity(10, mwPhotoCards));
                            }
                        }
                        // As in queryHomeRecommend, the Result is always marked successful, so a
                        // failed first or second reply arrives as success with fewer entries.
                        return new Result<List<HomeItemEntity>>(true, result.getMsg(), homeItemEntityList);
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询首页推荐tab香辣过瘾
     * @param page
     * @param result
     * @param transformer
     */
    public void queryHomeCookbookList(int userId,int page, BasePresenter.OnResult<HomeRecommend> result, LifecycleTransformer<Result<HomeRecommend>> transformer) {
        // Calls queryHomeFoodList1or2or3, not the service's queryHomeCookbookList, and behaves
        // like the method of that name above.
        mMWService.queryHomeFoodList1or2or3(userId,page)
                .observeOn(Schedulers.io())

                .map(new Function<Result<HomeRecommend>, Result<HomeRecommend>>() {
                    @Override
                    public Result<HomeRecommend> apply(Result<HomeRecommend> result) throws Exception {
                        if (result.isSuccessful()) {
                            HomeRecommend recommend = result.getData();
                            List<MWCourse> mwCourses = recommend.getBottomAppRecommendList();
                            if (mwCourses!=null&&mwCourses.size()>0){
                                HomeRecommend homeRecommend = recommend;
                                homeRecommend.setId(mwCourses.get(0).getClassify_id());
                            }
                        } else {
                            return new Result<>(false, result.getMsg());
                        }
                        // Returns result.getData(), the same object whose id was just rewritten,
                        // so the rewrite reaches the callback.
                        return new Result<>(result.isSuccessful(), result.getMsg(), result.getData());
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询得所有主页数据
     * @param sellType
     * @param selectDate
     * @param sceneId
     * @param cityId
     * @param sort
     * @param longitude
     * @param latitude
     * @param currentPage
     * @param userId
     * @param result
     * @param transformer
     */
    public void queryReservationGoodsList(String sellType, String selectDate, Integer sceneId, Integer cityId, Integer sort,
                                          String longitude, String latitude, int currentPage, int userId, BasePresenter.OnResult<MWOfflineCoursePageEntity> result,
                                          LifecycleTransformer<Result<MWOfflineCoursePageEntity>> transformer) {
        // sceneId, cityId and sort are Integers and may be null. All filters and paging
        // values are passed straight through.
        mMWService.queryReservationGoodsList(sellType, selectDate, sceneId, cityId, sort, longitude, latitude, currentPage, userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询首页推荐
     * @param userId
     * @param type
     * @param flage
     * @param result
     * @param transformer
     */
    public void queryHomeRecommendList(int userId,int type,int flage, BasePresenter.OnResult<HomeRecommend> result,
                                          LifecycleTransformer<Result<HomeRecommend>> transformer) {
        // userId, type and flage go straight to the service. changeHomeRecommendList sends the
        // same three values plus a fixed 1.
        mMWService.queryHomeRecommendList(userId,type,flage)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询首页推荐
     * @param userId
     * @param type
     * @param flage
     * @param result
     * @param transformer
     */
    public void changeHomeRecommendList(int userId,int type,int flage, BasePresenter.OnResult<HomeRecommend> result,
                                       LifecycleTransformer<Result<HomeRecommend>> transformer) {
        // Adds a fixed fourth argument of 1 that queryHomeRecommendList does not send.
        mMWService.changeHomeRecommendList(userId,type,flage,1)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 改变tab
     * @param userId
     * @param type
     * @param flage
     * @param result
     * @param transformer
     */
    public void changeHomeClassifyList(int userId,int type,int flage, BasePresenter.OnResult<HomeRecommend> result,
                                        LifecycleTransformer<Result<HomeRecommend>> transformer) {
        // Same argument pattern as changeHomeRecommendList, fixed 1 included, but it calls a
        // different service method.
        mMWService.changeHomeClassifyList(userId,type,flage,1)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询引导栏选择
     * @param subjectId
     * @param memberType
     * @param order
     * @param currentPage
     * @param result
     * @param transformer
     */
    public void querySubjectCourse(int subjectId,int memberType,int order,int currentPage, BasePresenter.OnResult<HomeRecommend> result,
                                       LifecycleTransformer<Result<HomeRecommend>> transformer) {
        // All four ints go through unchanged, with currentPage last.
        mMWService.querySubjectCourse(subjectId,memberType,order,currentPage)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询闪屏
     *
     * @param platform
     */
    public Flowable<Result<DataSplashEntity>>  querySplashAd(String platform) {
        // Returns the stream instead of subscribing. It subscribes on an io thread and delivers on
        // the Android main thread, and no lifecycle transformer or getObserver is applied. The
        // caller must subscribe and handle errors itself.
        return mMWService.querySplashAd(platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 查询闪屏
     *
     * @param platform
     * @param result
     * @param transformer
     */
    public void querySplashAd_(String platform, BasePresenter.OnResult<DataSplashEntity> result, LifecycleTransformer<Result<DataSplashEntity>> transformer) {
        // Same endpoint as querySplashAd, but run through the common transformer and callback like
        // the other methods.
        mMWService.querySplashAd(platform)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 验证码登陆
     *
     * @param phone
     * @param code
     * @param channel
     * @param result
     * @param transformer
     */
    public void loginWithCode(String phone, String code, String channel, BasePresenter.OnResult<DataUserInfoEntity> result, LifecycleTransformer<Result<DataUserInfoEntity>> transformer) {
        // Calls the service's fastLogin with phone, code and channel, in that order.
        mMWService.fastLogin(phone, code, channel)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 退出
     *
     * @param userId
     * @param result
     * @param transformer
     */
    public void loginOut(int userId, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Sends only the user id to the service's loginout.
        mMWService.loginout(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 密码登陆
     *
     * @param login_name
     * @param login_password
     * @param result
     * @param transformer
     */
    public void loginWithPwd(String login_name, String login_password, BasePresenter.OnResult<DataUserInfoEntity> result, LifecycleTransformer<Result<DataUserInfoEntity>> transformer) {
        // Calls passwordLogin; unlike loginWithCode, no channel is sent.
        mMWService.passwordLogin(login_name, login_password)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 微信登陆
     *
     * @param appId
     * @param unionId
     * @param wxUnionid
     * @param appType
     * @param cusName
     * @param result
     * @param transformer
     */
    public void loginWithWechat(String appId, String unionId, String wxUnionid,
                                String appType, String cusName, String deviceToken,
                                BasePresenter.OnResult<DataUserInfoEntity> result, LifecycleTransformer<Result<DataUserInfoEntity>> transformer) {
        // Sends the six values plus a fixed "android". The service answers with a raw JsonObject,
        // which the map below turns into a DataUserInfoEntity using the inherited mGson.
        mMWService.wechatLogin(appId, unionId, wxUnionid, appType, cusName, deviceToken, "android")
                .observeOn(Schedulers.io())
                .map(new Function<Result<JsonObject>, Result<DataUserInfoEntity>>() {
                    @Override
                    public Result<DataUserInfoEntity> apply(Result<JsonObject> jsonObjectResult) throws Exception {
                        if (jsonObjectResult.isSuccessful()) {
                            JsonObject jsonObject = jsonObjectResult.getData();
                            // Converts the whole data object at once; Gson fills the entity's
                            // fields from matching keys. getUserInfo instead picks separate keys
                            // out of its reply.
                            DataUserInfoEntity entity = mGson.fromJson(jsonObject, DataUserInfoEntity.class);
                            return new Result<>(jsonObjectResult.isSuccessful(), jsonObjectResult.getMsg(), entity);
                        } else {
                            // A failed reply keeps only its message; no JSON is converted.
                            return new Result<>(false, jsonObjectResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 第三方绑定登陆
     *
     * @param openId
     * @param channel
     * @param result
     * @param transformer
     */
    public void loginWithThird(String openId, String channel, String addSource,
                               String clientId, String appVersion,
                               BasePresenter.OnResult<DataUserInfoEntity> result, LifecycleTransformer<Result<DataUserInfoEntity>> transformer) {
        // Same JSON-to-entity mapping as loginWithWechat, applied to the thirdLogin reply; the
        // five strings are forwarded in order.
        mMWService.thirdLogin(openId, channel, addSource, clientId, appVersion)
                .observeOn(Schedulers.io())
                .map(new Function<Result<JsonObject>, Result<DataUserInfoEntity>>() {
                    @Override
                    public Result<DataUserInfoEntity> apply(Result<JsonObject> jsonObjectResult) throws Exception {
                        if (jsonObjectResult.isSuccessful()) {
                            JsonObject jsonObject = jsonObjectResult.getData();
                            DataUserInfoEntity entity = mGson.fromJson(jsonObject, DataUserInfoEntity.class);
                            return new Result<>(jsonObjectResult.isSuccessful(), jsonObjectResult.getMsg(), entity);
                        } else {
                            return new Result<>(false, jsonObjectResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 第三方绑定登陆
     *
     * @param phone
     * @param code
     * @param registerSource
     * @param cusName
     * @param appId
     * @param unionId
     * @param appType
     * @param photo
     * @param deviceToken
     * @param result
     * @param transformer
     */
    public void loginBinding(String phone, String code, String registerSource,
                             String cusName, String appId, String unionId,
                             String appType, String photo, String deviceToken,
                             BasePresenter.OnResult<DataUserInfoEntity> result, LifecycleTransformer<Result<DataUserInfoEntity>> transformer) {
        // Unlike the two login methods above, there is no JSON mapping step, so the service itself
        // returns a DataUserInfoEntity Result. A fixed "android" is appended after deviceToken.
        mMWService.loginBinding(phone, code, registerSource, cusName, appId, unionId, appType, photo, deviceToken, "android")
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查看绑定情况
     *
     * @param userId
     * @param result
     * @param transformer
     */
    public void queryUserBinding(int userId, BasePresenter.OnResult<List<MWBinding>> result, LifecycleTransformer<Result<List<MWBinding>>> transformer) {
        // Returns the binding list for the user, unmapped.
        mMWService.queryUserBinding(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 用户绑定
     *
     * @param cusName
     * @param appId
     * @param unionId
     * @param appType
     * @param photo
     * @param result
     * @param transformer
     */
    public void addBinding(int userId, String cusName, String appId, String unionId,
                           String appType, String photo, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // userId is sent first, then the five binding fields in the order given.
        mMWService.addBinding(userId, cusName, appId, unionId, appType, photo)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 用户解绑
     *
     * @param userId
     * @param bindingId
     * @param source
     * @param result
     * @param transformer
     */
    public void unBundling(int userId, int bindingId,
                           String source, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // bindingId and source, sent with the user id, select the binding to remove.
        mMWService.unBundling(userId, bindingId, source)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 解绑手机号
     *
     * @param phone
     * @param code
     * @param result
     * @param transformer
     */
    public void delMobile(String phone, String code, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Sends phone and code only; no user id.
        mMWService.delMobile(phone, code)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 更换手机号
     *
     * @param id
     * @param phone
     * @param code
     * @param result
     * @param transformer
     */
    public void updateMobile(int id, String phone, String code, BasePresenter.OnResult<MWUser> result, LifecycleTransformer<Result<MWUser>> transformer) {
        // Unlike the other account updates here, the reply is an MWUser rather than a String.
        mMWService.updateMobile(id, phone, code)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * @param phone
     * @param result
     * @param transformer
     */
    public void getSign(String phone, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // The platform string is fixed to "Android", with a capital A, and is sent before the
        // phone number.
        mMWService.getSign("Android", phone)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * @param sendType
     * @param phone
     * @param sign
     * @param result
     * @param transformer
     */
    public void getPhoneCode(String sendType, String phone, String sign, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // sendType is passed through unchanged. The platform is again "Android" with a capital A.
        mMWService.getPhoneCode(sendType, phone, "Android", sign)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * @param phone
     * @param code
     * @param newPassword
     * @param confirmPassword
     * @param result
     * @param transformer
     */
    public void resetPwd(String phone, String code, String newPassword, String confirmPassword,
                         BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Adds a fixed first argument "mobile" ahead of the caller's values. newPassword and
        // confirmPassword are both forwarded, and nothing here compares them.
        mMWService.resetPwd("mobile", phone, code, newPassword, confirmPassword)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询地址列表
     * @param appUserId
     * @param result
     * @param transformer
     */
    public void queryUserAddressList(int appUserId,BasePresenter.OnResult<List<MWAddress>> result,LifecycleTransformer<Result<List<MWAddress>>> transformer){
        // Returns the full address list; there is no page argument.
        mMWService.queryUserAddressList(appUserId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 编辑/新增地址
     * @param appUserId
     * @param detailAddress
     * @param receiver
     * @param phone
     * @param provinceCode
     * @param cityCode
     * @param areaCode
     * @param result
     * @param transformer
     */
    public void saveOrEditAddress(int appUserId, String phone,
                                  String receiver, int provinceCode,
                                  int cityCode, int areaCode,
                                  String detailAddress, Integer addressId,
                                  Integer defaultStatus, BasePresenter.OnResult<MWAddress> result,
                                  LifecycleTransformer<Result<MWAddress>> transformer){
        // addressId and defaultStatus are Integers, so null can be passed for either. The service
        // receives the arguments in the signature's order, with detailAddress after the three
        // region codes.
        mMWService.saveOrEditAddress(appUserId,phone,receiver,provinceCode,cityCode,areaCode,detailAddress,addressId,defaultStatus)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 删除地址
     * @param addressId
     * @param result
     * @param transformer
     */
    public void delAddress(int addressId,BasePresenter.OnResult<String> result,LifecycleTransformer<Result<String>> transformer){
        // Deletes by address id alone.
        mMWService.delAddress(addressId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 更换头像
     *
     * @param id
     * @param photo
     * @param result
     * @param transformer
     */
    public void uploadUserAvatar(int id, String photo, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // photo is sent as a string with the user id; this call uploads no file.
        mMWService.uploadUserAvatar(id, photo)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 编辑用户资料
     *
     * @param id
     * @param nickname
     * @param sex
     * @param birthday
     * @param height
     * @param weight
     * @param targetTitle
     * @param targetWeight
     * @param completeTime
     * @param targetCalorie
     * @param userInfo
     * @param result
     * @param transformer
     */
    public void uploadUserInfo(int id, String nickname, Integer sex, String birthday, String height, String weight,
                               String targetTitle, String targetWeight, String completeTime, String targetCalorie, String userInfo,
                               BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // A literal null is inserted as the second service argument, after the id, and the
        // caller's remaining ten values follow in order. sex is an Integer and may be null.
        mMWService.uploadUserInfo(id, null, nickname, sex, birthday, height, weight, targetTitle, targetWeight, completeTime, targetCalorie, userInfo)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 个人信息
     *
     * @param id
     * @param result
     * @param transformer
     */
    public void getUserInfo(int id, String deviceToken, Integer nowUserId, BasePresenter.OnResult<DataUserInfoEntity> result, LifecycleTransformer<Result<DataUserInfoEntity>> transformer) {
        // Sends id, deviceToken, a fixed "android" and nowUserId, which may be null. The
        // JsonObject reply is taken apart key by key below.
        mMWService.getUserInfo(id, deviceToken, "android", nowUserId)
                .observeOn(Schedulers.io())
                .map(new Function<Result<JsonObject>, Result<DataUserInfoEntity>>() {
                    @Override
                    public Result<DataUserInfoEntity> apply(Result<JsonObject> jsonObjectResult) throws Exception {
                        if (jsonObjectResult.isSuccessful()) {
                            // A fresh entity is filled field by field because the user, the two
                            // balances and the optional student come from separate keys of the
                            // reply.
                            DataUserInfoEntity entity = new DataUserInfoEntity();
                            JsonObject jsonObject = jsonObjectResult.getData();
                            // The user comes from the userExpandDto key. Gson returns null when
                            // that element is absent or JSON null, which leaves the entity without
                            // a user below.
                            MWUser user = mGson.fromJson(jsonObject.get("userExpandDto"), MWUser.class);
                            // Both balances are read from the top-level balance and balance_cz
                            // keys as exact BigDecimal values.
                            BigDecimal balance = jsonObject.get("balance").getAsBigDecimal();
                            BigDecimal balance_cz = jsonObject.get("balance_cz").getAsBigDecimal();
                            // A student record is attached only for user type 10, and only when
                            // the student key converts to a non-null object.
                            if (user!=null&&user.getUserType()==10){
                                MWStudent student = mGson.fromJson(jsonObject.get("student"), MWStudent.class);
                                if (student!=null){
                                    user.setStudent(student);
                                }
                            }
                            // User and balances are set together, and only when a user was found.
                            // Otherwise the success Result carries an entity with neither.
                            if (user != null) {
                                entity.setUser(user);
                                entity.setBalance(balance);
                                entity.setBalance_cz(balance_cz);
                            }
                            return new Result<>(jsonObjectResult.isSuccessful(), jsonObjectResult.getMsg(), entity);
                        } else {
                            return new Result<>(false, jsonObjectResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 用户款识卡列表
     *
     * @param id
     * @param currentPage
     * @param result
     * @param transformer
     */
    public void queryCardsWithUid(int id, int currentPage, BasePresenter.OnResult<DataHomeMWPhotoCardEntity> result, LifecycleTransformer<Result<DataHomeMWPhotoCardEntity>> transformer) {
        // Paged by currentPage; the photo card page reaches the callback unmapped.
        mMWService.queryCardsWithUid(id, currentPage)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询国家列表
     *
     * @param result
     * @param transformer
     */
    public void getCountryCity(BasePresenter.OnResult<List<City>> result, LifecycleTransformer<Result<List<City>>> transformer) {
        // Returns a list of the City bean type imported from the common widget package, with no
        // request values.
        mMWService.getCountryCity()
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 从收藏列表中移除
     *
     * @param id
     * @param result
     * @param transformer
     */
    public void deletFavoritesWithIds(String id, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // id is a String and is forwarded unchanged to deletFavoritesWithIds.
        mMWService.deletFavoritesWithIds(id)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询用户收藏视频
     *
     * @param id
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryCollectVideosWithUidForCookbook(int id, int pageNum, BasePresenter.OnResult<DataFavoritePageEntity> result, LifecycleTransformer<Result<DataFavoritePageEntity>> transformer) {
        // Uses the same service method as queryCollectVideosWithUid below, but hands back the raw
        // page entity instead of section entries.
        mMWService.queryCollectVideosWithUid(id, pageNum)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询用户收藏的单个课程
     * @param id
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryCollectCourseInMenu(int id,int pageNum,int size,BasePresenter.OnResult<DataFavoritePageEntity> result, LifecycleTransformer<Result<DataFavoritePageEntity>> transformer) {
        // Adds a size argument that the other favourite queries do not send.
        mMWService.queryCollectCourseInMenu(id, pageNum,size)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询用户收藏视频
     *
     * @param id
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryCollectVideosWithUid(int id, int pageNum, BasePresenter.OnResult<List<DataFavoriteSectionEntity>> result,
                                          LifecycleTransformer<Result<List<DataFavoriteSectionEntity>>> transformer) {
        // Same service call as queryCollectVideosWithUidForCookbook. Here the favourite courses
        // are turned into date-tagged section entries of kind 1.
        mMWService.queryCollectVideosWithUid(id, pageNum)
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataFavoritePageEntity>, Result<List<DataFavoriteSectionEntity>>>() {
                    @Override
                    public Result<List<DataFavoriteSectionEntity>> apply(Result<DataFavoritePageEntity> dataFavoritePageEntityResult) throws Exception {
                        if (dataFavoritePageEntityResult.isSuccessful()) {
                            // Starts empty, so a successful reply with no favourites yields an
                            // empty list rather than a failure.
                            List<DataFavoriteSectionEntity> dataFavoriteSectionEntities = new ArrayList<>();
                            DataFavoritePageEntity dataFavoritePageEntity = dataFavoritePageEntityResult.getData();
                            // Reads getFavouriteCourses. The three variants below read other lists
                            // of the same page entity and differ only in that list and the kind
                            // number.
                            List<MWFavorite> favorites = dataFavoritePageEntity.getFavouriteCourses();
                            if (favorites != null && favorites.size() > 0) {
                                //形成sectionlist
                                for (int i = 0; i < favorites.size(); i++) {
                                    // Kind number fixed for this list: 1 here, 2 for
                                    // getCourseWorkss, 3 for getFavouriteArticles and 4 for
                                    // getMusics.
                                    int types = 1;
                                    MWFavorite favorite = favorites.get(i);
                                    // Keeps only the text before the first space of addTime; an
                                    // addTime with no space is used whole.
                                    String date = favorite.getAddTime().split(" ")[0];
                                    // Section 1 when DateUtils.isToday accepts the date. The
                                    // continue keeps a today item out of the later checks.
                                    if (DateUtils.isToday(date)) {
                                        DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(1, types, favorite);
                                        dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                        continue;
                                    }
                                    // Section 2 when DateUtils.getDayDiffFromToday returns true
                                    // for the date; that method decides which dates qualify.
                                    if (DateUtils.getDayDiffFromToday(date)) {
                                        DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(2, types, favorite);
                                        dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                        continue;
                                    }
                                    // Any remaining item gets section 3. Items keep the server's
                                    // order and are not grouped here: today, older, today gives
                                    // sections 1, 3, 1.
                                    DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(3, types, favorite);
                                    dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                }
                            }
                            // Success carries the server message and the flat list of section
                            // entries.
                            return new Result<>(dataFavoritePageEntityResult.isSuccessful(), dataFavoritePageEntityResult.getMsg(), dataFavoriteSectionEntities);
                        } else {
                            return new Result<>(false, dataFavoritePageEntityResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询用户收藏菜谱
     *
     * @param id
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryCollectCreationsWithUid(int id, int pageNum, BasePresenter.OnResult<List<DataFavoriteSectionEntity>> result,
                                             LifecycleTransformer<Result<List<DataFavoriteSectionEntity>>> transformer) {
        // Same sectioning as queryCollectVideosWithUid, applied to getCourseWorkss with kind 2.
        mMWService.queryCollectCreationsWithUid(id, pageNum)
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataFavoritePageEntity>, Result<List<DataFavoriteSectionEntity>>>() {
                    @Override
                    public Result<List<DataFavoriteSectionEntity>> apply(Result<DataFavoritePageEntity> dataFavoritePageEntityResult) throws Exception {
                        if (dataFavoritePageEntityResult.isSuccessful()) {
                            List<DataFavoriteSectionEntity> dataFavoriteSectionEntities = new ArrayList<>();
                            DataFavoritePageEntity dataFavoritePageEntity = dataFavoritePageEntityResult.getData();
                            List<MWFavorite> favorites = dataFavoritePageEntity.getCourseWorkss();
                            if (favorites != null && favorites.size() > 0) {
                                //形成sectionlist
                                for (int i = 0; i < favorites.size(); i++) {
                                    int types = 2;
                                    MWFavorite favorite = favorites.get(i);
                                    // Same first-space split as the course favourites; each item
                                    // is tested against today before the day-difference check.
                                    String date = favorite.getAddTime().split(" ")[0];
                                    if (DateUtils.isToday(date)) {
                                        DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(1, types, favorite);
                                        dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                        continue;
                                    }
                                    if (DateUtils.getDayDiffFromToday(date)) {
                                        DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(2, types, favorite);
                                        dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                        continue;
                                    }
                                    DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(3, types, favorite);
                                    dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                }
                            }
                            return new Result<>(dataFavoritePageEntityResult.isSuccessful(), dataFavoritePageEntityResult.getMsg(), dataFavoriteSectionEntities);
                        } else {
                            return new Result<>(false, dataFavoritePageEntityResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询用户收藏文章
     *
     * @param id
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryCollectArticlesWithUid(int id, int pageNum, BasePresenter.OnResult<List<DataFavoriteSectionEntity>> result,
                                            LifecycleTransformer<Result<List<DataFavoriteSectionEntity>>> transformer) {
        // Same sectioning again, with getFavouriteArticles and kind 3.
        mMWService.queryCollectArticlesWithUid(id, pageNum)
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataFavoritePageEntity>, Result<List<DataFavoriteSectionEntity>>>() {
                    @Override
                    public Result<List<DataFavoriteSectionEntity>> apply(Result<DataFavoritePageEntity> dataFavoritePageEntityResult) throws Exception {
                        if (dataFavoritePageEntityResult.isSuccessful()) {
                            List<DataFavoriteSectionEntity> dataFavoriteSectionEntities = new ArrayList<>();
                            DataFavoritePageEntity dataFavoritePageEntity = dataFavoritePageEntityResult.getData();
                            List<MWFavorite> favorites = dataFavoritePageEntity.getFavouriteArticles();
                            if (favorites != null && favorites.size() > 0) {
                                //形成sectionlist
                                for (int i = 0; i < favorites.size(); i++) {
                                    int types = 3;
                                    MWFavorite favorite = favorites.get(i);
                                    // Today is tested first here too, so no item lands in both
                                    // sections 1 and 2.
                                    String date = favorite.getAddTime().split(" ")[0];
                                    if (DateUtils.isToday(date)) {
                                        DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(1, types, favorite);
                                        dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                        continue;
                                    }
                                    if (DateUtils.getDayDiffFromToday(date)) {
                                        DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(2, types, favorite);
                                        dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                        continue;
                                    }
                                    DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(3, types, favorite);
                                    dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                }
                            }
                            return new Result<>(dataFavoritePageEntityResult.isSuccessful(), dataFavoritePageEntityResult.getMsg(), dataFavoriteSectionEntities);
                        } else {
                            return new Result<>(false, dataFavoritePageEntityResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询用户收藏音频
     *
     * @param id
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryCollectMusicsWithUid(int id, int pageNum, BasePresenter.OnResult<List<DataFavoriteSectionEntity>> result,
                                          LifecycleTransformer<Result<List<DataFavoriteSectionEntity>>> transformer) {
        // Same sectioning again, with getMusics and kind 4.
        mMWService.queryCollectMusicsWithUid(id, pageNum)
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataFavoritePageEntity>, Result<List<DataFavoriteSectionEntity>>>() {
                    @Override
                    public Result<List<DataFavoriteSectionEntity>> apply(Result<DataFavoritePageEntity> dataFavoritePageEntityResult) throws Exception {
                        if (dataFavoritePageEntityResult.isSuccessful()) {
                            List<DataFavoriteSectionEntity> dataFavoriteSectionEntities = new ArrayList<>();
                            DataFavoritePageEntity dataFavoritePageEntity = dataFavoritePageEntityResult.getData();
                            List<MWFavorite> favorites = dataFavoritePageEntity.getMusics();
                            if (favorites != null && favorites.size() > 0) {
                                //形成sectionlist
                                for (int i = 0; i < favorites.size(); i++) {
                                    int types = 4;
                                    MWFavorite favorite = favorites.get(i);
                                    // An addTime without a space is passed whole to the date
                                    // checks, as in the other three lists.
                                    String date = favorite.getAddTime().split(" ")[0];
                                    if (DateUtils.isToday(date)) {
                                        DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(1, types, favorite);
                                        dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                        continue;
                                    }
                                    if (DateUtils.getDayDiffFromToday(date)) {
                                        DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(2, types, favorite);
                                        dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                        continue;
                                    }
                                    DataFavoriteSectionEntity favoriteSectionEntity = new DataFavoriteSectionEntity(3, types, favorite);
                                    dataFavoriteSectionEntities.add(favoriteSectionEntity);
                                }
                            }
                            return new Result<>(dataFavoritePageEntityResult.isSuccessful(), dataFavoritePageEntityResult.getMsg(), dataFavoriteSectionEntities);
                        } else {
                            return new Result<>(false, dataFavoritePageEntityResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 首页banner
     *
     * @param result
     * @param transformer
     */
    public void getHomeBanner(BasePresenter.OnResult<DataMWBannerEntity> result, LifecycleTransformer<Result<DataMWBannerEntity>> transformer) {
        // Takes no position, unlike queryMWBannerList, and returns a different entity type.
        mMWService.getHomeBanner()
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 首页banner
     *
     * @param position
     * @param result
     * @param transformer
     */
    public void queryMWBannerList(String position, BasePresenter.OnResult<DataHomeMWCommodity> result, LifecycleTransformer<Result<DataHomeMWCommodity>> transformer) {
        // The position string is forwarded unchanged. The reply has the same commodity entity type
        // that queryHomeGoodsList returns.
        mMWService.queryMWBannerList(position)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 首页tags
     *
     * @param result
     * @param transformer
     */
    public void queryMenuIcon(int userId, BasePresenter.OnResult<DataMenuEntity> result, LifecycleTransformer<Result<DataMenuEntity>> transformer) {
        // Menu icons are requested per user id and returned unmapped.
        mMWService.queryMenuIcon(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 搜索关键字
     *
     * @param result
     * @param transformer
     */
    public void querySearchWithContent(String keyWord, BasePresenter.OnResult<DataSearchResultEntity> result, LifecycleTransformer<Result<DataSearchResultEntity>> transformer) {
        // keyWord goes to the service unchanged; nothing here trims it or rejects an empty one.
        mMWService.querySearchWithContent(keyWord)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 精选使用
     * @param result
     * @param transformer
     */
    public void queryHomeFoodList(BasePresenter.OnResult<DataHomeRecommendEntity> result, LifecycleTransformer<Result<DataHomeRecommendEntity>> transformer) {
        // The home food list with no arguments, separate from queryHomeFoodList1or2or3, which
        // takes a user and a page.
        mMWService.queryHomeFoodList()
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 首页热门菜谱
     * @param result
     * @param transformer
     */
    public void queryHomeHotList(BasePresenter.OnResult<List<MWCourse>> result, LifecycleTransformer<Result<List<MWCourse>>> transformer) {
        // Returns a plain course list with no paging.
        mMWService.queryHomeHotList()
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 首页商品
     *
     * @param result
     * @param transformer
     */
    public void queryHomeGoodsList(String position, BasePresenter.OnResult<DataHomeMWCommodity> result, LifecycleTransformer<Result<DataHomeMWCommodity>> transformer) {
        // Calls the service's queryHomeCommodityList with the position string.
        mMWService.queryHomeCommodityList(position)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 菜品卡列表
     *
     * @param result
     * @param transformer
     */
    public void queryHomePhotoList(int currentPage, int pageSize, BasePresenter.OnResult<DataHomeMWPhotoCardEntity> result, LifecycleTransformer<Result<DataHomeMWPhotoCardEntity>> transformer) {
        // Both paging values come from the caller here, whereas queryHomeLife always asks this
        // endpoint for page 1 with 3 cards.
        mMWService.queryHomePhotoList(currentPage, pageSize)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询购物篮列表
     * @param userId
     * @param result
     * @param transformer
     */
    public void queryCourseBasketList(int userId, BasePresenter.OnResult<DataMWBasketListEntity> result, LifecycleTransformer<Result<DataMWBasketListEntity>> transformer) {
        // Returns the whole basket for the user; there is no paging.
        mMWService.queryCourseBasketList(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 添加到购物篮
     * @param userId
     * @param id
     * @param result
     * @param transformer
     */
    public void addToCourseBasket(int userId, int id, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Calls addCourseBasket with the user id, then the item id.
        mMWService.addCourseBasket(userId, id)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 从购物篮移除
     * @param userId
     * @param id
     * @param result
     * @param transformer
     */
    public void removeFromCourseBasket(int userId, int id, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Calls deleteCourseBasket with the same two ids that addToCourseBasket takes.
        mMWService.deleteCourseBasket(userId, id)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 全选
     * @param userId
     * @param act
     * @param result
     * @param transformer
     */
    public void selectAllBasketFood(int userId, int act, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // act is forwarded as given to selectAllFood, after the user id.
        mMWService.selectAllFood(userId, act)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 反选
     * @param userId
     * @param act
     * @param status
     * @param result
     * @param transformer
     */
    public void cancelSelectAllBasketFood(int userId, int act, int status, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Calls cancelSelectAllFood with an extra status value that selectAllBasketFood does not
        // send.
        mMWService.cancelSelectAllFood(userId, act, status)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 标记
     * @param act
     * @param result
     * @param transformer
     */
    public void markIsBuy(int act, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Sends act alone, with no user id, unlike cancelMarkIsBuy.
        mMWService.markIsBuy(act)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 取消标记
     * @param userId
     * @param act
     * @param result
     * @param transformer
     */
    public void cancelMarkIsBuy(int userId, int act, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Sends the user id and act to cancelMarkIsBuy.
        mMWService.cancelMarkIsBuy(userId, act)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 清空购物篮
     * @param userId
     * @param result
     * @param transformer
     */
    public void clearBasketList(int userId, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Clears by user id only.
        mMWService.clearBasketList(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 清空已购物篮
     * @param userId
     * @param result
     * @param transformer
     */
    public void clearBuyList(int userId, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Uses a separate endpoint from clearBasketList, also keyed by user id only.
        mMWService.clearBuyList(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 获取已购物篮
     *
     * @param userId
     * @param result
     * @param transformer
     */
    public void queryBuyList(int userId, BasePresenter.OnResult<DataMWBuyListEntity> result, LifecycleTransformer<Result<DataMWBuyListEntity>> transformer) {
        // Returns the buy list entity, which is read separately from queryCourseBasketList.
        mMWService.queryBuyList(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 提交菜品卡
     *
     * @param content
     * @param photo
     * @param result
     * @param transformer
     */
    public void submitFoodCard(int userId, String content, String photo, BasePresenter.OnResult<MWPhotoCard> result, LifecycleTransformer<Result<MWPhotoCard>> transformer) {
        // content and photo are forwarded as strings after the user id, and the reply is an
        // MWPhotoCard.
        mMWService.submitFoodCard(userId, content, photo)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 上传菜品卡照片
     *
     * @param url
     * @param result
     * @param transformer
     */
    public void upFoodCardImg(String url, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Same three-part upload as upHeadImag; only the second text part and the failure message
        // differ.
        RequestBody projectBody = RequestBody.create(MediaType.parse("text/plain"), "mavendemo");
        RequestBody imageBody = RequestBody.create(MediaType.parse("text/plain"), "foodcard");
        File file = new File(url);//url为文件的相对路径或绝对路径
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part file1 =
                MultipartBody.Part.createFormData("fileupload", file.getName(), requestBody);
        KLog.e(file.toString());
        mIMGService.upImg(projectBody, imageBody, file1)
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, Result<String>>() {
                    @Override
                    public Result<String> apply(ResponseBody responseBody) throws Exception {
                        // As in upHeadImag, any non-empty body counts as success and becomes the
                        // data; an empty one gives failure with message 上传失败.
                        String str = responseBody.string();
                        if (!TextUtils.isEmpty(str)) {
                            return new Result<>(true, "上传成功", str);
                        } else {
                            return new Result<>(false, "上传失败");
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 上传说说图片
     *
     * @param creationId
     * @param url
     * @param result
     * @param transformer
     */
    public void upCreationgImag(int creationId, String url, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // The first text part differs from the other two upload methods. The second part is the
        // creation id as decimal text: creationId 42 sends "42".
        RequestBody projectBody = RequestBody.create(MediaType.parse("text/plain"), "topic");
        RequestBody imageBody = RequestBody.create(MediaType.parse("text/plain"), "" + creationId);
        File file = new File(url);//url为文件的相对路径或绝对路径
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part file1 =
                MultipartBody.Part.createFormData("fileupload", file.getName(), requestBody);
        KLog.e(file.toString());
        mIMGService.upImg(projectBody, imageBody, file1)
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, Result<String>>() {
                    @Override
                    public Result<String> apply(ResponseBody responseBody) throws Exception {
                        // A non-empty body means success, with the body as data; an empty one
                        // gives failure with 上传图片失败.
                        String str = responseBody.string();
                        if (!TextUtils.isEmpty(str)) {
                            return new Result<>(true, "上传成功", str);
                        } else {
                            return new Result<>(false, "上传图片失败");
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 提交说说
     *
     * @param userId
     * @param title
     * @param conetnt
     * @param result
     * @param transformer
     */
    public void addCreations(int userId, String title, String conetnt, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Title and content are forwarded in that order after the user id.
        mMWService.addCreations(userId, title, conetnt)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 菜谱列表
     *
     * @param userId
     * @param page
     * @param result
     * @param transformer
     */
    public void queryCreationListWithUserId(int userId, int page, BasePresenter.OnResult<DataCreationPageEntity> result, LifecycleTransformer<Result<DataCreationPageEntity>> transformer) {
        // Paged by page; the creation page entity is returned unmapped.
        mMWService.queryCreationListWithUserId(userId, page)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 菜谱详情
     *
     * @param creationId
     * @param userId
     * @param result
     * @param transformer
     */
    public void queryCreationDetails(int creationId, int userId, BasePresenter.OnResult<DataCreationPageEntity> result, LifecycleTransformer<Result<DataCreationPageEntity>> transformer) {
        // creationId is sent before userId.
        mMWService.queryCreationDetails(creationId, userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 点赞
     *
     * @param userId
     * @param creationId
     * @param result
     * @param transformer
     */
    public void addApplaudCreation(int userId, int creationId, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Pairs with cancelApplaudCreation, which takes the same two ids.
        mMWService.addApplaudCreation(userId, creationId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 取消点赞
     *
     * @param userId
     * @param creationId
     * @param result
     * @param transformer
     */
    public void cancelApplaudCreation(int userId, int creationId, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Reverses addApplaudCreation using the same ids.
        mMWService.cancelApplaudCreation(userId, creationId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 给评论点赞
     *
     * @param userId
     * @param commentId
     * @param result
     * @param transformer
     */
    public void addCreationCommentApplaud(int userId, int commentId, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // Calls the service's creationCommentApplaud; there is no matching cancel method here.
        mMWService.creationCommentApplaud(userId, commentId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * @param creationId
     * @param replyId
     * @param parentId
     * @param commentContent
     * @param result
     * @param transformer
     */
    public void createCreationComment(int creationId, int replyId, int parentId, String commentContent, BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // The four values are forwarded in order; no user id is sent.
        mMWService.createCreationComment(creationId, replyId, parentId, commentContent)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * @param creationId
     * @param replyId
     * @param parentId
     * @param result
     * @param transformer
     */
    public void queryCreationComments(int creationId, int replyId, int parentId, BasePresenter.OnResult<DataMWCommentEntity> result, LifecycleTransformer<Result<DataMWCommentEntity>> transformer) {
        // Takes the same creation, reply and parent ids as createCreationComment, without the
        // content.
        mMWService.queryCreationComments(creationId, replyId, parentId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询客服
     */
    public void queryOnlineService(BasePresenter.OnResult<MWOnlineService> result, LifecycleTransformer<Result<MWOnlineService>> transformer) {
        // No request values; returns a single MWOnlineService.
        mMWService.queryOnlineService()
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询预约城市
     *
     * @param result
     * @param transformer
     */
    public void queryReservationCitys(BasePresenter.OnResult<MWReservationCity> result, LifecycleTransformer<Result<MWReservationCity>> transformer) {
        // Returns one MWReservationCity, not a list.
        mMWService.queryReservationCitys()
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询场景
     * @param result
     * @param transformer
     */
    public void queryReservationScenes( BasePresenter.OnResult<DataMWSenceEntity> result,
                                        LifecycleTransformer<Result<DataMWSenceEntity>> transformer) {
        // No request values; the scene entity is passed on unmapped.
        mMWService.queryReservationScenes()
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 是否有线下会员
     * @param userId
     * @param result
     * @param transformer
     */
    public void queryGoodsMemberInfoWithUid(int userId, BasePresenter.OnResult<MWReservationMemberInfo> result,
                                            LifecycleTransformer<Result<MWReservationMemberInfo>> transformer) {
        // Queries member info by user id only.
        mMWService.queryGoodsMemberInfoWithUid(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询优惠卷
     * @param user_id
     * @param result
     * @param transformer
     */
    public void queryShopVoucher(int user_id, BasePresenter.OnResult<DataMWShopVoucherEntity> result,
                                 LifecycleTransformer<Result<DataMWShopVoucherEntity>> transformer) {
        // Returns the voucher entity for the user, unmapped.
        mMWService.queryShopVoucher(user_id)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询使用场景
     * @param user_id
     * @param goods_id
     * @param longitude
     * @param result
     * @param transformer
     */
    public void queryReservationGoods(int user_id, int goods_id, String longitude,String latitude, BasePresenter.OnResult<DataOfflineDetailsEntity> result,
                                      LifecycleTransformer<Result<DataOfflineDetailsEntity>> transformer) {
        // Longitude and latitude are strings and are forwarded after the user and goods ids.
        mMWService.queryReservationGoods(user_id, goods_id, longitude,latitude)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询使用时间
     *
     * @param goods_id
     * @param use_time
     * @param result
     * @param transformer
     */
    public void queryGoodsCanReserveWithTime(int goods_id, String use_time, BasePresenter.OnResult<List<MWOfflineTimePoint>> result,
                                             LifecycleTransformer<Result<List<MWOfflineTimePoint>>> transformer) {
        // The service answers with a full details entity. The map below keeps only the time slots
        // that fomatData builds from its use-time list.
        mMWService.queryGoodsCanReserveWithTime(goods_id, use_time)
                .observeOn(Schedulers.io())
                .map(new Function<Result<DataOfflineDetailsEntity>, Result<List<MWOfflineTimePoint>>>() {
                    @Override
                    public Result<List<MWOfflineTimePoint>> apply(Result<DataOfflineDetailsEntity> dataOfflineDetailsEntityResult) throws Exception {
                        if (dataOfflineDetailsEntityResult.isSuccessful()) {
                            List<MWOfflineTimePoint> timePointList = new ArrayList<>();
                            DataOfflineDetailsEntity detailsEntity = dataOfflineDetailsEntityResult.getData();
                            // fomatData reads only the first element of this list.
                            List<MWOfflineCourse.OfflineCourseTime> list = detailsEntity.getGoodsUseTimeList();
                            if (list != null && list.size() > 0) {
                                timePointList = fomatData(list);
                            } else {
                                // A missing or empty use-time list still gives success, with an
                                // empty slot list.
                                return new Result<>(dataOfflineDetailsEntityResult.isSuccessful(), dataOfflineDetailsEntityResult.getMsg(), new ArrayList<MWOfflineTimePoint>());
                            }
                            return new Result<>(dataOfflineDetailsEntityResult.isSuccessful(), dataOfflineDetailsEntityResult.getMsg(), timePointList);
                        } else {
                            return new Result<>(false, dataOfflineDetailsEntityResult.getMsg());
                        }
                    }
                })
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询门店详情
     *
     * @param shopId
     * @param userId
     * @param result
     * @param transformer
     */
    public void queryOfflineShopDetails(int shopId, String userId, String token, BasePresenter.OnResult<DataMWOfflineShopEntity> result,
                                        LifecycleTransformer<Result<DataMWOfflineShopEntity>> transformer) {
        // userId and token are strings here, unlike the many calls that take an int user id.
        mMWService.queryOfflineShopDetails(shopId, userId,token)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查询评价
     *
     * @param goods_id
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryReservationGoodsComments(int goods_id, int pageNum, BasePresenter.OnResult<DataMWOfflineCourseEvaluatePageEntity> result,
                                              LifecycleTransformer<Result<DataMWOfflineCourseEvaluatePageEntity>> transformer) {
        // Paged by pageNum; the evaluation page is returned unmapped.
        mMWService.queryReservationGoodsComments(goods_id, pageNum)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 计算线下课程价格
     *
     * @param user_id
     * @param goods_id
     * @param coupon_code
     * @param result
     * @param transformer
     */
    public void queryNeedPayAmount(int user_id, int goods_id, String coupon_code, BasePresenter.OnResult<MWOfflineNeedPayPrice> result,
                                   LifecycleTransformer<Result<MWOfflineNeedPayPrice>> transformer) {
        // coupon_code is forwarded as given, and the amount to pay comes back as an
        // MWOfflineNeedPayPrice from the service.
        mMWService.queryNeedPayAmount(user_id, goods_id, coupon_code)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 创建线下订单
     *
     * @param voucher_id
     * @param user_id
     * @param goods_id
     * @param coupon_code
     * @param pay_type
     * @param appointment_phone
     * @param appointment_user
     * @param appointment_time
     * @param result
     * @param transformer
     */
    public void createReservationOrder(Integer voucher_id, int user_id, int goods_id, String coupon_code, String pay_type, String appointment_phone, String appointment_user, String appointment_time,
                                       BasePresenter.OnResult<MWOrder> result, LifecycleTransformer<Result<MWOrder>> transformer) {
        // voucher_id is an Integer and may be null.
        mMWService.createReservationOrder(voucher_id, user_id, goods_id, coupon_code, pay_type, appointment_phone, appointment_user, appointment_time)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 线下支付成功
     *
     * @param orderId
     * @param tradeNo
     * @param result
     * @param transformer
     */
    public void paySuccessReservationOrder(int orderId, String tradeNo, BasePresenter.OnResult<String> result,
                                           LifecycleTransformer<Result<String>> transformer) {
        // Sends the int order id and the trade number; the reply is a String.
        mMWService.paySuccessReservationOrder(orderId, tradeNo)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询线下订单详情
     *
     * @param orderNo
     * @param userId
     * @param token
     * @param result
     * @param transformer
     */
    public void queryOfflineOrderDetail(String orderNo, String userId, String token, BasePresenter.OnResult<DataOfflineOrderDetailEntity> result,
                                        LifecycleTransformer<Result<DataOfflineOrderDetailEntity>> transformer) {
        // Looks the order up by its order number string, with userId and token also sent as
        // strings.
        mMWService.queryOfflineOrderDetail(orderNo, userId, token)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 取消订单
     *
     * @param user_id
     * @param orderId
     * @param result
     * @param transformer
     */
    public void cancelReservationOrder(int user_id, int orderId, BasePresenter.OnResult<String> result,
                                       LifecycleTransformer<Result<String>> transformer) {
        // Cancels with user_id first, then orderId.
        mMWService.cancelReservationOrder(user_id, orderId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询直播课程
     *
     * @param userId
     * @param result
     * @param transformer
     */
    public void queryPurchasedLive(int userId, BasePresenter.OnResult<List<MWCourse>> result,
                                   LifecycleTransformer<Result<List<MWCourse>>> transformer) {
        // Returns a plain course list for the user, with no paging.
        mMWService.queryPurchasedLive(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询已购课程
     *
     * @param userId
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryOnlineCourseOrder(int userId, int pageNum, BasePresenter.OnResult<DataMWOrderPageEntity> result,
                                       LifecycleTransformer<Result<DataMWOrderPageEntity>> transformer) {
        // Paged by pageNum; returns the same order page entity type as the other order queries.
        mMWService.queryOnlineCourseOrder(userId, pageNum)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询已学习课程列表
     * @param userId
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryLearnedCourse(int userId, int pageNum, BasePresenter.OnResult<DataMWCoursePageEntity> result,
                                       LifecycleTransformer<Result<DataMWCoursePageEntity>> transformer) {
        // Returns a course page, not an order page.
        mMWService.queryLearnedCourse(userId, pageNum)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 根据条件查询订单
     *
     * @param type
     * @param userId
     * @param currentPage
     * @param result
     * @param transformer
     */
    public void queryOfflineCourseOrderList(String type, int userId, int currentPage,
                                            BasePresenter.OnResult<DataMWOrderPageEntity> result,
                                            LifecycleTransformer<Result<DataMWOrderPageEntity>> transformer) {
        // type is sent first, then the user id and the page.
        mMWService.queryOfflineCourseOrderList(type, userId, currentPage)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 修改订单状态
     *
     * @param userId
     * @param totalFee
     * @param outTradeNo
     * @param orderNo
     * @param payType
     * @param result
     * @param transformer
     */
    public void changeOnLineCourseOrderStatus(int userId, String totalFee, String outTradeNo, String orderNo, String payType,
                                              BasePresenter.OnResult<String> result,
                                              LifecycleTransformer<Result<String>> transformer) {
        // totalFee is a string and is sent with the two trade numbers and payType exactly as
        // given.
        mMWService.changeOnLineCourseOrderStatus(userId, totalFee, outTradeNo, orderNo, payType)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 创建评论
     *
     * @param order_id
     * @param user_id
     * @param content
     * @param env_score
     * @param serv_score
     * @param level_score
     * @param teacher_score
     * @param result
     * @param transformer
     */
    public void createReservationOrderComment(int order_id, int user_id, String content,
                                              int env_score, int serv_score, int level_score, int teacher_score,
                                              BasePresenter.OnResult<String> result, LifecycleTransformer<Result<String>> transformer) {
        // The four scores are ints forwarded unchanged; nothing here checks their range.
        mMWService.createReservationOrderComment(order_id, user_id, content, env_score, serv_score, level_score, teacher_score)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 系统消息
     *
     * @param user_id
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void querySysMesseges(int user_id, int pageNum, BasePresenter.OnResult<DataMWSysMessegePageEntity> result,
                                 LifecycleTransformer<Result<DataMWSysMessegePageEntity>> transformer) {
        // System and reply messages share the same page entity type and argument shape; only the
        // service method differs.
        mMWService.querySysMesseges(user_id, pageNum)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 回复消息
     *
     * @param user_id
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryReplyMesseges(int user_id, int pageNum, BasePresenter.OnResult<DataMWSysMessegePageEntity> result,
                                   LifecycleTransformer<Result<DataMWSysMessegePageEntity>> transformer) {
        // Paged by pageNum for the given user, like querySysMesseges.
        mMWService.queryReplyMesseges(user_id, pageNum)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }




    /**
     * 提交反馈
     *
     * @param user_id
     * @param contact
     * @param content
     * @param result
     * @param transformer
     */
    public void addFeedback(int user_id, String contact, String content, BasePresenter.OnResult<String> result,
                            LifecycleTransformer<Result<String>> transformer) {
        // Contact and content are forwarded unchanged after the user id.
        mMWService.addFeedback(user_id, contact, content)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询客户端更新
     *
     * @param channel
     * @param result
     * @param transformer
     */
    public void checkUpdate(String channel, BasePresenter.OnResult<List<MWAppUpdate>> result,
                            LifecycleTransformer<Result<List<MWAppUpdate>>> transformer) {
        // The channel alone selects the update list; the reply is a list of MWAppUpdate.
        mMWService.checkUpdate(channel)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 更新用户设备token
     *
     * @param userId
     * @param result
     * @param transformer
     */
    public void updateUserDeviceToken(int userId, String deviceToken, String type, BasePresenter.OnResult<String> result,
                                      LifecycleTransformer<Result<String>> transformer) {
        // type is sent with the token. No platform string is fixed here, unlike in getUserInfo.
        mMWService.updateUserDeviceToken(userId, deviceToken, type)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    //tool
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Builds up to three slots from the first use-time entry: morning, afternoon and night, in
     * that order. A slot whose range is empty or 00:00-00:00 is left out; each other slot is added
     * as bookable or not. The last slot added is marked last. The caller passes a non-empty list.
     */
    private List<MWOfflineTimePoint> fomatData(List<MWOfflineCourse.OfflineCourseTime> list) {
        List<MWOfflineTimePoint> timePointList = new ArrayList<>();
        MWOfflineCourse.OfflineCourseTime course = list.get(0);
        // A null first entry yields an empty list.
        if (course != null) {
            // Keeps the first 11 characters of use_time as a date prefix, and each slot start is
            // appended to it. checkTime can parse the result only when those characters are a
            // yyyy-MM-dd date plus one space. A use_time shorter than 11 characters throws
            // StringIndexOutOfBoundsException, which ends the stream with an error.
            String date = course.getUse_time().substring(0, 11);
            String time_slot_morning = course.getTime_slot_morning();
            String time_slot_afternoon = course.getTime_slot_afternoon();
            String time_slot_night = course.getTime_slot_night();

            // A 00:00-00:00 range is treated like an empty slot and produces no entry.
            if (!TextUtils.isEmpty(time_slot_morning) && !time_slot_morning.equals("00:00-00:00")) {
                // Only m[0], the part before the first dash, is used: "09:00-11:30" gives the
                // start "09:00".
                String[] m = time_slot_morning.split("-");
                // Bookable only when the start is at least one hour from now and fewer people are
                // booked than the morning capacity. If either condition fails, the entry is
                // unavailable with 0 places.
                if (checkTime(date + m[0]) && course.getMorning_appointment_num() < course.getPeople_number_morning()) {
                    // Example: capacity 10 with 7 booked leaves 3. The entry's time is the date
                    // prefix followed by "09:00:00", and the range text is kept whole.
                    int leftCounts = course.getPeople_number_morning() - course.getMorning_appointment_num();
                    timePointList.add(new MWOfflineTimePoint(true, MWOfflineTimePoint.GOODSTIME_M, date + m[0] + ":00",time_slot_morning, leftCounts));
                } else {
                    // Unavailable entries still carry the slot's time and range text, with 0
                    // places left.
                    timePointList.add(new MWOfflineTimePoint(false, MWOfflineTimePoint.GOODSTIME_M, date + m[0] + ":00", time_slot_morning, 0));
                }
            }
            // Same rule as the morning slot, using the afternoon range, bookings and capacity.
            if (!TextUtils.isEmpty(time_slot_afternoon) && !time_slot_afternoon.equals("00:00-00:00")) {
                String[] m = time_slot_afternoon.split("-");
                if (checkTime(date + m[0]) && course.getAfternoon_appointment_num() < course.getPeople_number_afternoon()) {
                    int leftCounts = course.getPeople_number_afternoon() - course.getAfternoon_appointment_num();
                    timePointList.add(new MWOfflineTimePoint(true, MWOfflineTimePoint.GOODSTIME_A, date + m[0] + ":00", time_slot_afternoon, leftCounts));
                } else {
                    timePointList.add(new MWOfflineTimePoint(false, MWOfflineTimePoint.GOODSTIME_A, date + m[0] + ":00", time_slot_afternoon, 0));
                }
            }
            // Same rule again, using the night range, bookings and capacity.
            if (!TextUtils.isEmpty(time_slot_night) && !time_slot_night.equals("00:00-00:00")) {
                String[] m = time_slot_night.split("-");
                if (checkTime(date + m[0]) && course.getNight_appointment_num() < course.getPeople_number_night()) {
                    int leftCounts = course.getPeople_number_night() - course.getNight_appointment_num();
                    timePointList.add(new MWOfflineTimePoint(true, MWOfflineTimePoint.GOODSTIME_N, date +  m[0] + ":00", time_slot_night, leftCounts));
                } else {
                    timePointList.add(new MWOfflineTimePoint(false, MWOfflineTimePoint.GOODSTIME_N, date + m[0] + ":00", time_slot_night, 0));
                }
            }
            // Marks whichever slot was added last: with only morning and afternoon, the afternoon
            // entry is marked. With no slots, nothing is marked and the list is returned empty.
            if (timePointList.size() > 0) {
                MWOfflineTimePoint item = timePointList.get(timePointList.size() - 1);
                item.setLast(true);
                // Puts back the same object that was just changed, so the list ends up holding the
                // same element as before.
                timePointList.set(timePointList.size() - 1, item);
            }
        }
        return timePointList;
    }

    /**
     * Returns true when the given time, with seconds appended, is equal to or later than one hour
     * from now. A string the shared formatter cannot parse returns false. SimpleDateFormat is not
     * thread-safe, and synchronized keeps callers on io workers from using the one formatter at
     * the same time.
     */
    private synchronized boolean checkTime(String time) {
        boolean flage = false;
        try {
            Calendar calendar = Calendar.getInstance();//获取日期对象
            calendar.setTime(new Date());//设置当前日期
            // Calendar is lenient by default, so hour 24 rolls into the next day. At 23:30 the
            // threshold becomes 00:30 the next day; minutes and seconds are kept, so 10:15:20
            // gives 11:15:20.
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);//小时+1
            Date date1 = calendar.getTime(); //这个时间就是日期往后推一个小时的结果
            // Appends the seconds that the yyyy-MM-dd HH:mm:ss pattern needs: a time ending in
            // "09:00" is parsed as "09:00:00".
            Date date2 = formatter.parse(time + ":00");
            // Equality counts as bookable, so a slot starting exactly one hour from now still
            // passes.
            if (date2.compareTo(date1) > 0 || date2.compareTo(date1) == 0) {
                flage = true;
            }
        } catch (ParseException e) {
            // Parse errors are only printed. flage stays false, which makes fomatData mark the
            // slot unavailable.
            e.printStackTrace();
        }
        return flage;
    }


    /**
     * 创建线上订单
     *
     * @param user_id
     * @param goods_id
     * @param use_time
     * @param goods_ids
     * @param user_info
     * @param result
     * @param transformer
     */
    public void createOfflineCourseOrderPlace(int user_id, int goods_id,
                                              String use_time, String goods_ids, String user_info, BasePresenter.OnResult<MWOrder> result,
                                              LifecycleTransformer<Result<MWOrder>> transformer) {
        // use_time, goods_ids and user_info are strings forwarded in order after the user and
        // goods ids; the reply is an MWOrder.
        mMWService.createOfflineCourseOrderPlace(user_id, goods_id, use_time, goods_ids, user_info)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 签到状态
     * @param user_id
     * @param result
     * @param transformer
     */
    public void queryIsSign(int user_id,BasePresenter.OnResult<Integer> result,
                            LifecycleTransformer<Result<Integer>> transformer) {
        // The sign status comes back as an Integer.
        mMWService.queryIsSign(user_id)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 签到
     * @param user_id
     * @param result
     * @param transformer
     */
    public void signWithUser(int user_id,BasePresenter.OnResult<String> result,
                             LifecycleTransformer<Result<String>> transformer) {
        // Signs in by user id; the reply is a String.
        mMWService.signWithUser(user_id)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询签到天数
     * @param user_id
     * @param result
     * @param transformer
     */
    public void querySignDayWithUser(int user_id,BasePresenter.OnResult<SignResult> result,
                                     LifecycleTransformer<Result<SignResult>> transformer) {
        // Returns a SignResult for the user, unmapped.
        mMWService.querySignDayWithUser(user_id)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查看线上订单
     * @param userId
     * @param status
     * @param pageNum
     * @param result
     * @param transformer
     */
    public void queryOrderList(int userId, Integer status, int pageNum, BasePresenter.OnResult<DataMWOrderPageEntity> result,
                               LifecycleTransformer<Result<DataMWOrderPageEntity>> transformer) {
        // Inserts the fixed type ONLINE_COURSE between the user id and status; status may be null.
        mMWService.queryOrderList(userId, "ONLINE_COURSE", status, pageNum)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     *
     * @param userId
     * @param keyword
     * @param result
     * @param transformer
     */
    public void searchOrder(int userId, String keyword,
                            BasePresenter.OnResult<DataMWOrderPageEntity> result,
                            LifecycleTransformer<Result<DataMWOrderPageEntity>> transformer) {
        // Sends the fixed type ONLINE_COURSE, null as the fourth argument, then the fixed values 1
        // and 1000. searchPurchaseCourse makes the same call with 1 instead of null.
        mMWService.searchOrder(userId, keyword, "ONLINE_COURSE", null, 1,1000)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     *  搜索课程
     * @param userId
     * @param keyword
     * @param result
     * @param transformer
     */
    public void searchPurchaseCourse(int userId, String keyword,
                                     BasePresenter.OnResult<DataMWOrderPageEntity> result,
                                     LifecycleTransformer<Result<DataMWOrderPageEntity>> transformer) {
        // Differs from searchOrder only by passing 1 where that method passes null; the keyword,
        // fixed type and numbers are the same.
        mMWService.searchOrder(userId, keyword,"ONLINE_COURSE",1,1,1000)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 查看线上订单
     *
     * @param userId
     * @param result
     * @param transformer
     */
    public void queryOrderInfo(int userId,
                               BasePresenter.OnResult<DataMWOrderPageEntity> result,
                               LifecycleTransformer<Result<DataMWOrderPageEntity>> transformer) {
        // Sends only the user id and returns an order page entity.
        mMWService.queryOrderInfo(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 取消订单
     *
     * @param
     * @param result
     * @param transformer
     */
    public void cancelOrderWithId(int userId,int orderId,
                               BasePresenter.OnResult<String> result,
                               LifecycleTransformer<Result<String>> transformer) {
        // Sends the user id, then the order id. cancelVipOrder and cancelReservationOrder call
        // their own endpoints with the same shape.
        mMWService.cancelOrderWithId(userId,orderId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 生成免费支付
     * @param userId
     * @param coursId
     * @param couponId
     * @param useWXPay
     * @param result
     * @param transformer
     */
    public void createFreeOrder(int userId,int coursId,int couponId, String useWXPay,
                                  BasePresenter.OnResult<MWOrder> result,
                                  LifecycleTransformer<Result<MWOrder>> transformer) {
        // couponId is an int and useWXPay a string; all four values go through in order.
        mMWService.createFreeOrder(userId,coursId,couponId,useWXPay)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 生成订单
     * @param userId
     * @param coursId
     * @param result
     * @param transformer
     */
    public void createPayOrder(int userId,int coursId,
                                BasePresenter.OnResult<MWOrder> result,
                                LifecycleTransformer<Result<MWOrder>> transformer) {
        // Sends only the user and course ids, with no coupon, unlike createFreeOrder.
        mMWService.createPayOrder(userId,coursId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 请求支付宝签名
     * @param orderNo
     * @param result
     * @param transformer
     */
    public void payOrderWithAliSign(String orderNo,BasePresenter.OnResult<String> result,
                               LifecycleTransformer<Result<String>> transformer) {
        // The order number is sent, and the signature comes back as a String.
        mMWService.payOrderWithAliSign(orderNo)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 请求微信签名
     * @param orderNo
     * @param result
     * @param transformer
     */
    public void payOrderWithWXSign(String orderNo,BasePresenter.OnResult<WXSign> result,
                                    LifecycleTransformer<Result<WXSign>> transformer) {
        // Same request shape as payOrderWithAliSign, but the reply is a WXSign object.
        mMWService.payOrderWithWXSign(orderNo)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     *
     * @param userId
     * @param result
     * @param transformer
     */
    public void queryAppOrderInfo(int userId,BasePresenter.OnResult<DataMWOrderPageEntity> result,
                                   LifecycleTransformer<Result<DataMWOrderPageEntity>> transformer) {
        // Uses a separate endpoint from queryOrderInfo, with the same argument and reply types.
        mMWService.queryAppOrderInfo(userId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 兑换钱包页面检查赠送情况
     * @param userId
     * @param type
     * @param phone
     * @param result
     * @param transformer
     */
    public void checkGive(int userId,String type,String phone,BasePresenter.OnResult<String> result,
                                  LifecycleTransformer<Result<String>> transformer) {
        // type and phone are forwarded after the user id; the reply is a String.
        mMWService.checkGive(userId,type,phone)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 验证赠送情况
     * @param userId
     * @param type
     * @param code
     * @param result
     * @param transformer
     */
    public void validateCheckGive(int userId,String type,String code,BasePresenter.OnResult<ReciveQBEntity> result,
                          LifecycleTransformer<Result<ReciveQBEntity>> transformer) {
        // Takes the same user id and type as checkGive, with a code instead of the phone; the
        // reply is a ReciveQBEntity.
        mMWService.validateCheckGive(userId,type,code)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询钱包记录
     * @param userId
     * @param currentPage
     * @param result
     * @param transformer
     */
    public void queryQBRecord(int userId,int currentPage,BasePresenter.OnResult<DataQBRecordEntity> result,
                                  LifecycleTransformer<Result<DataQBRecordEntity>> transformer) {
        // Paged by currentPage for the given user.
        mMWService.queryQBRecord(userId,currentPage)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询实名认证TOKEN
     * @param userId
     * @param certName
     * @param certNo
     * @param result
     * @param transformer
     */
    public void queryRealAuthToken(int userId,String certName,String certNo,BasePresenter.OnResult<RealAuth> result,
                              LifecycleTransformer<Result<RealAuth>> transformer) {
        // certName and certNo are sent as given after the user id; the reply is a RealAuth.
        mMWService.queryRealAuthToken(userId,certName,certNo)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询认证结果
     * @param userId
     * @param token
     * @param result
     * @param transformer
     */
    public void queryRealAuthResult(int userId,String token,BasePresenter.OnResult<Boolean> result,
                                   LifecycleTransformer<Result<Boolean>> transformer) {
        // Sends the token string with the user id; the answer is a Boolean.
        mMWService.queryRealAuthResult(userId,token)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 创建Qb支付订单
     * @param userId
     * @param coursIds
     * @param result
     * @param transformer
     */
    public void createPayOrderWithQB(int userId,String coursIds,BasePresenter.OnResult<MWOrder> result,
                                    LifecycleTransformer<Result<MWOrder>> transformer) {
        // coursIds is one string; the reply is an MWOrder.
        mMWService.createPayOrderWithQB(userId,coursIds)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }



    /**
     * 查询首页小视频列表
     *
     * @param currentPage
     * @param result
     * @param transformer
     */
    public void queryHomeShortVideoList(int userId,int currentPage, BasePresenter.OnResult<DataShortVideoEntity> result, LifecycleTransformer<Result<DataShortVideoEntity>> transformer) {
        // Paged by currentPage for the given user.
        mMWService.queryHomeShortVideoList(userId,currentPage)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    public void queryShortVideoListByUid(int userId, int page,int pageSize, BasePresenter.OnResult<DataShortVideoEntity> result, LifecycleTransformer<Result<DataShortVideoEntity>> transformer) {
        // Unlike queryHomeShortVideoList, it takes an explicit page size.
        mMWService.queryShortVideoListByUid(userId,page,pageSize)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 编辑短视频标题
     *
     * @param mediaid
     * @param title
     * @param result
     * @param transformer
     */
    public void editMediaTitle(String mediaid,String title,
                                 String userIcon,
                                 BasePresenter.OnResult<DataShortVideoEntity> result, LifecycleTransformer<Result<DataShortVideoEntity>> transformer) {
        // mediaid is a string here, while queryMediaInfo takes an int media id. userIcon is
        // forwarded with the title.
        mMWService.editMediaTitle(mediaid,title,userIcon)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 删除短视频
     *
     * @param mediaId
     * @param result
     * @param transformer
     */
    public void canceleMedia(String mediaId,
                               BasePresenter.OnResult<DataShortVideoEntity> result, LifecycleTransformer<Result<DataShortVideoEntity>> transformer) {
        // Deletes by string media id. The reply has the same short video entity type as the other
        // media calls.
        mMWService.canceleMedia(mediaId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 查询短视频详情
     *
     * @param userId
     * @param mediaId
     * @param result
     * @param transformer
     */
    public void queryMediaInfo(int userId,int mediaId,
                                    BasePresenter.OnResult<DataShortVideoEntity> result, LifecycleTransformer<Result<DataShortVideoEntity>> transformer) {
        // userId and mediaId are both ints here.
        mMWService.queryMediaInfo(userId,mediaId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


    /**
     * 短视频点赞
     *
     * @param
     * @param result
     * @param transformer
     */
    public void praiseMedia(int id,int mediaId,
                             BasePresenter.OnResult<DataShortVideoEntity> result, LifecycleTransformer<Result<DataShortVideoEntity>> transformer) {
        // Pairs with canclePraiseMedia, which takes the same two ids.
        mMWService.praiseMedia(id,mediaId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 取消短视频点赞
     *
     * @param
     * @param result
     * @param transformer
     */
    public void canclePraiseMedia(int id,int mediaId,
                            BasePresenter.OnResult<DataShortVideoEntity> result, LifecycleTransformer<Result<DataShortVideoEntity>> transformer) {
        // Reverses praiseMedia using the same two ids.
        mMWService.canclePraiseMedia(id,mediaId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 关注专家
     *
     * @param
     * @param result
     * @param transformer
     */
    public void focusUser(int userId,int focusUserId,
                                 BasePresenter.OnResult<DataShortVideoEntity> result, LifecycleTransformer<Result<DataShortVideoEntity>> transformer) {
        // Sends the user id, then the id of the user to follow.
        mMWService.focusUser(userId,focusUserId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }

    /**
     * 取消关注专家
     *
     * @param
     * @param result
     * @param transformer
     */
    public void cancelFocusUser(int userId,int focusUserId,
                          BasePresenter.OnResult<DataShortVideoEntity> result, LifecycleTransformer<Result<DataShortVideoEntity>> transformer) {
        // Calls the service's cancleFocusUser with the same two ids that focusUser takes.
        mMWService.cancleFocusUser(userId,focusUserId)
                .compose(getCommonTransformer(transformer))
                .subscribe(getObserver(result));
    }


}
