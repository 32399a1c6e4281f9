package com.tellelor.omq.mvp.presenter;

import com.tellelor.omq.MWApplication;
import com.tellelor.omq.mvp.common.BasePresenter;
import com.tellelor.omq.mvp.common.IBaseView;
import com.tellelor.omq.mvp.common.IRxBusPresenter;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.utils.PhoneUtils;

import io.reactivex.functions.Consumer;

/**
 * des:用户
 */
public class UserPresenter extends BasePresenter<UserModel> implements IRxBusPresenter {

    /**
     * Each request method forwards its arguments to the matching UserModel call, adding onResult
     * with a fixed numeric code and bindToLife(). That number is the one value each method adds,
     * so methods that pass the same code cannot be told apart by it alone. Reused codes are noted
     * at each place they occur.
     */
    public UserPresenter(IBaseView iBaseView, UserModel model) {
        super(iBaseView, model);
    }


    public void loginWithCode(String account, String code, String zone_code) {
        mModel.loginWithCode(account, code, zone_code, onResult(4369), bindToLife());
    }

    public void querySplashAd_(String site_id) {
        mModel.querySplashAd_(site_id, onResult(8832), bindToLife());
    }

    public void loginOut(int uid) {
        mModel.loginOut(uid, onResult(4368), bindToLife());
    }

    public void loginWithPwd(String account, String pwd) {
        mModel.loginWithPwd(account, pwd, onResult(4381), bindToLife());
    }

    /**
     * Uses the same 4382 code as loginWithWeChat, so both third-party login paths report under one
     * number.
     */
    public void loginWithThird(String platform_type, String unionid, String openid, String nickname, String avatar) {
        mModel.loginWithThird(platform_type, unionid, openid, nickname, avatar, onResult(4382), bindToLife());
    }

    /**
     * The first five arguments feed the same keys, in the same order, as those of loginWithThird.
     * This variant also sends device_token.
     */
    public void loginWithWeChat(String appId, String unionid, String wxunionid, String appType, String cusName, String device_token) {
        mModel.loginWithWechat(appId, unionid, wxunionid, appType, cusName, device_token, onResult(4382), bindToLife());
    }

    /**
     * Nine positional values, mostly Strings; mobile comes first, and photo and
     * device_token last. Keep this order in step with the model's.
     */
    public void loginBinding(String mobile, String code, String source, String cusName, String appId, String unionid, String appType, String photo, String device_token) {
        mModel.loginBinding(mobile, code, source, cusName, appId, unionid, appType, photo, device_token, onResult(4383), bindToLife());
    }

    public void queryUserBinding(int uid) {
        mModel.queryUserBinding(uid, onResult(4384), bindToLife());
    }

    public void addBinding(int uid, String cusName, String appId, String unionid, String appType, String photo) {
        mModel.addBinding(uid, cusName, appId, unionid, appType, photo, onResult(4385), bindToLife());
    }

    public void unBundling(int uid, int id, String platform_type) {
        mModel.unBundling(uid, id, platform_type, onResult(4386), bindToLife());
    }

    public void delMobile(String mobile, String code) {
        mModel.delMobile(mobile, code, onResult(4387), bindToLife());
    }

    public void updateMobile(int uid, String mobile, String code) {
        mModel.updateMobile(uid, mobile, code, onResult(4388), bindToLife());
    }
    
    public void getSign(String mobile) {
        mModel.getSign(mobile, onResult(4370), bindToLife());
    }

    public void getPhoneCode(String sendType, String mobile, String sign) {
        mModel.getPhoneCode(sendType, mobile, sign, onResult(4371), bindToLife());
    }

    public void resetPwd(String mobile, String code, String pwd) {
        // pwd is passed twice, filling both password arguments of the model call with the same
        // value. The two can therefore never differ from this entry point.
        mModel.resetPwd(mobile, code, pwd, pwd, onResult(4372), bindToLife());
    }

    public void queryUserAddressList(int uid) {
        mModel.queryUserAddressList(uid, onResult(4373), bindToLife());
    }

    public void saveOrEditAddress(int uid, String mobile, String consignee, int province_id, int city_id
            , int district_id, String address, Integer id, Integer is_default) {
        mModel.saveOrEditAddress(uid, mobile, consignee, province_id, city_id, district_id, address, id, is_default, onResult(4375), bindToLife());
    }

    public void delAddress(int user_addr_id) {
        mModel.delAddress(user_addr_id, onResult(4376), bindToLife());
    }

    public void upHeadImag(String avatar) {
        mModel.upHeadImag(avatar, onResult(4377), bindToLife());
    }

    public void addAppUse(int application_id, int service_id) {
        // A new PhoneUtils is built on the application instance for every call, so brand, model
        // and size are read when the request is made. The IP comes from the static GetHostIp. The
        // platform argument is always the literal "android".
        PhoneUtils phoneUtils = new PhoneUtils(MWApplication.getAppInstance());
        mModel.addAppUse(application_id, PhoneUtils.GetHostIp()
                , phoneUtils.getPhoneBrand(), phoneUtils.getPhoneModel(), phoneUtils.getPhoneSize(),
                service_id, "android", onResult(8829), bindToLife());
    }

    public void addAppLogin(int uid) {
        PhoneUtils phoneUtils = new PhoneUtils(MWApplication.getAppInstance());
        // Collects the same device fields as addAppUse at call time, together with uid, and
        // reports under 8831.
        mModel.addAppLogin(uid, PhoneUtils.GetHostIp()
                , phoneUtils.getPhoneBrand(), phoneUtils.getPhoneModel(), phoneUtils.getPhoneSize(),
                 "android", onResult(8831), bindToLife());
    }

    public void addAppInstall() {
        PhoneUtils phoneUtils = new PhoneUtils(MWApplication.getAppInstance());
        // Sends the same device fields with no user id, under 8830.
        mModel.addAppInstall( PhoneUtils.GetHostIp()
                , phoneUtils.getPhoneBrand(), phoneUtils.getPhoneModel(), phoneUtils.getPhoneSize(),
                 "android", onResult(8830), bindToLife());
    }

    public void uploadUserAvatar(int uid, String avatar) {
        mModel.uploadUserAvatar(uid, avatar, onResult(4379), bindToLife());
    }
    public void uploadUserInfo(int uid,String nickname,Integer sex,String birthday,String height,String weight,
                               String target_title,String target_weight,String target_complete_time,String target_calorie,String user_info){
        mModel.uploadUserInfo(uid,nickname,sex,birthday,height,weight,target_title,target_weight,target_complete_time,target_calorie,user_info,onResult(4378),bindToLife());
    }
    public void getUserInfo(int uid, String device_token) {
        // now_user_id is sent as null under 4380. getUserInfoByUid sends one and uses 36866,
        // so the two answers come back under different codes.
        mModel.getUserInfo(uid, device_token, null, onResult(4380), bindToLife());
    }
    public void getUserInfoByUid(int uid, String device_token, Integer now_user_id) {
        mModel.getUserInfo(uid, device_token, now_user_id, onResult(36866), bindToLife());
    }

    public void queryCardsWithUid(int uid, int page) {
        mModel.queryCardsWithUid(uid, page, onResult(8799), bindToLife());
    }

    public void getCountryCity() {
        mModel.getCountryCity(onResult(4374), bindToLife());
    }

    public void deletFavoritesWithIds(String favids) {
        mModel.deletFavoritesWithIds(favids, onResult(8749), bindToLife());
    }

    public void queryCollectVideosWithUidForCookbook(int uid, int page) {
        // 8750 is also passed by queryCollectCourseInMenu and by all four branches of
        // queryFavoriteWithUidAndType. Every favourites list therefore arrives under one code.
        mModel.queryCollectVideosWithUidForCookbook(uid, page, onResult(8750), bindToLife());
    }

    public void queryCollectCourseInMenu(int cookbook_id, int uid, int page) {
        mModel.queryCollectCourseInMenu(cookbook_id, uid, page, onResult(8750), bindToLife());
    }

    public void queryFavoriteWithUidAndType(int type, int uid, int page) {
        // A type outside 1 to 4 matches no case, so no request is sent and no result ever comes
        // back for the call.
        switch (type) {
            case 1:
                mModel.queryCollectVideosWithUid(uid, page, onResult(8750), bindToLife());
                break;
            case 2:
                mModel.queryCollectCreationsWithUid(uid, page, onResult(8750), bindToLife());
                break;
            case 3:
                mModel.queryCollectArticlesWithUid(uid, page, onResult(8750), bindToLife());
                break;
            case 4:
                mModel.queryCollectMusicsWithUid(uid, page, onResult(8750), bindToLife());
                break;
        }
    }

    // 发现
    public void getHomeBanner() {
        mModel.getHomeBanner(onResult(8738), bindToLife());
    }

    public void queryMWBannerListWithType(String type) {
        // type is attached to the result as well as sent. queryMWBannerList below reuses 8782
        // without attaching it.
        mModel.queryMWBannerList(type, onResult(8782, type), bindToLife());
    }

    public void queryMWBannerList(String type) {
        // Same request and code as queryMWBannerListWithType, but with no extra value on the
        // result.
        mModel.queryMWBannerList(type, onResult(8782), bindToLife());
    }

    public void queryMenuIcon(int parent_id) {
        mModel.queryMenuIcon(parent_id, onResult(8739), bindToLife());
    }

    public void querySearchWithContent(String search_info) {
        mModel.querySearchWithContent(search_info, onResult(8748), bindToLife());
    }

    public void queryHomeFoodList() {
        mModel.queryHomeFoodList(onResult(8740), bindToLife());
    }

    public void queryHomeHotList() {
        mModel.queryHomeHotList(onResult(8747), bindToLife());
    }

    public void queryHomeBoutiqueList() {
        // Always page 1. 8741 is also used by queryHomeRecommend, which sends 18 and 1 through a
        // different model method.
        mModel.queryHomeFoodList1or2or3(18, 1, onResult(8741), bindToLife());
    }

    public void queryHomeLiveList1() {
        // Always page 1. 8742 is also used by queryHomeLife, which sends 7 rather than 15.
        mModel.queryHomeFoodList1or2or3(15, 1, onResult(8742), bindToLife());
    }

    public void queryHomeVipCourseList() {
        mModel.queryHomeFoodList1or2or3(30, 1, onResult(8743), bindToLife());
    }

    public void queryHomeTeacher() {
        // Same model call as the other fixed home lists, but its result code 26214 lies outside
        // their 874x range.
        mModel.queryHomeFoodList1or2or3(19, 1, onResult(26214), bindToLife());
    }

    public void queryHomeMultipleList(int subject_id, int page) {
        // The only variant of this model call that takes the id and page from the caller. The
        // fixed-id ones always ask for page 1.
        mModel.queryHomeFoodList1or2or3(subject_id, page, onResult(8746), bindToLife());
    }

    public void queryHomeGoodsList() {
        // The list is selected only by the fixed "goodRecommend" string.
        mModel.queryHomeGoodsList("goodRecommend", onResult(8744), bindToLife());
    }

    public void queryHomePhotoList(int page, int pageSize) {
        mModel.queryHomePhotoList(page, pageSize, onResult(8745), bindToLife());
    }

    public void queryCourseBasketList(int uid) {
        mModel.queryCourseBasketList(uid, onResult(4393), bindToLife());
    }

    public void queryBuyList(int uid) {
        mModel.queryBuyList(uid, onResult(4407), bindToLife());
    }

    public void addToCourseBasket(int uid, int course_id) {
        mModel.addToCourseBasket(uid, course_id, onResult(4400), bindToLife());
    }

    public void removeFromCourseBasket(int uid, int course_id) {
        mModel.removeFromCourseBasket(uid, course_id, onResult(4401), bindToLife());
    }

    public void selectAllBasketFood(int uid, int is_select) {
        mModel.selectAllBasketFood(uid, is_select, onResult(4402), bindToLife());
    }

    public void cancelSelectAllBasketFood(int uid, int course_id, int is_select) {
        mModel.cancelSelectAllBasketFood(uid, course_id, is_select, onResult(4403), bindToLife());
    }

    public void markIsBuy(int uid) {
        mModel.markIsBuy(uid, onResult(4405), bindToLife());
    }

    public void cancelMarkIsBuy(int course_id, int is_select) {
        mModel.cancelMarkIsBuy(course_id, is_select, onResult(4406), bindToLife());
    }

    public void clearBasketList(int uid) {
        mModel.clearBasketList(uid, onResult(4404), bindToLife());
    }

    public void clearBuyList(int uid) {
        mModel.clearBuyList(uid, onResult(4408), bindToLife());
    }

    // vip
    public void createVipOrderPlace(int uid, int card_id, String site_id) {
        // site_id is not sent to the model. It travels only as the extra value given to onResult
        // with 8771.
        mModel.createVipOrderPlace(uid, card_id, onResult(8771, site_id), bindToLife());
    }

    public void updatePayVipOrderStatus(int uid, String sn, String trade_no, String site_id) {
        mModel.updatePayVipOrderStatus(uid, sn, trade_no, site_id, onResult(8773), bindToLife());
    }

    public void queryVipOrderDetails(String sn) {
        mModel.queryVipOrderDetails(sn, onResult(8774), bindToLife());
    }

    public void queryAllOrderListWithType(String order_type, int user_id, Integer order_status, int page) {
        // 8775 is also used by queryOrderList, so both order lists share one result code.
        mModel.queryAllOrderListWithType(order_type, user_id, order_status, page, onResult(8775), bindToLife());
    }

    public void cancelVipOrder(int user_id, int order_id) {
        mModel.cancelVipOrder(user_id, order_id, onResult(8776), bindToLife());
    }

    public void queryCouponChannel() {
        mModel.queryCouponChannel(onResult(8777), bindToLife());
    }

    //优惠券

    public void queryCouponList(int user_id, int channel, int status, int pagenum, String shop_ids, int isShop) {
        // Both queryCouponList overloads report under 8778. This one additionally sends shop_ids
        // and isShop.
        mModel.queryCouponList(user_id, channel, status, pagenum, shop_ids, isShop, onResult(8778), bindToLife());
    }

    public void queryCouponList(int user_id, int channel, int status, int pagenum) {
        mModel.queryCouponList(user_id, channel, status, pagenum, onResult(8778), bindToLife());
    }

    public void goUseOfflineCoupon(int user_id, int coupon_id) {
        mModel.goUseOfflineCoupon(user_id, coupon_id, onResult(8779), bindToLife());
    }

    // 领取会员列表
    public void queryRoleWithUser(int uid, String site_id) {
        mModel.queryRoleWithUser(uid, site_id, onResult(8754), bindToLife());
    }

    public void activationCard(int user_id, String user_name, String card_no, int card_id) {
        // 8780 is shared with activationUserVip. Here user_name rides along with the result, there
        // card_no does.
        mModel.activationCard(user_id, user_name, card_no, card_id, onResult(8780, user_name), bindToLife());
    }

    public void activationUserVip(int user_id, String card_no, String pwd) {
        // pwd goes only into the request. The value attached to the shared 8780 result is card_no.
        mModel.activationUserVip(user_id, card_no, pwd, onResult(8780, card_no), bindToLife());
    }

    public void queryVipRecord(int uid) {
        mModel.queryVipRecord(uid, onResult(8781), bindToLife());
    }

    //权益说明

    public void queryArticleTypes() {
        mModel.queryArticleTypes(onResult(8783), bindToLife());
    }

    //获取文章列表

    public void queryArticleList(int type_id, int page) {
        mModel.queryArticleList(type_id, page, onResult(8784), bindToLife());
    }

    // 菜单相关

    public void queryCookbookList(int uid, int parent_id, int sort) {
        mModel.queryCookbookList(uid, parent_id, sort, onResult(8785), bindToLife());
    }

    public void createCookbook(int parent_id, String cookbook_icon, String cookbook_name, String remark) {
        mModel.createCookbook(parent_id, cookbook_icon, cookbook_name, remark, onResult(8786), bindToLife());
    }

    public void addCookbookCourse(int cookbook_id, int course_id, String course_icon) {
        mModel.addCookbookCourse(cookbook_id, course_id, course_icon, onResult(8787), bindToLife());
    }

    public void removeCookbookCourse(int cookbook_id, String ids) {
        mModel.removeCookbookCourse(cookbook_id, ids, onResult(8788), bindToLife());
    }

    public void deleteCookbook(int cookbook_id) {
        mModel.deleteCookbook(cookbook_id, onResult(8789), bindToLife());
    }

    public void updateCookbook(int cookbook_id, String cookbook_icon, String cookbook_name) {
        mModel.updateCookbook(cookbook_id, cookbook_icon, cookbook_name, onResult(8790), bindToLife());
    }

    public void queryCookbookDetails(int cookbook_id) {
        mModel.queryCookbookDetails(cookbook_id, onResult(8791), bindToLife());
    }

    public void upFoodCardImg(String image) {
        // Food card images use their own code 26232, not the 4377 of the other image uploads.
        mModel.upFoodCardImg(image, onResult(26232), bindToLife());
    }
    public void submitFoodCard(int uid,String content,String image) {
        mModel.submitFoodCard(uid ,content,image, onResult(26233), bindToLife());
    }

    public void upCreationgImag(int user_id,String image) {
        // 4377 is shared with upHeadImag, so this upload and an avatar upload report under the
        // same code.
        mModel.upCreationgImag(user_id,image, onResult(4377), bindToLife());
    }

    // 圈子

    public void addCreations(int user_id,String context,String image){
        mModel.addCreations(user_id,context,image,onResult(26249),bindToLife());
    }

    public void queryCreationListWithUserId(int current_id,int service_id){
        mModel.queryCreationListWithUserId(current_id,service_id,onResult(26250),bindToLife());
    }

    public void queryCreationDetails(int creation_id, int user_id){
        mModel.queryCreationDetails(creation_id, user_id,onResult(26251),bindToLife());
    }

    public void addApplaudCreation(int action_id,int current_id){
        mModel.addApplaudCreation(action_id,current_id,onResult(26252),bindToLife());
    }

    public void cancelApplaudCreation(int action_id,int current_id){
        mModel.cancelApplaudCreation(action_id,current_id,onResult(26253),bindToLife());
    }
    public void addCreationCommentApplaud(int user_id, int comment_id, int creation_id){
        // creation_id is not part of the request. It is only attached to the 26254 result.
        mModel.addCreationCommentApplaud(user_id, comment_id,onResult(26254,creation_id),bindToLife());
    }
    public void createCreationComment(int action_id, int current_id, int replay_user_id,String content){
        mModel.createCreationComment(  action_id,  current_id,  replay_user_id, content,onResult(26255),bindToLife());
    }
    public void queryCreationComments(int current_id, int action_id, int service_id){
        mModel.queryCreationComments(current_id,  action_id,  service_id,onResult(26256),bindToLife());
    }

    public void queryHomeTabs() {
        mModel.queryHomeTabs(onResult(8794), bindToLife());
    }

    public void querySonSubject(int subject_id) {
        mModel.querySonSubject(subject_id, onResult(12304), bindToLife());
    }

    // 菜单 包括热门菜谱
    public void queryHomeCookbookList() {
        // Fixed id 32, always the first page.
        mModel.queryHomeCookbookList(32, 1, onResult(8795), bindToLife());
    }

    // 热门精品
    public void queryHomeRecommend() {
        // Fixed id 18, page 1. The code is the same 8741 as queryHomeBoutiqueList.
        mModel.queryHomeRecommend(18, 1, onResult(8741), bindToLife());
    }

    // 热门吃货
    public void queryHomeLife() {
        // Fixed id 7, page 1. The code is the same 8742 as queryHomeLiveList1.
        mModel.queryHomeLife(7, 1, onResult(8742), bindToLife());
    }

    //  预定商品列表
    public void queryReservationGoodsList(String sell_type,
                                          String select_date, Integer scene_id,
                                          Integer city_id, Integer sort,
                                          String longitude, String latitude,
                                          int page, int user_id) {
        mModel.queryReservationGoodsList(sell_type, select_date, scene_id, city_id, sort, longitude, latitude, page, user_id, onResult(8796), bindToLife());
    }

    //go to 客服
    public void queryOnlineService(){
        mModel.queryOnlineService(onResult(8805), bindToLife());
    }

    //获取已开通的城市
    public void queryReservationCitys(){
        mModel.queryReservationCitys(onResult(8806), bindToLife());}

    public void queryReservationScenes(){
        mModel.queryReservationScenes(onResult(8807), bindToLife());
    }
    //获取用户的会员信息
    public void queryGoodsMemberInfoWithUid(int user_id){
        mModel.queryGoodsMemberInfoWithUid(user_id,onResult(8810), bindToLife());
    }
    //获取门店优惠券数量
    public void queryShopVoucher(int shop_id){
        mModel.queryShopVoucher(shop_id,onResult(8811), bindToLife());
    }
    //获取价格日历
    public void queryReservationGoods(int user_id, int goods_id, String longitude, String latitude){
        mModel.queryReservationGoods( user_id,  goods_id,  longitude,  latitude,onResult(8812), bindToLife());
    }
    //获取当天可预定日历
    public void queryGoodsCanReserveWithTime(int goods_id, String now){
        mModel.queryGoodsCanReserveWithTime(  goods_id, now,onResult(8813), bindToLife());
    }
    //获取店铺详情
    public void queryOfflineShopDetails(int shop_id,String lat,String lng){
        mModel.queryOfflineShopDetails(shop_id,lat, lng,onResult(8815), bindToLife());
    }
    //查询商品评价
    public void queryReservationGoodsComments( int goods_id,  int pagenum){
        mModel.queryReservationGoodsComments( goods_id,  pagenum,onResult(8814), bindToLife());
    }
    //查询下单金额
    public void queryNeedPayAmount(int user_id, int goods_id,String coupon_code){
        mModel.queryNeedPayAmount(user_id, goods_id,coupon_code,onResult(8816), bindToLife());
    }
    /**创建一个订单* 预约服务
     */
    public void createReservationOrder(Integer voucherId, int userId, int goodsId,
                                       String couponCode, String payType, String appointmentPhone, String appointmentUser, String appointmentTime){
        mModel.createReservationOrder( voucherId,  userId,  goodsId,
                 couponCode,  payType,  appointmentPhone,  appointmentUser,  appointmentTime,onResult(8817,payType), bindToLife());
    }
    /**预约服务订单支付成功
     */
    public void paySuccessReservationOrder(int orderId, String pay_sn){
        mModel.paySuccessReservationOrder( orderId,  pay_sn,onResult(8818), bindToLife());
    }
    /**查询预约服务 订单详情
     */
    public void queryOfflineOrderDetail(String order_sn, String user_id, String phone){
        mModel.queryOfflineOrderDetail(order_sn,  user_id,  phone,onResult(8819), bindToLife());
    }
    /**取消预约服务 订单
     */
    public void cancelReservationOrder(int user_id, int order_id){
        mModel.cancelReservationOrder(user_id, order_id,onResult(8820), bindToLife());
    }
    /**查询已购直播
     */
    public void queryPurchasedLive(int user_id){
        mModel.queryPurchasedLive( user_id,onResult(8821), bindToLife());
    }
    /**查询线上课订单
     */
    public void queryOnlineCourseOrder(int user_id,int page){
        mModel.queryOnlineCourseOrder( user_id,  page,onResult(8822), bindToLife());
    }
    /**查询已学课程
     */
    public void queryLearnedCourse(int user_id,int page){
        mModel.queryLearnedCourse(  user_id,  page,onResult(26248), bindToLife());
    }
    /** 查询预约服务订单
     *
     */
    public void queryOfflineCourseOrderList(String order_type, int user_id,int pagenum){
        mModel.queryOfflineCourseOrderList(order_type,  user_id,   pagenum,onResult(8824), bindToLife());
    }
    /** 改变线上课订单状态
     *
     */
    public void changeOnLineCourseOrderStatus(int user_id,String total_fee, String out_trade_no,String order_no,String pay_type){
        mModel.changeOnLineCourseOrderStatus(  user_id, total_fee,  out_trade_no,order_no, pay_type,onResult(8823), bindToLife());
    }

    /** 评价预约服务
     *
     */
    public void createReservationOrderComment(  int order_id,  int user_id,  String Comment,  int env_score,  int serv_score,  int level_score,  int teacher_score){
        mModel.createReservationOrderComment(  order_id,   user_id,   Comment,   env_score,   serv_score,   level_score,   teacher_score,onResult(8825), bindToLife());
    }

    /** 查询系统通知
     *
     */
    public void querySysMesseges(  int user_id, int page){
        mModel.querySysMesseges( user_id,  page,onResult(8808), bindToLife());
    }
    /** 查询回复通知
     *
     */
    public void queryReplyMesseges(  int user_id, int page){
        mModel.queryReplyMesseges(  user_id,  page,onResult(8828), bindToLife());
    }
    /** 增加意见反馈
     *
     */
    public void addFeedback(  int user_id,  String contact,String content){
        mModel.addFeedback(  user_id,   contact,content,onResult(8809), bindToLife());
    }
    /** 检查新版本
     *
     */
    public void checkUpdate( String app_version){
        mModel.checkUpdate( app_version,onResult(8826), bindToLife());
    }
    /** 更新推送token
     *
     */
    public void updateUserDeviceToken( int user_id, String dev_token,String devices){
        mModel.updateUserDeviceToken(user_id, dev_token,devices,onResult(8827), bindToLife());
    }

    /**查询分类下
     * 免费课程
     */
    public void queryHomeFreeList(int page){
        // The page comes from the caller, while 33 and 4 are fixed. queryHomeRecommendList differs
        // only in 34, 6 and its code.
        mModel.changeHomeRecommendList( 33,  page, 4,onResult(12288), bindToLife());
    }
    /**查询分类下
     * 推荐课程
     */
    public void queryHomeRecommendList(int page){
        mModel.changeHomeRecommendList(34,  page, 6,onResult(12290), bindToLife());
    }
    /**查询列表
     * 直播课程
     */
    public void queryHomeLiveList(){
        // Always page 1 with 2 as the last argument. Unlike the two methods above, this goes
        // through queryHomeRecommendList rather than changeHomeRecommendList.
        mModel.queryHomeRecommendList( 35,  1, 2,onResult(12292), bindToLife());
    }
    /**查询列表
     * 组合课程
     */
    public void queryHomePackageList(){
        // Identical to queryHomeLiveList apart from 36 and the code 12293.
        mModel.queryHomeRecommendList( 36,  1, 2,onResult(12293), bindToLife());
    }

   /**查询分类
    * 竖向列表
    */
    public void queryHomeClassifyVList(int classify_id,int page,int client_type){
        // client_type is not sent to the model, only attached to the result. This vertical list
        // asks with 6 as the last argument; the horizontal one below uses 4.
        mModel.changeHomeRecommendList( classify_id,  page, 6,onResult(12294,client_type), bindToLife());
    }
   /**查询分类
    * 横向列表
    */
    public void queryHomeClassifyHList(int classify_id,int page,int client_type){
        // Same call as queryHomeClassifyVList except for the 4 and the code 12295.
        mModel.changeHomeRecommendList( classify_id,  page, 4,onResult(12295,client_type), bindToLife());
    }
   /**查询专题下课程列表
    * 根据级别和分类id 查询课程列表
    */
    public void querySubjectCourseListBy( int subjectId,  int memberType,  int order,  int page){
        mModel.querySubjectCourse(  subjectId,   memberType,  order,  page, onResult(12297), bindToLife());
    }
    /**创建线下预约
     *
     */
    public void createOfflineCourseOrderPlace( int user_id,  int course_id,  String site_id,String customer_realname,  String mobile_phone,  String tag){
        // tag is attached to the result only and never sent to the model. 8817 is shared with
        // createReservationOrder.
        mModel.createOfflineCourseOrderPlace(  user_id,  course_id, site_id,   customer_realname,   mobile_phone,onResult(8817,tag), bindToLife());
    }

    // 签到
    /**查询是否签到
     * */
    public void queryIsSign(int user_id){
        mModel.queryIsSign( user_id,onResult(30585), bindToLife());
    }
    /**签到
     * */
    public void signWithUser(int user_id){
        mModel.signWithUser( user_id,onResult(30586), bindToLife());
    }
    /**查询签到天数
     * */
    public void querySignDayWithUser(int user_id){
        mModel.querySignDayWithUser( user_id,onResult(30587), bindToLife());
    }
    /**检查赠送
     * */
    public void checkGive( int user_id,  String course_id,String phone){
        mModel.checkGive(  user_id,   course_id, phone,onResult(30588), bindToLife());
    }
    /**验证赠送
     * */
    public void validateCheckGive( int user_id,  String course_id,String phone){
        mModel.validateCheckGive(  user_id,  course_id, phone,onResult(32777), bindToLife());
    }
    /**获取订单列表
     * */
    public void queryOrderList( int user_id,  Integer status,  int page){
        // status is a boxed Integer and may be null. It is forwarded unchanged under the shared
        // 8775.
        mModel.queryOrderList( user_id,   status,page,onResult(8775), bindToLife());
    }

    /**查询订单
     * */
    public void searchOrder( int user_id,  String key_words){
        // 8834 is shared with searchPurchaseCourse.
        mModel.searchOrder( user_id,   key_words,onResult(8834), bindToLife());
    }

    /**查询已购买 课程
     * */
    public void searchPurchaseCourse( int course_id,  String phone){
        // Reports under the same 8834 as searchOrder.
        mModel.searchPurchaseCourse(  course_id,   phone,onResult(8834), bindToLife());
    }

    /**查询订单详情
     * */
    public void queryOrderInfo( int user_id){
        // 32768 is shared with queryAppOrderInfo.
        mModel.queryOrderInfo( user_id,onResult(32768), bindToLife());
    }
    /**取消订单
     * */
    public void cancelOrderWithId( int user_id,  int order_id){
        mModel.cancelOrderWithId( user_id,  order_id,onResult(32769), bindToLife());
    }
    /**0元下单
     * */
    public void createFreeOrder( int user_id,  int course_id,int page){
        // Besides page, the model receives the fixed platform string "android".
        mModel.createFreeOrder( user_id,  course_id, page,"android",onResult(32770), bindToLife());
    }
    /**1.正常下单
     * */
    public void createPayOrder( int user_id,  int course_id){
        // 32771 is shared with createPayOrderWithQB, so a normal order and a QB order report
        // alike.
        mModel.createPayOrder( user_id,  course_id,onResult(32771), bindToLife());
    }
    /**2.正常下单*支付宝支付
     * */
    public void payOrderWithAliSign( String order_sn){
        mModel.payOrderWithAliSign( order_sn,onResult(32772), bindToLife());
    }
    /**3.正常下单*微信支付
     * */
    public void payOrderWithWXSign( String order_sn){
        mModel.payOrderWithWXSign( order_sn,onResult(32773), bindToLife());
    }
    /**4.订单详情
     * */
    public void queryAppOrderInfo( int id){
        // Same code as queryOrderInfo, though this one looks the order up by id instead of
        // user_id.
        mModel.queryAppOrderInfo( id,onResult(32768), bindToLife());
    }
    /**查询QB记录*
     * */
    public void queryQBRecord( int user_id,  int page){
        mModel.queryQBRecord(  user_id, page,onResult(32774), bindToLife());
    }
    /**实名认证 获取 token*
     * */
    public void queryRealAuthToken( int user_id, String truename,String identity){
        // The constant 1 is attached to the result for both real-name steps.
        mModel.queryRealAuthToken(  user_id, truename,identity,onResult(32775, 1), bindToLife());
    }
    /**实名认证*
     * */
    public void queryRealAuthResult( int user_id, String token){
        mModel.queryRealAuthResult(  user_id, token,onResult(32776, 1), bindToLife());
    }

    /**直接用QB购买课程下单付款*
     * */
    public void createPayOrderWithQB( int user_id, String course_id){
        // course_id is a String here but an int in createPayOrder. Both use 32771.
        mModel.createPayOrderWithQB(user_id, course_id,onResult(32771), bindToLife());
    }

    public void queryHomeShortVideoList(int user_id,int page){
        mModel.queryHomeShortVideoList(  user_id,  page,onResult(36864), bindToLife());
    }

    public void queryShortVideoListByUid(int user_id,int target_uid,int page){
        mModel.queryShortVideoListByUid(  user_id,  target_uid,  page,onResult(36865), bindToLife());
    }

    //修改短视频标题
    public void editMediaTitle(String user_id,String media_id,String title){
        // The ids are Strings here, while the other short-video calls take ints.
        mModel.editMediaTitle(  user_id,  media_id, title,onResult(36867), bindToLife());}

    //取消发布短视频
    public void cancelPublish(String media_id){
        mModel.canceleMedia(  media_id,onResult(36868), bindToLife());
    }

    //短视频详情
    public void queryMediaInfo(int user_id,int media_id){
        mModel.queryMediaInfo(  user_id,  media_id,onResult(36873), bindToLife());
    }
    //取消点赞短视频
    public void cancelPraiseMedia(int user_id,int media_id){
        mModel.canclePraiseMedia(  user_id,  media_id,onResult(36869), bindToLife());
    }
    ///点赞短视频
    public void praiseMedia(int user_id,int media_id){
        mModel.praiseMedia(  user_id,  media_id,onResult(36870), bindToLife());
    }
    //关注用户
    public void focusUser(int user_id,int to_uid){
        mModel.focusUser(  user_id,  to_uid,onResult(36871), bindToLife());
    }
    //取消关注用户
    public void cancelFocusUser(int user_id,int to_uid){
        mModel.cancelFocusUser(  user_id,  to_uid,onResult(36872), bindToLife());
    }

    //=================================Rxbus==============================================
    @Override
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
    }

    /**
     * Both bus overrides are empty. Registering an action through this presenter subscribes
     * nothing, and unregistering has nothing to release.
     */
    @Override
    public void unregisterRxBus() {

    }

}
