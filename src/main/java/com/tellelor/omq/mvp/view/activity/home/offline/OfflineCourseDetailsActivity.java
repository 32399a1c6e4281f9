/*
 * Shows one bookable offline item with its images, prices, shop ratings, bookable days and time
 * slots, and two tabs for the description and the reviews. The item id goes into the launch
 * intent. initViews reads it back and, if it is non-zero, initContentView sets up the day and time
 * lists, registers for purchase events and asks the presenter for the details. Answers come back
 * through onRequestResult, keyed by request code. A details answer fills the page and queries the
 * time slots of the first day. A time-table answer fills the slot list. Tapping a day and a paid
 * purchase for this item start those queries again.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWLocation;
import com.cyririo.repository.entity.MWOfflineCourse;
import com.cyririo.repository.entity.MWOfflineShop;
import com.cyririo.repository.entity.MWOfflineTimePoint;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataOfflineDetailsEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.OfflineCourseBuyEvent;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.CallHelper;
import com.tellelor.omq.mvp.helper.GlideImageLoader;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.adapter.MWOfflineGoodsDayRvAdapter;
import com.tellelor.omq.mvp.view.adapter.MWOfflineGoodsDayTimeRvAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.home.offline.GoodsDetailsChildCommentFragment;
import com.tellelor.omq.mvp.view.fragment.home.offline.GoodsDetailsChildSynopsisFragment;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 预约商品详情界面
 */

public class OfflineCourseDetailsActivity extends BaseActivity
        implements
        MWOfflineGoodsDayRvAdapter.onDaySelectListener {

    /**
     * ButterKnife fills each of these fields with the view of that id in the layout given by
     * attachLayoutRes.
     */
    @BindView(R.id.banner)
    Banner mBannerGoods;

    @BindView(R.id.rb_goods)
    SimpleRatingBar mSRBGoods;

    /**
     * Visible only when BigDecimalHelper.compareToZeroBigDecimal accepts the item's VIP price;
     * otherwise set to GONE.
     */
    @BindView(R.id.tv_vip_money)
    SuperButton mTvGoodsVipMoney;

    @BindView(R.id.tv_environment)
    TextView mTvEnvironment;

    @BindView(R.id.tv_service)
    TextView mTvService;

    @BindView(R.id.tv_level)
    TextView mTvLevel;

    @BindView(R.id.tv_shop)
    TextView mTvShop;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    @BindView(R.id.iv_goods)
    ImageView mIvGoods;

    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;

    @BindView(R.id.tv_goods_des)
    TextView mTvGoodsDes;

    @BindView(R.id.tv_goods_money)
    TextView mTvGoodsMoney;

    @BindView(R.id.vp)
    ViewPager mVp;

    @BindView(R.id.stl_goods)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.btn_buy)
    Button mBtnBuy;

    @BindView(R.id.tv_num_reserve)
    TextView mTvNumReserve;

    @BindView(R.id.rv_day)
    RecyclerView mRvDay;

    @BindView(R.id.rv_time)
    RecyclerView mRvTime;

    /**
     * Container for the day and time lists; hidden when the details answer has no bookable days.
     */
    @BindView(R.id.rl_reserve_time)
    RelativeLayout mRlReserveTime;

    /**
     * Rebuilt on every successful details answer, so a refresh after payment replaces both tab
     * fragments.
     */
    private List<Fragment> fragments;
    /**
     * Order must match the order of fragments in initViewPager: index 0 is the description, index
     * 1 the reviews.
     */
    private final String[] mTitles = {"介绍", "评价"};
    /**
     * Stays 0 when the intent has no "gid" extra, and then no query is made at all.
     */
    private int mCurrentGoodsId; //当前商品id: 根据商品id查询商品信息
    /**
     * Set only by a successful details answer; the buy button checks it for null to tell whether
     * data has arrived.
     */
    private DataOfflineDetailsEntity mCurrentOfflineDetails;
    /**
     * Fed unchanged to the day adapter, so an adapter position is also an index into this list in
     * onSelectDay.
     */
    private List<MWOfflineCourse.OfflineCourseTime> mGoodsUseTimeList; //商品可预约时间列表
    private MWOfflineShop mCurrentShop;
    private MWOfflineCourse mCurrentCourse;
    private UserPresenter mUserPresenter;

    private MWOfflineGoodsDayRvAdapter mDayRvAdapter;
    private MWOfflineGoodsDayTimeRvAdapter mTimeRvAdapter;
    /**
     * Read once in initContentView and reused by the purchase-event refresh, so both queries send
     * the same coordinates.
     */
    private MWLocation mwLocation;

    /**
     * 0 when UserHelper has no user, and that 0 is sent as the uid in the details queries.
     */
    private int mUid;
    /**
     * Request code for the login screen; onActivityResult only calls super, so coming back from
     * login does not reload the page.
     */
    private static final int REQUEST_USER_LOGIN = 0xff02;

    /**
     * Opens the page for one item; the id is stored under "gid", the same key initViews reads.
     */
    public static void launch(Context context, int offlineGoodsId) {
        Intent intent = new Intent(context, OfflineCourseDetailsActivity.class);
        intent.putExtra("gid", offlineGoodsId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("商品详情");
        mCurrentGoodsId = getIntent().getIntExtra("gid", 0);

        // The loading state is only replaced by the details callback (hidden, no-data or
        // net-error), so with id 0 it stays on screen.
        showLoading();

        if (mCurrentGoodsId != 0) {
            initContentView();
        }
    }

    private void initContentView() {

        // The analytics event is sent each time content is initialised, before any data is loaded.
        UM.monitor().onEvent(this, UAppConfig.U_EVENT73);

        //查询当前地址
        mwLocation = UserHelper.getInstance().getMWLocation();

        //查询UID
        MWUser user = UserHelper.getInstance().getUser();
        mUid = user != null ? user.getId() : 0;

        mUserPresenter = new UserPresenter(this, new UserModel());
        // Paired with the unregister in onDestroy; onOfflineCourseBuyEvent is delivered only while
        // the page is registered.
        EventBus.getDefault().register(this);

        //处理嵌套滚动
        mRvDay.setNestedScrollingEnabled(false);
        mRvTime.setNestedScrollingEnabled(false);
        mRvDay.requestFocus();
        mRvTime.requestFocus();

        // The adapter receives this activity as its onDaySelectListener, so tapping a day ends up
        // in onSelectDay.
        mDayRvAdapter = new MWOfflineGoodsDayRvAdapter(this);
        RecyclerViewHelper.initRecyclerViewSpaceH(this, mRvDay, mDayRvAdapter, 0);

        mTimeRvAdapter = new MWOfflineGoodsDayTimeRvAdapter();
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRvTime, mTimeRvAdapter, 0);

        //未登录时点击时间点跳转登录
        mTimeRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MWOfflineTimePoint mwOfflineTimePoint = (MWOfflineTimePoint) adapter.getItem(position);
                if (mwOfflineTimePoint != null && !UserHelper.getInstance().isLogin()) {
                    Intent intent = new Intent(OfflineCourseDetailsActivity.this, FastLoginActivity.class);
                    startActivityForResult(intent, REQUEST_USER_LOGIN);
                }
            }
        });

        //加载地理
        if (mwLocation != null) { //开启地理包含纬度
            // Coordinates are sent as strings built by concatenation, e.g. a longitude of 120.5
            // becomes "120.5"; with no stored location both are null.
            mUserPresenter.queryReservationGoods(mUid,
                    mCurrentGoodsId,
                    mwLocation.getLng() + "",
                    mwLocation.getLat() + "");
        } else {
            mUserPresenter.queryReservationGoods(mUid, mCurrentGoodsId, null, null);
        }
    }

    /**
     * Reloads the details only for a successful payment on this same item id; events for other
     * items or failed payments are ignored.
     */
    @Subscribe
    public void onOfflineCourseBuyEvent(OfflineCourseBuyEvent event) {
        if (mCurrentGoodsId == event.mOfflineCourseId) {
            if (event.paySuccess) {
                if (mwLocation != null) {
                    mUserPresenter.queryReservationGoods(mUid, mCurrentGoodsId, mwLocation.getLng() + "", mwLocation.getLat() + "");
                } else {
                    mUserPresenter.queryReservationGoods(mUid, mCurrentGoodsId, null, null);
                }
            }
        }
    }

    @OnClick({R.id.rl_shop, R.id.iv_call_shop, R.id.btn_buy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_shop:
                if (mCurrentShop != null) { //跳转到店铺
                    OfflineShopDetailsActivity.launch(this, mCurrentShop.getId());
                }
                break;
            case R.id.iv_call_shop: //拨打店铺电话
                if (mCurrentShop != null && !TextUtils.isEmpty(mCurrentShop.getPhone())) {
                    CallHelper.callPhone(this, mCurrentShop.getPhone());
                }
                break;
            case R.id.btn_buy:
                // Not logged in opens the login screen for a result. When logged in and details
                // are loaded, the shop status is checked below.
                if (UserHelper.getInstance().isLogin()) {
                    if (mCurrentOfflineDetails != null) {
                        // A missing shop, or any status other than 1, counts as not taking
                        // bookings and shows the toast.
                        if (mCurrentShop == null || mCurrentShop.getStatus() != 1) { //店铺未启用
                            Toast.makeText(this, "店铺暂时不接受预约，请等待！", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Intent intent = new Intent(OfflineCourseDetailsActivity.this, FastLoginActivity.class);
                    startActivityForResult(intent, REQUEST_USER_LOGIN);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends each answer to the handler for its request code; other codes are ignored.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int statusCode, Result<T> response) {
        switch (requestCode) {
            case RepositoryManager.NET_OFFLINE_DETAILS: //查询预约商品信息
                handleRequestResult(statusCode, response, new OnHandleResult<DataOfflineDetailsEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataOfflineDetailsEntity> result) {
                        // Hides the full-page loading state first, so it goes even if some of the
                        // fields below are null.
                        hideLoading();

                        mCurrentOfflineDetails = result.getData();
                        mCurrentShop = mCurrentOfflineDetails.getShop();
                        mGoodsUseTimeList = mCurrentOfflineDetails.getGoodsUseTimeList();
                        mCurrentCourse = mCurrentOfflineDetails.getGoods();

                        //预约时间选择
                        if (mGoodsUseTimeList != null && mGoodsUseTimeList.size() > 0) {
                            mRlReserveTime.setVisibility(View.VISIBLE);
                            mDayRvAdapter.setNewData(mGoodsUseTimeList);
                            // Marks day 0 as selected and queries its slots, like onSelectDay
                            // does, but without the loading dialog.
                            mDayRvAdapter.setClickPosition(0);

                            //默认选中第一个，查询时间表
                            String reserveDay = mGoodsUseTimeList.get(0).getUse_time();
                            if (!TextUtils.isEmpty(reserveDay)) {
                                mUserPresenter.queryGoodsCanReserveWithTime(mCurrentGoodsId,
                                        reserveDay);
                            }
                        } else {
                            // With a null or empty day list the whole booking block is hidden and
                            // no time-table query is made.
                            mRlReserveTime.setVisibility(View.GONE);
                        }

                        if (mCurrentCourse != null) {
                            // The sold count is formatted as a decimal, e.g. a sell_num of 12
                            // gives "12人预定".
                            mTvNumReserve.setText(String.format("%d人预定", mCurrentCourse.getSell_num()));
                            //根据销售类型设置购买按钮
                            if (mCurrentCourse.getSell_type().equals(MWOfflineCourse.GOODS_TYPE_COURSE)) { //课程
                                mBtnBuy.setVisibility(View.GONE);
                            } else if (mCurrentCourse.getSell_type().equals(MWOfflineCourse.GOODS_TYPE_VOUCHER)) { //卡券
                                mBtnBuy.setVisibility(View.VISIBLE);
                                mBtnBuy.setText("立即购买");
                            } else { //普通
                                mBtnBuy.setVisibility(View.VISIBLE);
                                mBtnBuy.setText("立即购买");
                            }

                            ImageLoader.loadFitCenter(OfflineCourseDetailsActivity.this, mCurrentCourse.getImage(), mIvGoods, R.drawable.default_image_square);
                            mTvGoodsName.setText(mCurrentCourse.getName());
                            mTvGoodsDes.setText(mCurrentCourse.getTitle());
                            mTvGoodsMoney.setText("¥ " + mCurrentCourse.getPrice());

                            //VIP价格
                            BigDecimal vipPrice = mCurrentCourse.getVip_price();
                            // For example, a VIP price of 88 that the helper accepts shows as "VIP
                            // ¥88".
                            if (BigDecimalHelper.compareToZeroBigDecimal(vipPrice)) {
                                mTvGoodsVipMoney.setVisibility(View.VISIBLE);
                                mTvGoodsVipMoney.setText("VIP ¥" + vipPrice);
                            } else {
                                mTvGoodsVipMoney.setVisibility(View.GONE);
                            }

                            //商品banner
                            List<MWOfflineCourse.OfflineImgs> galleryList = mCurrentCourse.getGalleryList();
                            if (galleryList != null && galleryList.size() > 0) {
                                initReservationGoodsOrShopBanner(mBannerGoods, galleryList);
                            }

                            //ViewPager
                            initViewPager(mCurrentCourse);
                        }

                        //处理店铺信息
                        if (mCurrentShop != null) {
                            mSRBGoods.setRating(mCurrentShop.getTotal_score());
                            // ".0" is appended to the string form of each score, so a score of 4
                            // is shown as "环境：4.0".
                            mTvEnvironment.setText("环境：" + mCurrentShop.getEnv_score() + ".0");
                            mTvService.setText("服务：" + mCurrentShop.getServ_score() + ".0");
                            mTvLevel.setText("水平：" + mCurrentShop.getLevel_score() + ".0");
                            mTvShop.setText(mCurrentShop.getName());
                            mTvAddress.setText(mCurrentShop.getAddress());
                            mTvDistance.setText(String.format("此地址距离您%s", mCurrentShop.getDistanceFormat()));
                        }

                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // A server-side failure shows the no-data state, and the result of the
                        // default handling is returned.
                        showNoData();
                        return super.onFail(code, msg);
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        showNetError();
                        return super.onError(throwable);
                    }
                });
                break;
            case RepositoryManager.NET_OFFLINE_TIME_WITH_DAY: //查询商品时间表
                // Hidden before the result is handled, whatever the status, so the dialog from
                // onSelectDay is always closed; it also runs for the first-day query, which never
                // opened one.
                hideLoadingDialog();

                handleRequestResult(statusCode, response, new OnHandleResult<List<MWOfflineTimePoint>>() {
                    @Override
                    public boolean onSuccess(Result<List<MWOfflineTimePoint>> result) {
                        // Replaces the whole slot list with the slots of the day that was queried
                        // last.
                        mTimeRvAdapter.setNewData(result.getData());
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectDay(int position) {
        //查询预约时间点
        String reserveDay = mGoodsUseTimeList.get(position).getUse_time();
        if (!TextUtils.isEmpty(reserveDay)) {
            showLoadingDialog("查询中，请稍后~");
            mUserPresenter.queryGoodsCanReserveWithTime(mCurrentGoodsId, reserveDay);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, which matches the register in initContentView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_offline_course_details;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Builds the description tab from the course's detail text and the reviews tab from its id.
     */
    private void initViewPager(MWOfflineCourse offlineCourse) {
        fragments = new ArrayList<>();
        fragments.add(GoodsDetailsChildSynopsisFragment.newInstance(offlineCourse.getDetail()));
        fragments.add(GoodsDetailsChildCommentFragment.newInstance(offlineCourse.getId()));
        // The off-screen limit equals the fragment count (2), so neither tab is destroyed when the
        // user switches between them.
        mVp.setOffscreenPageLimit(fragments.size());
        mVp.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragments));
        mTabLayout.setViewPager(mVp, mTitles);
    }


    /**
     * 初始化预约商品banner
     */
    private void initReservationGoodsOrShopBanner(Banner banner, List<MWOfflineCourse.OfflineImgs> imgsList) {
        // Image URLs are collected in gallery order, so slide order follows the order the server
        // returned.
        List<String> imagesUrl = new ArrayList<>();
        for (MWOfflineCourse.OfflineImgs offlineImgs : imgsList) {
            imagesUrl.add(offlineImgs.getImage());
        }
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.update(imagesUrl);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    @Override
    public int getStatusBarColorResId() {
        // Used with needChangeStatusBarColor returning true, so this page's status bar uses the
        // bg_status_bar drawable.
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
