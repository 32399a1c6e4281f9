/*
 * Forwards each request a view makes (login, binding, profile, home lists, basket, orders,
 * coupons, cookbooks, creations, reservations, sign-in and short video) to UserModel, one public
 * method per request. Each request method hands the model its arguments, then onResult built from
 * a RepositoryManager code, sometimes with an extra value, then bindToLife(); all three come from
 * BasePresenter along with mModel. The code labels which request a result belongs to, and several
 * methods share one code, so their results cannot be told apart by code alone. The class holds no
 * fields of its own; the device-report methods read phone data through PhoneUtils at call time.
 */
package com.tellelor.omq.mvp.presenter;

import com.cyririo.repository.RepositoryManager;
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
     * The view and model go straight to BasePresenter; the methods below reach the model only
     * through the inherited mModel, so no request can be made before this constructor has run.
     */
    public UserPresenter(IBaseView iBaseView, UserModel model) {
        super(iBaseView, model);
    }


    /**
     * account, code and zone_code go to the model in that order. The result comes under
     * NET_USER_FAST_LOGIN, which differs from loginWithPwd's NET_USER_PWD_LOGIN, so the two login
     * routes stay distinguishable by code.
     */
    public void loginWithCode(String account, String code, String zone_code) {
        mModel.loginWithCode(account, code, zone_code, onResult(RepositoryManager.NET_USER_FAST_LOGIN), bindToLife());
    }

    /**
     * site_id is the only request value, and the result comes back under NET_APP_SPLASH_AD.
     */
    public void querySplashAd_(String site_id) {
        mModel.querySplashAd_(site_id, onResult(RepositoryManager.NET_APP_SPLASH_AD), bindToLife());
    }

    /**
     * The request is keyed by the int uid alone; no token or account string is sent.
     */
    public void loginOut(int uid) {
        mModel.loginOut(uid, onResult(RepositoryManager.NET_USER_LOGIN_OUT), bindToLife());
    }

    /**
     * Sends only account and pwd; any zone code is left out, unlike loginWithCode.
     */
    public void loginWithPwd(String account, String pwd) {
        mModel.loginWithPwd(account, pwd, onResult(RepositoryManager.NET_USER_PWD_LOGIN), bindToLife());
    }

    /**
     * Uses the same NET_USER_THIRD_LOGIN code as loginWithWeChat, so both third-party login paths
     * report under one number.
     */
    public void loginWithThird(String platform_type, String unionid, String openid, String nickname, String avatar) {
        mModel.loginWithThird(platform_type, unionid, openid, nickname, avatar, onResult(RepositoryManager.NET_USER_THIRD_LOGIN), bindToLife());
    }

    /**
     * The first five arguments feed the same keys, in the same order, as those of loginWithThird.
     * This variant also sends device_token.
     */
    public void loginWithWeChat(String appId, String unionid, String wxunionid, String appType, String cusName, String device_token) {
        mModel.loginWithWechat(appId, unionid, wxunionid, appType, cusName, device_token, onResult(RepositoryManager.NET_USER_THIRD_LOGIN), bindToLife());
    }

    /**
     * Nine positional values, mostly Strings; mobile comes first, and photo and
     * device_token last. Keep this order in step with the model's.
     */
    public void loginBinding(String mobile, String code, String source, String cusName, String appId, String unionid, String appType, String photo, String device_token) {
        mModel.loginBinding(mobile, code, source, cusName, appId, unionid, appType, photo, device_token, onResult(RepositoryManager.NET_USER_THIRD_BINDING), bindToLife());
    }

    /**
     * Reads the account's current third-party bindings by uid; addBinding and unBundling below
     * change them under their own codes.
     */
    public void queryUserBinding(int uid) {
        mModel.queryUserBinding(uid, onResult(RepositoryManager.NET_USER_QUERY_THIRD_BINDING), bindToLife());
    }

    /**
     * Takes the same cusName, appId, unionid, appType and photo values as loginBinding, but keys
     * them by an existing uid instead of mobile and code, and reports under NET_USER_ADD_BINGDING.
     */
    public void addBinding(int uid, String cusName, String appId, String unionid, String appType, String photo) {
        mModel.addBinding(uid, cusName, appId, unionid, appType, photo, onResult(RepositoryManager.NET_USER_ADD_BINGDING), bindToLife());
    }

    /**
     * Needs both the user's uid and the binding's own id, plus platform_type; all three are
     * forwarded unchanged.
     */
    public void unBundling(int uid, int id, String platform_type) {
        mModel.unBundling(uid, id, platform_type, onResult(RepositoryManager.NET_USER_REMOVE_BINGDING), bindToLife());
    }

    /**
     * Removing a phone binding sends only mobile and code, with no uid, while updateMobile below
     * also needs uid.
     */
    public void delMobile(String mobile, String code) {
        mModel.delMobile(mobile, code, onResult(RepositoryManager.NET_USER_REMOVE_BINGDING_PHONE), bindToLife());
    }

    /**
     * uid, mobile and code go to the model in that order; the result comes under
     * NET_USER_UPDATE_BINGDING_PHONE.
     */
    public void updateMobile(int uid, String mobile, String code) {
        mModel.updateMobile(uid, mobile, code, onResult(RepositoryManager.NET_USER_UPDATE_BINGDING_PHONE), bindToLife());
    }
    
    /**
     * Asks for a sign for one mobile number under NET_USER_MSG_SIGN; getPhoneCode takes a sign as
     * its third argument.
     */
    public void getSign(String mobile) {
        mModel.getSign(mobile, onResult(RepositoryManager.NET_USER_MSG_SIGN), bindToLife());
    }

    /**
     * sendType, mobile and sign are forwarded as given. When the sign comes from getSign, that
     * call's NET_USER_MSG_SIGN result must arrive first, because the presenter does not chain the
     * two requests.
     */
    public void getPhoneCode(String sendType, String mobile, String sign) {
        mModel.getPhoneCode(sendType, mobile, sign, onResult(RepositoryManager.NET_USER_GET_CODE), bindToLife());
    }

    /**
     * pwd is passed twice in a row, so the model always receives two identical password values.
     * For example resetPwd(m, c, "abc") sends m, c, "abc", "abc", and the request can never carry
     * a mismatched pair.
     */
    public void resetPwd(String mobile, String code, String pwd) {
        mModel.resetPwd(mobile, code, pwd, pwd, onResult(RepositoryManager.NET_USER_SET_PWD), bindToLife());
    }

    /**
     * Lists addresses for one uid; saveOrEditAddress and delAddress change entries under separate
     * codes.
     */
    public void queryUserAddressList(int uid) {
        mModel.queryUserAddressList(uid, onResult(RepositoryManager.NET_USER_ADDRESS_LIST), bindToLife());
    }

    /**
     * id and is_default are boxed Integers and reach the model as given, null included. The
     * province, city and district ids are primitives and always carry a number.
     */
    public void saveOrEditAddress(int uid, String mobile, String consignee, int province_id, int city_id
            , int district_id, String address, Integer id, Integer is_default) {
        mModel.saveOrEditAddress(uid, mobile, consignee, province_id, city_id, district_id, address, id, is_default, onResult(RepositoryManager.NET_USER_EDIT_ADDRESS), bindToLife());
    }

    /**
     * Deletion is keyed by user_addr_id alone; no uid is sent with it.
     */
    public void delAddress(int user_addr_id) {
        mModel.delAddress(user_addr_id, onResult(RepositoryManager.NET_USER_DEL_ADDRESS), bindToLife());
    }

    /**
     * Sends only the avatar string under NET_USER_UPDATE_IMG. uploadUserAvatar also sends uid and
     * uses NET_USER_UPDATE_AVATAR, and upCreationgImag reuses this same code.
     */
    public void upHeadImag(String avatar) {
        mModel.upHeadImag(avatar, onResult(RepositoryManager.NET_USER_UPDATE_IMG), bindToLife());
    }

    /**
     * Reports use of an application and service together with device data gathered at call time,
     * under NET_APP_USE.
     */
    public void addAppUse(int application_id, int service_id) {
        // A new PhoneUtils is built from the application instance on every call, so brand, model
        // and size reflect the device at that moment rather than a cached value.
        PhoneUtils phoneUtils = new PhoneUtils(MWApplication.getAppInstance());
        // The host IP comes from the static PhoneUtils.GetHostIp, not from the instance built
        // above. The platform string is the literal "android", placed after service_id.
        mModel.addAppUse(application_id, PhoneUtils.GetHostIp()
                , phoneUtils.getPhoneBrand(), phoneUtils.getPhoneModel(), phoneUtils.getPhoneSize(),
                service_id, "android", onResult(RepositoryManager.NET_APP_USE), bindToLife());
    }

    /**
     * Same device snapshot as addAppUse, but keyed by uid instead of application and service ids.
     */
    public void addAppLogin(int uid) {
        PhoneUtils phoneUtils = new PhoneUtils(MWApplication.getAppInstance());
        // Collects the same device fields as addAppUse at call time, together with uid, and
        // reports under NET_APP_LOGIN.
        mModel.addAppLogin(uid, PhoneUtils.GetHostIp()
                , phoneUtils.getPhoneBrand(), phoneUtils.getPhoneModel(), phoneUtils.getPhoneSize(),
                 "android", onResult(RepositoryManager.NET_APP_LOGIN), bindToLife());
    }

    /**
     * Install report: it carries the device snapshot only, with no ids of any kind.
     */
    public void addAppInstall() {
        PhoneUtils phoneUtils = new PhoneUtils(MWApplication.getAppInstance());
        // Sends the same device fields with no user id, under NET_APP_INSTALL.
        mModel.addAppInstall( PhoneUtils.GetHostIp()
                , phoneUtils.getPhoneBrand(), phoneUtils.getPhoneModel(), phoneUtils.getPhoneSize(),
                 "android", onResult(RepositoryManager.NET_APP_INSTALL), bindToLife());
    }

    /**
     * uid comes first, then avatar. This is the avatar upload that reports under
     * NET_USER_UPDATE_AVATAR.
     */
    public void uploadUserAvatar(int uid, String avatar) {
        mModel.uploadUserAvatar(uid, avatar, onResult(RepositoryManager.NET_USER_UPDATE_AVATAR), bindToLife());
    }
    /**
     * Eleven request values; sex is a boxed Integer and may be null, and all the others after uid
     * are Strings. The order must match the model's signature, since most neighbours are Strings
     * and a swap would still compile.
     */
    public void uploadUserInfo(int uid,String nickname,Integer sex,String birthday,String height,String weight,
                               String target_title,String target_weight,String target_complete_time,String target_calorie,String user_info){
        mModel.uploadUserInfo(uid,nickname,sex,birthday,height,weight,target_title,target_weight,target_complete_time,target_calorie,user_info,onResult(RepositoryManager.NET_USER_UPDATE_INFO),bindToLife());
    }
    public void getUserInfo(int uid, String device_token) {
        // now_user_id is sent as null under NET_USER_INFO. getUserInfoByUid sends one and uses
        // NET_USER_INFO_BY_UID, so the two answers come back under different codes.
        mModel.getUserInfo(uid, device_token, null, onResult(RepositoryManager.NET_USER_INFO), bindToLife());
    }
    /**
     * Calls the same model method as getUserInfo. If now_user_id is null, the request equals
     * getUserInfo's and only the code differs, NET_USER_INFO_BY_UID instead of NET_USER_INFO.
     */
    public void getUserInfoByUid(int uid, String device_token, Integer now_user_id) {
        mModel.getUserInfo(uid, device_token, now_user_id, onResult(RepositoryManager.NET_USER_INFO_BY_UID), bindToLife());
    }

    /**
     * Paged by the caller's page number, with results under NET_USER_CARD.
     */
    public void queryCardsWithUid(int uid, int page) {
        mModel.queryCardsWithUid(uid, page, onResult(RepositoryManager.NET_USER_CARD), bindToLife());
    }

    /**
     * Takes no arguments; the whole list arrives under NET_CITY_LIST.
     */
    public void getCountryCity() {
        mModel.getCountryCity(onResult(RepositoryManager.NET_CITY_LIST), bindToLife());
    }

    /**
     * All ids to delete travel in the single String favids and are forwarded unchanged.
     */
    public void deletFavoritesWithIds(String favids) {
        mModel.deletFavoritesWithIds(favids, onResult(RepositoryManager.NET_COLLECTION_DELETE), bindToLife());
    }

    public void queryCollectVideosWithUidForCookbook(int uid, int page) {
        // NET_COLLECTION_LIST_VIDEO is also passed by queryCollectCourseInMenu and by all four
        // branches of queryFavoriteWithUidAndType. Every favourites list therefore arrives under
        // one code.
        mModel.queryCollectVideosWithUidForCookbook(uid, page, onResult(RepositoryManager.NET_COLLECTION_LIST_VIDEO), bindToLife());
    }

    /**
     * cookbook_id comes before uid and page, and the result uses the shared favourites code.
     */
    public void queryCollectCourseInMenu(int cookbook_id, int uid, int page) {
        mModel.queryCollectCourseInMenu(cookbook_id, uid, page, onResult(RepositoryManager.NET_COLLECTION_LIST_VIDEO), bindToLife());
    }

    /**
     * Picks the model call by type: 1 videos, 2 creations, 3 articles, 4 musics. For example type
     * 3 calls queryCollectArticlesWithUid. Any other value matches no case, so no request is made
     * and no NET_COLLECTION_LIST_VIDEO result ever arrives.
     */
    public void queryFavoriteWithUidAndType(int type, int uid, int page) {
        switch (type) {
            case 1:
                mModel.queryCollectVideosWithUid(uid, page, onResult(RepositoryManager.NET_COLLECTION_LIST_VIDEO), bindToLife());
                break;
            case 2:
                mModel.queryCollectCreationsWithUid(uid, page, onResult(RepositoryManager.NET_COLLECTION_LIST_VIDEO), bindToLife());
                break;
            case 3:
                mModel.queryCollectArticlesWithUid(uid, page, onResult(RepositoryManager.NET_COLLECTION_LIST_VIDEO), bindToLife());
                break;
            case 4:
                mModel.queryCollectMusicsWithUid(uid, page, onResult(RepositoryManager.NET_COLLECTION_LIST_VIDEO), bindToLife());
                break;
        }
    }

    // 发现
    public void getHomeBanner() {
        // Takes no arguments; the result comes under NET_HOME_BANNER.
        mModel.getHomeBanner(onResult(RepositoryManager.NET_HOME_BANNER), bindToLife());
    }

    public void queryMWBannerListWithType(String type) {
        // type is attached to the result as well as sent. queryMWBannerList below reuses
        // NET_MW_BANNER without attaching it.
        mModel.queryMWBannerList(type, onResult(RepositoryManager.NET_MW_BANNER, type), bindToLife());
    }

    /**
     * The same request as queryMWBannerListWithType, but with no value attached to the result, so
     * a receiver handling NET_MW_BANNER cannot read back the type from it.
     */
    public void queryMWBannerList(String type) {
        mModel.queryMWBannerList(type, onResult(RepositoryManager.NET_MW_BANNER), bindToLife());
    }

    /**
     * The parent_id selects which menu level is fetched; the result comes under NET_HOME_MENU.
     */
    public void queryMenuIcon(int parent_id) {
        mModel.queryMenuIcon(parent_id, onResult(RepositoryManager.NET_HOME_MENU), bindToLife());
    }

    /**
     * search_info is forwarded as given.
     */
    public void querySearchWithContent(String search_info) {
        mModel.querySearchWithContent(search_info, onResult(RepositoryManager.NET_HOME_SEARCH_RESULT), bindToLife());
    }

    /**
     * Uses queryHomeFoodList with no arguments, unlike the numbered variants below that go through
     * queryHomeFoodList1or2or3.
     */
    public void queryHomeFoodList() {
        mModel.queryHomeFoodList(onResult(RepositoryManager.NET_HOME_FOOD_LIST), bindToLife());
    }

    /**
     * Takes no arguments; the result comes under NET_HOME_HOT_LIST.
     */
    public void queryHomeHotList() {
        mModel.queryHomeHotList(onResult(RepositoryManager.NET_HOME_HOT_LIST), bindToLife());
    }

    public void queryHomeBoutiqueList() {
        // Always page 1. NET_HOME_FOOD_LIST1 is also used by queryHomeRecommend, which sends 18
        // and 1 through a different model method.
        mModel.queryHomeFoodList1or2or3(18, 1, onResult(RepositoryManager.NET_HOME_FOOD_LIST1), bindToLife());
    }

    public void queryHomeLiveList1() {
        // Always page 1. NET_HOME_FOOD_LIST2 is also used by queryHomeLife, which sends 7 rather
        // than 15.
        mModel.queryHomeFoodList1or2or3(15, 1, onResult(RepositoryManager.NET_HOME_FOOD_LIST2), bindToLife());
    }

    /**
     * Fixed 30 and page 1. NET_HOME_FOOD_LIST3 is used by no other method in this class.
     */
    public void queryHomeVipCourseList() {
        mModel.queryHomeFoodList1or2or3(30, 1, onResult(RepositoryManager.NET_HOME_FOOD_LIST3), bindToLife());
    }

    public void queryHomeTeacher() {
        // Same model call as the other fixed home lists, but its result code NET_TEACHER_LIST lies
        // outside their 874x range.
        mModel.queryHomeFoodList1or2or3(19, 1, onResult(RepositoryManager.NET_TEACHER_LIST), bindToLife());
    }

    /**
     * The only caller of queryHomeFoodList1or2or3 that takes both id and page from the caller; the
     * fixed lists above always send page 1.
     */
    public void queryHomeMultipleList(int subject_id, int page) {
        mModel.queryHomeFoodList1or2or3(subject_id, page, onResult(RepositoryManager.NET_HOME_MULTIPLE_LIST), bindToLife());
    }

    /**
     * The key "goodRecommend" is fixed, so this method cannot request any other goods list.
     */
    public void queryHomeGoodsList() {
        mModel.queryHomeGoodsList("goodRecommend", onResult(RepositoryManager.NET_HOME_GOOD_LIST), bindToLife());
    }

    /**
     * Both page and pageSize come from the caller, unlike the home lists that fix their sizes.
     */
    public void queryHomePhotoList(int page, int pageSize) {
        mModel.queryHomePhotoList(page, pageSize, onResult(RepositoryManager.NET_HOME_PHOTO_LIST), bindToLife());
    }

    /**
     * The basket and the buy list are separate lists with separate codes, NET_FOOD_BASKET_LIST and
     * NET_FOOD_BUY_LIST below.
     */
    public void queryCourseBasketList(int uid) {
        mModel.queryCourseBasketList(uid, onResult(RepositoryManager.NET_FOOD_BASKET_LIST), bindToLife());
    }

    public void queryBuyList(int uid) {
        mModel.queryBuyList(uid, onResult(RepositoryManager.NET_FOOD_BUY_LIST), bindToLife());
    }

    /**
     * Adding and removing both take uid and course_id but report under different codes, CREATE and
     * DELETE.
     */
    public void addToCourseBasket(int uid, int course_id) {
        mModel.addToCourseBasket(uid, course_id, onResult(RepositoryManager.NET_FOOD_BASKET_CREATE), bindToLife());
    }

    public void removeFromCourseBasket(int uid, int course_id) {
        mModel.removeFromCourseBasket(uid, course_id, onResult(RepositoryManager.NET_FOOD_BASKET_DELETE), bindToLife());
    }

    /**
     * Applies is_select to the whole basket for uid. The cancel variant below also names a
     * course_id.
     */
    public void selectAllBasketFood(int uid, int is_select) {
        mModel.selectAllBasketFood(uid, is_select, onResult(RepositoryManager.NET_FOOD_BASKET_FOOD_SELECTALL), bindToLife());
    }

    /**
     * Takes course_id in addition to uid and is_select, and reports under
     * NET_FOOD_BASKET_FOOD_CANCELALL.
     */
    public void cancelSelectAllBasketFood(int uid, int course_id, int is_select) {
        mModel.cancelSelectAllBasketFood(uid, course_id, is_select, onResult(RepositoryManager.NET_FOOD_BASKET_FOOD_CANCELALL), bindToLife());
    }

    /**
     * Keyed by uid only, while cancelMarkIsBuy below is keyed by course_id and is_select with no
     * uid.
     */
    public void markIsBuy(int uid) {
        mModel.markIsBuy(uid, onResult(RepositoryManager.NET_FOOD_BASKET_FOOD_SELECT), bindToLife());
    }

    /**
     * No uid is sent, only course_id and is_select.
     */
    public void cancelMarkIsBuy(int course_id, int is_select) {
        mModel.cancelMarkIsBuy(course_id, is_select, onResult(RepositoryManager.NET_FOOD_BASKET_FOOD_CANCEL), bindToLife());
    }

    /**
     * Clears the basket under NET_FOOD_BASKET_CLEAR, while clearBuyList clears the buy list under
     * its own code.
     */
    public void clearBasketList(int uid) {
        mModel.clearBasketList(uid, onResult(RepositoryManager.NET_FOOD_BASKET_CLEAR), bindToLife());
    }

    public void clearBuyList(int uid) {
        mModel.clearBuyList(uid, onResult(RepositoryManager.NET_FOOD_BUY_LIST_CLEAR), bindToLife());
    }

    // vip
    public void createVipOrderPlace(int uid, int card_id, String site_id) {
        // site_id is not sent to the model. It travels only as the extra value given to onResult
        // with NET_VIP_CREATE_ORDER_PLACE.
        mModel.createVipOrderPlace(uid, card_id, onResult(RepositoryManager.NET_VIP_CREATE_ORDER_PLACE, site_id), bindToLife());
    }

    /**
     * Unlike createVipOrderPlace, site_id is sent to the model here as the last request value.
     */
    public void updatePayVipOrderStatus(int uid, String sn, String trade_no, String site_id) {
        mModel.updatePayVipOrderStatus(uid, sn, trade_no, site_id, onResult(RepositoryManager.NET_VIP_ORDER_STATUS_CHANGE), bindToLife());
    }

    /**
     * The order is looked up by its sn string alone.
     */
    public void queryVipOrderDetails(String sn) {
        mModel.queryVipOrderDetails(sn, onResult(RepositoryManager.NET_VIP_ORDER_DETALIS), bindToLife());
    }

    public void queryAllOrderListWithType(String order_type, int user_id, Integer order_status, int page) {
        // NET_ORDER_LIST is also used by queryOrderList, so both order lists share one result
        // code.
        mModel.queryAllOrderListWithType(order_type, user_id, order_status, page, onResult(RepositoryManager.NET_ORDER_LIST), bindToLife());
    }

    /**
     * Needs both user_id and order_id; the result comes under NET_VIP_ORDER_CANCEL.
     */
    public void cancelVipOrder(int user_id, int order_id) {
        mModel.cancelVipOrder(user_id, order_id, onResult(RepositoryManager.NET_VIP_ORDER_CANCEL), bindToLife());
    }

    /**
     * Takes no arguments; the result comes under NET_COUPON_CHANNEL.
     */
    public void queryCouponChannel() {
        mModel.queryCouponChannel(onResult(RepositoryManager.NET_COUPON_CHANNEL), bindToLife());
    }

    //优惠券

    public void queryCouponList(int user_id, int channel, int status, int pagenum, String shop_ids, int isShop) {
        // Both queryCouponList overloads report under NET_COUPON_LIST. This one additionally sends
        // shop_ids and isShop.
        mModel.queryCouponList(user_id, channel, status, pagenum, shop_ids, isShop, onResult(RepositoryManager.NET_COUPON_LIST), bindToLife());
    }

    /**
     * Java picks this overload when exactly four ints are passed; the shop filter values are not
     * sent.
     */
    public void queryCouponList(int user_id, int channel, int status, int pagenum) {
        mModel.queryCouponList(user_id, channel, status, pagenum, onResult(RepositoryManager.NET_COUPON_LIST), bindToLife());
    }

    /**
     * user_id and coupon_id go to the model in that order.
     */
    public void goUseOfflineCoupon(int user_id, int coupon_id) {
        mModel.goUseOfflineCoupon(user_id, coupon_id, onResult(RepositoryManager.NET_COUPON_GO_USE), bindToLife());
    }

    // 领取会员列表
    public void queryRoleWithUser(int uid, String site_id) {
        // uid and site_id are forwarded unchanged under NET_USER_ROLE.
        mModel.queryRoleWithUser(uid, site_id, onResult(RepositoryManager.NET_USER_ROLE), bindToLife());
    }

    public void activationCard(int user_id, String user_name, String card_no, int card_id) {
        // NET_VIP_ACTIVATION is shared with activationUserVip. Here user_name rides along with the
        // result, there card_no does.
        mModel.activationCard(user_id, user_name, card_no, card_id, onResult(RepositoryManager.NET_VIP_ACTIVATION, user_name), bindToLife());
    }

    public void activationUserVip(int user_id, String card_no, String pwd) {
        // pwd goes only into the request. The value attached to the shared NET_VIP_ACTIVATION
        // result is card_no.
        mModel.activationUserVip(user_id, card_no, pwd, onResult(RepositoryManager.NET_VIP_ACTIVATION, card_no), bindToLife());
    }

    /**
     * History is keyed by uid only, with no paging.
     */
    public void queryVipRecord(int uid) {
        mModel.queryVipRecord(uid, onResult(RepositoryManager.NET_VIP_RECORD), bindToLife());
    }

    //权益说明

    public void queryArticleTypes() {
        // Takes no arguments and lists types under NET_TASTE_ARTICLE_TYPE; queryArticleList below
        // is paged per type_id under its own code.
        mModel.queryArticleTypes(onResult(RepositoryManager.NET_TASTE_ARTICLE_TYPE), bindToLife());
    }

    //获取文章列表

    public void queryArticleList(int type_id, int page) {
        // type_id and page are forwarded as given.
        mModel.queryArticleList(type_id, page, onResult(RepositoryManager.NET_TASTE_ARTICLE_TYPE_LIST), bindToLife());
    }

    // 菜单相关

    public void queryCookbookList(int uid, int parent_id, int sort) {
        // uid, parent_id and sort go to the model in that order.
        mModel.queryCookbookList(uid, parent_id, sort, onResult(RepositoryManager.NET_COOKBOOK_LIST), bindToLife());
    }

    /**
     * No uid is sent; the new cookbook is described by parent_id, icon, name and remark.
     */
    public void createCookbook(int parent_id, String cookbook_icon, String cookbook_name, String remark) {
        mModel.createCookbook(parent_id, cookbook_icon, cookbook_name, remark, onResult(RepositoryManager.NET_COOKBOOK_CREATE), bindToLife());
    }

    /**
     * Adds one course, as an int id with its icon, while removeCookbookCourse takes several ids
     * packed in one String.
     */
    public void addCookbookCourse(int cookbook_id, int course_id, String course_icon) {
        mModel.addCookbookCourse(cookbook_id, course_id, course_icon, onResult(RepositoryManager.NET_COOKBOOK_ADD_COURSE), bindToLife());
    }

    /**
     * The ids string is forwarded unchanged; its format is whatever the model expects.
     */
    public void removeCookbookCourse(int cookbook_id, String ids) {
        mModel.removeCookbookCourse(cookbook_id, ids, onResult(RepositoryManager.NET_COOKBOOK_REMOVE_COURSE), bindToLife());
    }

    /**
     * Deletion is keyed by cookbook_id alone.
     */
    public void deleteCookbook(int cookbook_id) {
        mModel.deleteCookbook(cookbook_id, onResult(RepositoryManager.NET_COOKBOOK_DELETE), bindToLife());
    }

    /**
     * Changes only the icon and name; the remark is not sent.
     */
    public void updateCookbook(int cookbook_id, String cookbook_icon, String cookbook_name) {
        mModel.updateCookbook(cookbook_id, cookbook_icon, cookbook_name, onResult(RepositoryManager.NET_COOKBOOK_UPDATE), bindToLife());
    }

    /**
     * Keyed by cookbook_id; the result comes under NET_COOKBOOK_DETALIS.
     */
    public void queryCookbookDetails(int cookbook_id) {
        mModel.queryCookbookDetails(cookbook_id, onResult(RepositoryManager.NET_COOKBOOK_DETALIS), bindToLife());
    }

    public void upFoodCardImg(String image) {
        // Food card images use their own code NET_UPDATE_IMG_FOODCARD, not the NET_USER_UPDATE_IMG
        // of the other image uploads.
        mModel.upFoodCardImg(image, onResult(RepositoryManager.NET_UPDATE_IMG_FOODCARD), bindToLife());
    }
    /**
     * Sends uid, content and image, and reports under NET_SUBMIT_FOODCARD, apart from the
     * NET_UPDATE_IMG_FOODCARD upload code.
     */
    public void submitFoodCard(int uid,String content,String image) {
        mModel.submitFoodCard(uid ,content,image, onResult(RepositoryManager.NET_SUBMIT_FOODCARD), bindToLife());
    }

    public void upCreationgImag(int user_id,String image) {
        // NET_USER_UPDATE_IMG is shared with upHeadImag, so this upload and an avatar upload
        // report under the same code.
        mModel.upCreationgImag(user_id,image, onResult(RepositoryManager.NET_USER_UPDATE_IMG), bindToLife());
    }

    // 圈子

    public void addCreations(int user_id,String context,String image){
        // The text travels in the parameter named context, alongside user_id and image.
        mModel.addCreations(user_id,context,image,onResult(RepositoryManager.NET_USER_CREATION_UPLOAD),bindToLife());
    }

    /**
     * current_id and service_id are forwarded as given under NET_USER_CREATION_LIST.
     */
    public void queryCreationListWithUserId(int current_id,int service_id){
        mModel.queryCreationListWithUserId(current_id,service_id,onResult(RepositoryManager.NET_USER_CREATION_LIST),bindToLife());
    }

    /**
     * creation_id comes before user_id.
     */
    public void queryCreationDetails(int creation_id, int user_id){
        mModel.queryCreationDetails(creation_id, user_id,onResult(RepositoryManager.NET_USER_CREATION_INFO),bindToLife());
    }

    /**
     * The add and cancel applaud calls take the same action_id and current_id pair and differ only
     * in model method and code.
     */
    public void addApplaudCreation(int action_id,int current_id){
        mModel.addApplaudCreation(action_id,current_id,onResult(RepositoryManager.NET_USER_CREATION_ADD_PARISE),bindToLife());
    }

    /**
     * Mirrors addApplaudCreation under NET_USER_CREATION_CANCEL_PARISE.
     */
    public void cancelApplaudCreation(int action_id,int current_id){
        mModel.cancelApplaudCreation(action_id,current_id,onResult(RepositoryManager.NET_USER_CREATION_CANCEL_PARISE),bindToLife());
    }
    public void addCreationCommentApplaud(int user_id, int comment_id, int creation_id){
        // creation_id is not part of the request. It is only attached to the
        // NET_USER_CREATION_COMMENT_ADD_PARISE result.
        mModel.addCreationCommentApplaud(user_id, comment_id,onResult(RepositoryManager.NET_USER_CREATION_COMMENT_ADD_PARISE,creation_id),bindToLife());
    }
    /**
     * action_id comes first here, but queryCreationComments below puts current_id first. Both are
     * ints, so a swapped order still compiles.
     */
    public void createCreationComment(int action_id, int current_id, int replay_user_id,String content){
        mModel.createCreationComment(  action_id,  current_id,  replay_user_id, content,onResult(RepositoryManager.NET_USER_CREATION_COMMENT_UPLOAD),bindToLife());
    }
    /**
     * Order is current_id, action_id, service_id, the reverse of createCreationComment for the
     * first two.
     */
    public void queryCreationComments(int current_id, int action_id, int service_id){
        mModel.queryCreationComments(current_id,  action_id,  service_id,onResult(RepositoryManager.NET_USER_CREATION_COMMENT_LIST),bindToLife());
    }

    /**
     * Takes no arguments; the result comes under NET_HOME_TAB.
     */
    public void queryHomeTabs() {
        mModel.queryHomeTabs(onResult(RepositoryManager.NET_HOME_TAB), bindToLife());
    }

    /**
     * subject_id is forwarded as given under NET_SON_SUBJECT_LIST.
     */
    public void querySonSubject(int subject_id) {
        mModel.querySonSubject(subject_id, onResult(RepositoryManager.NET_SON_SUBJECT_LIST), bindToLife());
    }

    // 菜单 包括热门菜谱
    public void queryHomeCookbookList() {
        // Fixed 32 and page 1 under NET_HOME_COOKBOOKS; callers cannot page this list.
        mModel.queryHomeCookbookList(32, 1, onResult(RepositoryManager.NET_HOME_COOKBOOKS), bindToLife());
    }

    // 热门精品
    public void queryHomeRecommend() {
        // Fixed id 18, page 1. The code is the same NET_HOME_FOOD_LIST1 as queryHomeBoutiqueList.
        mModel.queryHomeRecommend(18, 1, onResult(RepositoryManager.NET_HOME_FOOD_LIST1), bindToLife());
    }

    // 热门吃货
    public void queryHomeLife() {
        // Fixed id 7, page 1. The code is the same NET_HOME_FOOD_LIST2 as queryHomeLiveList1.
        mModel.queryHomeLife(7, 1, onResult(RepositoryManager.NET_HOME_FOOD_LIST2), bindToLife());
    }

    //  预定商品列表
    public void queryReservationGoodsList(String sell_type,
                                          String select_date, Integer scene_id,
                                          Integer city_id, Integer sort,
                                          String longitude, String latitude,
                                          int page, int user_id) {
        // scene_id, city_id and sort are boxed and may be null, and the strings may be null too.
        // They are forwarded unchanged, with page and user_id last.
        mModel.queryReservationGoodsList(sell_type, select_date, scene_id, city_id, sort, longitude, latitude, page, user_id, onResult(RepositoryManager.NET_HOME_OFFLINE_COURSE), bindToLife());
    }

    //go to 客服
    public void queryOnlineService(){
        // Takes no arguments; the result comes under NET_OFFLINE_SERVICES_INFO.
        mModel.queryOnlineService(onResult(RepositoryManager.NET_OFFLINE_SERVICES_INFO), bindToLife());
    }

    //获取已开通的城市
    public void queryReservationCitys(){
        // Takes no arguments; the result comes under NET_OFFLINE_CITY.
        mModel.queryReservationCitys(onResult(RepositoryManager.NET_OFFLINE_CITY), bindToLife());}

    public void queryReservationScenes(){
        // Takes no arguments; the result comes under NET_OFFLINE_SCENES.
        mModel.queryReservationScenes(onResult(RepositoryManager.NET_OFFLINE_SCENES), bindToLife());
    }
    //获取用户的会员信息
    public void queryGoodsMemberInfoWithUid(int user_id){
        // Keyed by user_id only.
        mModel.queryGoodsMemberInfoWithUid(user_id,onResult(RepositoryManager.NET_OFFLINE_MEMBER_INFO), bindToLife());
    }
    //获取门店优惠券数量
    public void queryShopVoucher(int shop_id){
        // Keyed by shop_id only.
        mModel.queryShopVoucher(shop_id,onResult(RepositoryManager.NET_OFFLINE_VOUCHER_LIST), bindToLife());
    }
    //获取价格日历
    public void queryReservationGoods(int user_id, int goods_id, String longitude, String latitude){
        // longitude comes before latitude here, while queryOfflineShopDetails takes lat before
        // lng. Both pairs are Strings, so a swap compiles silently.
        mModel.queryReservationGoods( user_id,  goods_id,  longitude,  latitude,onResult(RepositoryManager.NET_OFFLINE_DETAILS), bindToLife());
    }
    //获取当天可预定日历
    public void queryGoodsCanReserveWithTime(int goods_id, String now){
        // now is a String and is forwarded without parsing.
        mModel.queryGoodsCanReserveWithTime(  goods_id, now,onResult(RepositoryManager.NET_OFFLINE_TIME_WITH_DAY), bindToLife());
    }
    //获取店铺详情
    public void queryOfflineShopDetails(int shop_id,String lat,String lng){
        // lat comes first, then lng, the reverse of queryReservationGoods.
        mModel.queryOfflineShopDetails(shop_id,lat, lng,onResult(RepositoryManager.NET_OFFLINE_SHOP_INFO), bindToLife());
    }
    //查询商品评价
    public void queryReservationGoodsComments( int goods_id,  int pagenum){
        // Paged by pagenum for one goods_id.
        mModel.queryReservationGoodsComments( goods_id,  pagenum,onResult(RepositoryManager.NET_OFFLINE_COURSE_COMMENTS), bindToLife());
    }
    //查询下单金额
    public void queryNeedPayAmount(int user_id, int goods_id,String coupon_code){
        // coupon_code may be any String, null included, and is forwarded unchanged.
        mModel.queryNeedPayAmount(user_id, goods_id,coupon_code,onResult(RepositoryManager.NET_OFFLINE_NEED_PAY_PRICE), bindToLife());
    }
    /**创建一个订单* 预约服务
     */
    public void createReservationOrder(Integer voucherId, int userId, int goodsId,
                                       String couponCode, String payType, String appointmentPhone, String appointmentUser, String appointmentTime){
        // voucherId is boxed and may be null. payType is both sent and attached to the
        // NET_OFFLINE_PAY_CREATE_ORDER result, which createOfflineCourseOrderPlace shares with a
        // tag instead.
        mModel.createReservationOrder( voucherId,  userId,  goodsId,
                 couponCode,  payType,  appointmentPhone,  appointmentUser,  appointmentTime,onResult(RepositoryManager.NET_OFFLINE_PAY_CREATE_ORDER,payType), bindToLife());
    }
    /**预约服务订单支付成功
     */
    public void paySuccessReservationOrder(int orderId, String pay_sn){
        // orderId and pay_sn are forwarded as given.
        mModel.paySuccessReservationOrder( orderId,  pay_sn,onResult(RepositoryManager.NET_OFFLINE_PAY_ORDER_CHANGE_STATUS), bindToLife());
    }
    /**查询预约服务 订单详情
     */
    public void queryOfflineOrderDetail(String order_sn, String user_id, String phone){
        // user_id is a String here, unlike the int user ids elsewhere in this class.
        mModel.queryOfflineOrderDetail(order_sn,  user_id,  phone,onResult(RepositoryManager.NET_OFFLINE_PAY_ORDER_DETAILS), bindToLife());
    }
    /**取消预约服务 订单
     */
    public void cancelReservationOrder(int user_id, int order_id){
        // user_id and order_id go to the model in that order.
        mModel.cancelReservationOrder(user_id, order_id,onResult(RepositoryManager.NET_OFFLINE_PAY_ORDER_CANCEL), bindToLife());
    }
    /**查询已购直播
     */
    public void queryPurchasedLive(int user_id){
        // Keyed by user_id only.
        mModel.queryPurchasedLive( user_id,onResult(RepositoryManager.NET_PURCHASED_ONLINE_COURSE), bindToLife());
    }
    /**查询线上课订单
     */
    public void queryOnlineCourseOrder(int user_id,int page){
        // Paged by the caller's page number.
        mModel.queryOnlineCourseOrder( user_id,  page,onResult(RepositoryManager.NET_USER_ONLINE_COURSE_ORDER), bindToLife());
    }
    /**查询已学课程
     */
    public void queryLearnedCourse(int user_id,int page){
        // Paged, with results under NET_COURSE_PLAY_HISTORY.
        mModel.queryLearnedCourse(  user_id,  page,onResult(RepositoryManager.NET_COURSE_PLAY_HISTORY), bindToLife());
    }
    /** 查询预约服务订单
     *
     */
    public void queryOfflineCourseOrderList(String order_type, int user_id,int pagenum){
        // order_type, user_id and pagenum are forwarded as given.
        mModel.queryOfflineCourseOrderList(order_type,  user_id,   pagenum,onResult(RepositoryManager.NET_USER_OFFLINE_COURSE_ORDER), bindToLife());
    }
    /** 改变线上课订单状态
     *
     */
    public void changeOnLineCourseOrderStatus(int user_id,String total_fee, String out_trade_no,String order_no,String pay_type){
        // total_fee is a String and is forwarded without conversion; the five values keep this
        // order.
        mModel.changeOnLineCourseOrderStatus(  user_id, total_fee,  out_trade_no,order_no, pay_type,onResult(RepositoryManager.NET_USER_ONLINE_COURSE_CHANGE_STATUS), bindToLife());
    }

    /** 评价预约服务
     *
     */
    public void createReservationOrderComment(  int order_id,  int user_id,  String Comment,  int env_score,  int serv_score,  int level_score,  int teacher_score){
        // The four int scores go as env, serv, level, teacher. Swapping any two still compiles, so
        // the order must match the model's.
        mModel.createReservationOrderComment(  order_id,   user_id,   Comment,   env_score,   serv_score,   level_score,   teacher_score,onResult(RepositoryManager.NET_USER_OFFLINE_COURSE_FEEDBACK), bindToLife());
    }

    /** 查询系统通知
     *
     */
    public void querySysMesseges(  int user_id, int page){
        // Paged by the caller's page number.
        mModel.querySysMesseges( user_id,  page,onResult(RepositoryManager.NET_SYS_MESSEGE), bindToLife());
    }
    /** 查询回复通知
     *
     */
    public void queryReplyMesseges(  int user_id, int page){
        // Uses the same shape as querySysMesseges but its own code, NET_REPLY_MESSEGE.
        mModel.queryReplyMesseges(  user_id,  page,onResult(RepositoryManager.NET_REPLY_MESSEGE), bindToLife());
    }
    /** 增加意见反馈
     *
     */
    public void addFeedback(  int user_id,  String contact,String content){
        // contact comes before content; both are Strings.
        mModel.addFeedback(  user_id,   contact,content,onResult(RepositoryManager.NET_SYS_FEEDBACK), bindToLife());
    }
    /** 检查新版本
     *
     */
    public void checkUpdate( String app_version){
        // app_version is forwarded as given under NET_APP_UPDATE.
        mModel.checkUpdate( app_version,onResult(RepositoryManager.NET_APP_UPDATE), bindToLife());
    }
    /** 更新推送token
     *
     */
    public void updateUserDeviceToken( int user_id, String dev_token,String devices){
        // dev_token and devices are both Strings, in that order.
        mModel.updateUserDeviceToken(user_id, dev_token,devices,onResult(RepositoryManager.NET_APP_DEVICE_TOKEN), bindToLife());
    }

    /**查询分类下
     * 免费课程
     */
    public void queryHomeFreeList(int page){
        // Fixed 33 with the caller's page and 4, through changeHomeRecommendList.
        mModel.changeHomeRecommendList( 33,  page, 4,onResult(RepositoryManager.NET_HOME_FREE_LIST), bindToLife());
    }
    /**查询分类下
     * 推荐课程
     */
    public void queryHomeRecommendList(int page){
        // Same model call as queryHomeFreeList, but with 34 and 6 and code
        // NET_HOME_RECOMMEND_LIST.
        mModel.changeHomeRecommendList(34,  page, 6,onResult(RepositoryManager.NET_HOME_RECOMMEND_LIST), bindToLife());
    }
    /**查询列表
     * 直播课程
     */
    public void queryHomeLiveList(){
        // Goes through queryHomeRecommendList with 35, page 1 and 2. It is not related to
        // queryHomeLiveList1, which uses another model method and NET_HOME_FOOD_LIST2.
        mModel.queryHomeRecommendList( 35,  1, 2,onResult(RepositoryManager.NET_HOME_LIVE_LIST), bindToLife());
    }
    /**查询列表
     * 组合课程
     */
    public void queryHomePackageList(){
        // Identical to queryHomeLiveList apart from 36 and the code NET_HOME_PACKAGE_LIST.
        mModel.queryHomeRecommendList( 36,  1, 2,onResult(RepositoryManager.NET_HOME_PACKAGE_LIST), bindToLife());
    }

   /**查询分类
    * 竖向列表
    */
    public void queryHomeClassifyVList(int classify_id,int page,int client_type){
        // client_type is never sent; it is only attached to the NET_HOME_CLASSIFY_V_LIST result,
        // and the page size 6 is fixed.
        mModel.changeHomeRecommendList( classify_id,  page, 6,onResult(RepositoryManager.NET_HOME_CLASSIFY_V_LIST,client_type), bindToLife());
    }
   /**查询分类
    * 横向列表
    */
    public void queryHomeClassifyHList(int classify_id,int page,int client_type){
        // Same call as queryHomeClassifyVList except for the 4 and the code
        // NET_HOME_CLASSIFY_H_LIST.
        mModel.changeHomeRecommendList( classify_id,  page, 4,onResult(RepositoryManager.NET_HOME_CLASSIFY_H_LIST,client_type), bindToLife());
    }
   /**查询专题下课程列表
    * 根据级别和分类id 查询课程列表
    */
    public void querySubjectCourseListBy( int subjectId,  int memberType,  int order,  int page){
        // The presenter name differs from the model method, querySubjectCourse; the four ints keep
        // this order.
        mModel.querySubjectCourse(  subjectId,   memberType,  order,  page, onResult(RepositoryManager.NET_SUBJECT_COURSE_LIST), bindToLife());
    }
    /**创建线下预约
     *
     */
    public void createOfflineCourseOrderPlace( int user_id,  int course_id,  String site_id,String customer_realname,  String mobile_phone,  String tag){
        // tag is attached to the result only and never sent to the model.
        // NET_OFFLINE_PAY_CREATE_ORDER is shared with createReservationOrder.
        mModel.createOfflineCourseOrderPlace(  user_id,  course_id, site_id,   customer_realname,   mobile_phone,onResult(RepositoryManager.NET_OFFLINE_PAY_CREATE_ORDER,tag), bindToLife());
    }

    // 签到
    /**查询是否签到
     * */
    public void queryIsSign(int user_id){
        // Keyed by user_id only.
        mModel.queryIsSign( user_id,onResult(RepositoryManager.NET_USER_IS_SIGN), bindToLife());
    }
    /**签到
     * */
    public void signWithUser(int user_id){
        // Keyed by user_id only.
        mModel.signWithUser( user_id,onResult(RepositoryManager.NET_USER_SIGN), bindToLife());
    }
    /**查询签到天数
     * */
    public void querySignDayWithUser(int user_id){
        // Keyed by user_id only.
        mModel.querySignDayWithUser( user_id,onResult(RepositoryManager.NET_USER_SIGN_DAY), bindToLife());
    }
    /**检查赠送
     * */
    public void checkGive( int user_id,  String course_id,String phone){
        // checkGive and validateCheckGive send identical arguments and differ only in model method
        // and code.
        mModel.checkGive(  user_id,   course_id, phone,onResult(RepositoryManager.NET_USER_CHECK_CODE), bindToLife());
    }
    /**验证赠送
     * */
    public void validateCheckGive( int user_id,  String course_id,String phone){
        // Results come under NET_USER_CHECK_CODE_AUTH.
        mModel.validateCheckGive(  user_id,  course_id, phone,onResult(RepositoryManager.NET_USER_CHECK_CODE_AUTH), bindToLife());
    }
    /**获取订单列表
     * */
    public void queryOrderList( int user_id,  Integer status,  int page){
        // status is a boxed Integer and may be null. It is forwarded unchanged under the shared
        // NET_ORDER_LIST.
        mModel.queryOrderList( user_id,   status,page,onResult(RepositoryManager.NET_ORDER_LIST), bindToLife());
    }

    /**查询订单
     * */
    public void searchOrder( int user_id,  String key_words){
        // NET_ORDER_SEARCH is shared with searchPurchaseCourse.
        mModel.searchOrder( user_id,   key_words,onResult(RepositoryManager.NET_ORDER_SEARCH), bindToLife());
    }

    /**查询已购买 课程
     * */
    public void searchPurchaseCourse( int course_id,  String phone){
        // Reports under the same NET_ORDER_SEARCH as searchOrder.
        mModel.searchPurchaseCourse(  course_id,   phone,onResult(RepositoryManager.NET_ORDER_SEARCH), bindToLife());
    }

    /**查询订单详情
     * */
    public void queryOrderInfo( int user_id){
        // NET_ORDER_INFO is shared with queryAppOrderInfo.
        mModel.queryOrderInfo( user_id,onResult(RepositoryManager.NET_ORDER_INFO), bindToLife());
    }
    /**取消订单
     * */
    public void cancelOrderWithId( int user_id,  int order_id){
        // user_id and order_id go to the model in that order.
        mModel.cancelOrderWithId( user_id,  order_id,onResult(RepositoryManager.NET_ORDER_CANCEL), bindToLife());
    }
    /**0元下单
     * */
    public void createFreeOrder( int user_id,  int course_id,int page){
        // The literal "android" is appended after page, so callers cannot choose the platform
        // value.
        mModel.createFreeOrder( user_id,  course_id, page,"android",onResult(RepositoryManager.NET_ORDER_CCREATE_FREE), bindToLife());
    }
    /**1.正常下单
     * */
    public void createPayOrder( int user_id,  int course_id){
        // NET_ORDER_CCREATE_PAY is shared with createPayOrderWithQB, so a normal order and a QB
        // order report alike.
        mModel.createPayOrder( user_id,  course_id,onResult(RepositoryManager.NET_ORDER_CCREATE_PAY), bindToLife());
    }
    /**2.正常下单*支付宝支付
     * */
    public void payOrderWithAliSign( String order_sn){
        // Only the order_sn is sent; the result comes under NET_ORDER_PAY_WITH_ALI.
        mModel.payOrderWithAliSign( order_sn,onResult(RepositoryManager.NET_ORDER_PAY_WITH_ALI), bindToLife());
    }
    /**3.正常下单*微信支付
     * */
    public void payOrderWithWXSign( String order_sn){
        // Same input as payOrderWithAliSign, under NET_ORDER_PAY_WITH_WX.
        mModel.payOrderWithWXSign( order_sn,onResult(RepositoryManager.NET_ORDER_PAY_WITH_WX), bindToLife());
    }
    /**4.订单详情
     * */
    public void queryAppOrderInfo( int id){
        // Keyed by id rather than user_id, but shares NET_ORDER_INFO with queryOrderInfo.
        mModel.queryAppOrderInfo( id,onResult(RepositoryManager.NET_ORDER_INFO), bindToLife());
    }
    /**查询QB记录*
     * */
    public void queryQBRecord( int user_id,  int page){
        // Paged by the caller's page number.
        mModel.queryQBRecord(  user_id, page,onResult(RepositoryManager.NET_QB_RECORD), bindToLife());
    }
    /**实名认证 获取 token*
     * */
    public void queryRealAuthToken( int user_id, String truename,String identity){
        // The literal 1 is attached to the result; queryRealAuthResult attaches the same value
        // under its own code.
        mModel.queryRealAuthToken(  user_id, truename,identity,onResult(RepositoryManager.NET_AUTH_REAL_TOKEN, 1), bindToLife());
    }
    /**实名认证*
     * */
    public void queryRealAuthResult( int user_id, String token){
        // user_id and token are forwarded as given.
        mModel.queryRealAuthResult(  user_id, token,onResult(RepositoryManager.NET_AUTH_REAL_RESULT, 1), bindToLife());
    }

    /**直接用QB购买课程下单付款*
     * */
    public void createPayOrderWithQB( int user_id, String course_id){
        // course_id is a String here but an int in createPayOrder. Both use NET_ORDER_CCREATE_PAY.
        mModel.createPayOrderWithQB(user_id, course_id,onResult(RepositoryManager.NET_ORDER_CCREATE_PAY), bindToLife());
    }

    public void queryHomeShortVideoList(int user_id,int page){
        // Paged by the caller's page number.
        mModel.queryHomeShortVideoList(  user_id,  page,onResult(RepositoryManager.NET_SHORT_VIDEO_HOME_LIST), bindToLife());
    }

    public void queryShortVideoListByUid(int user_id,int target_uid,int page){
        // user_id is the viewer and target_uid the owner of the listed videos; both are sent.
        mModel.queryShortVideoListByUid(  user_id,  target_uid,  page,onResult(RepositoryManager.NET_SHORT_VIDEO_USER_LIST), bindToLife());
    }

    //修改短视频标题
    public void editMediaTitle(String user_id,String media_id,String title){
        // All three values are Strings here, while the other short-video methods take int ids.
        mModel.editMediaTitle(  user_id,  media_id, title,onResult(RepositoryManager.NET_EDIT_SHORT_VIDEO_TITLE), bindToLife());}

    //取消发布短视频
    public void cancelPublish(String media_id){
        // Calls the model method canceleMedia; the only value sent is media_id as a String.
        mModel.canceleMedia(  media_id,onResult(RepositoryManager.NET_CANCEL_SHORT_VIDEO_PUBLISH), bindToLife());
    }

    //短视频详情
    public void queryMediaInfo(int user_id,int media_id){
        // user_id and media_id go to the model in that order.
        mModel.queryMediaInfo(  user_id,  media_id,onResult(RepositoryManager.NET_SHORT_VIDEO_INFO), bindToLife());
    }
    //取消点赞短视频
    public void cancelPraiseMedia(int user_id,int media_id){
        // Calls canclePraiseMedia with the same pair that praiseMedia uses.
        mModel.canclePraiseMedia(  user_id,  media_id,onResult(RepositoryManager.NET_CANCEL_PRISE_SHORT_VIDEO), bindToLife());
    }
    ///点赞短视频
    public void praiseMedia(int user_id,int media_id){
        // user_id and media_id go to the model in that order.
        mModel.praiseMedia(  user_id,  media_id,onResult(RepositoryManager.NET_PRISE_SHORT_VIDEO), bindToLife());
    }
    //关注用户
    public void focusUser(int user_id,int to_uid){
        // Follow and unfollow take the same user_id and to_uid pair and differ only in code.
        mModel.focusUser(  user_id,  to_uid,onResult(RepositoryManager.NET_FOCUS_USER), bindToLife());
    }
    //取消关注用户
    public void cancelFocusUser(int user_id,int to_uid){
        // Mirrors focusUser under NET_CANCEL_FOCUS_USER.
        mModel.cancelFocusUser(  user_id,  to_uid,onResult(RepositoryManager.NET_CANCEL_FOCUS_USER), bindToLife());
    }

    //=================================Rxbus==============================================
    @Override
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
    }

    @Override
    public void unregisterRxBus() {

    }

}
