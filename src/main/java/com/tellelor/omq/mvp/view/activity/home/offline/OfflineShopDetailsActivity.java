/*
 * Shows one offline shop's details. It reads the shop id from the launching intent and asks the
 * UserPresenter for that shop's data, passing the user's saved coordinates when there are any.
 * When the NET_OFFLINE_SHOP_INFO result arrives, it fills the gallery banner, logo, name, rating,
 * address, distance, an HTML description in a WebView and a list of the shop's courses. The course
 * list starts with at most two rows, and tapping tv_more swaps in the full list kept in
 * mGoodsList. Tapping a course opens its course details, and the call icon dials the shop's phone
 * once shop data has loaded.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWLocation;
import com.cyririo.repository.entity.MWOfflineCourse;
import com.cyririo.repository.entity.MWOfflineShop;
import com.cyririo.repository.entity.encapsulation.DataMWOfflineShopEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.CallHelper;
import com.tellelor.omq.mvp.helper.GlideImageLoader;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zc.common.helper.RecyclerViewHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：商家详情界面
 */
public class OfflineShopDetailsActivity extends BaseActivity {

    /**
     * Created only in initViews when a nonzero shop id arrives; until then it stays null.
     */
    private UserPresenter mUserPresenter;

    /**
     * Id read from the "shopid" extra; 0 means the extra was absent, and then no request is sent.
     */
    private int mCurrentShopId;
    /**
     * User location read once in initContentView; when it is null, the details query is sent
     * without coordinates.
     */
    private MWLocation mMWLocation;

    /**
     * 商家信息
     */
    private MWOfflineShop mShop;
    /**
     * Full course list from the last successful result, kept so tv_more can show every course
     * after the first two.
     */
    private List<MWOfflineCourse> mGoodsList;
    /**
     * Holds either the first two courses or the whole mGoodsList, and opens course details when a
     * row is tapped.
     */
    private ReservationShopGoodsRvAdapter mAdapter;

    /**
     * Starts this screen for a shop; the "shopid" extra key must match the one read in initViews.
     */
    public static void launch(Context context, int shopId) {
        Intent intent = new Intent(context, OfflineShopDetailsActivity.class);
        intent.putExtra("shopid", shopId);
        context.startActivity(intent);
    }

    @BindView(R.id.banner)
    Banner mBannerShops;
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(R.id.rb_shop)
    SimpleRatingBar mRbShop;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rl_more)
    RelativeLayout mRlMore;

    @BindView(R.id.wb_shop_details)
    WebView mWbShop;//商家详情

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_offline_shop_details;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("服务预约");
        // A missing extra yields 0, which skips creating the presenter and sending the request
        // below, while the loading view stays shown.
        mCurrentShopId = getIntent().getIntExtra("shopid", 0);
        showLoading();
        if (mCurrentShopId != 0) {
            // The presenter must exist before initContentView, which sends the details query
            // through it.
            mUserPresenter = new UserPresenter(this, new UserModel());
            initContentView();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initContentView() {
        mMWLocation = UserHelper.getInstance().getMWLocation();
        mAdapter = new ReservationShopGoodsRvAdapter();
        // Nested scrolling is turned off so the course list moves with the surrounding page
        // instead of scrolling on its own.
        mRvGoods.setNestedScrollingEnabled(false);
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRvGoods, mAdapter, 0);
        /*设置每项点击事件*/
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWOfflineCourse mwReservationGoods = (MWOfflineCourse) adapter.getItem(position);
                if (mwReservationGoods != null) {
                    OfflineCourseDetailsActivity.launch(OfflineShopDetailsActivity.this, mwReservationGoods.getId());
                }
            }
        });
        if (mMWLocation != null) {
            // Coordinates become strings by concatenation and are passed longitude first, then
            // latitude.
            mUserPresenter.queryOfflineShopDetails(mCurrentShopId, mMWLocation.getLng() + "", mMWLocation.getLat() + "");
        } else {
            mUserPresenter.queryOfflineShopDetails(mCurrentShopId, null, null);
        }
    }

    @OnClick({R.id.tv_more, R.id.iv_call_shop})
    void onMoreClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // After a result with more than two courses, rl_more is still visible; for
                // example, with 5 courses, tapping replaces the 2 shown rows with all 5 and hides
                // the row.
                mAdapter.setNewData(mGoodsList);
                mRlMore.setVisibility(View.GONE);
                break;
            case R.id.iv_call_shop:
                // Both checks are needed: mShop is null until the first successful result, and a
                // shop may have no phone number.
                if (mShop != null && !TextUtils.isEmpty(mShop.getPhone())) {
                    CallHelper.callPhone(OfflineShopDetailsActivity.this, mShop.getPhone());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int errCode, Result<T> result) {
        // Only request code NET_OFFLINE_SHOP_INFO is handled; results for other codes are ignored.
        if (requestCode == RepositoryManager.NET_OFFLINE_SHOP_INFO) {
            handleRequestResult(errCode, result, new OnHandleResult<DataMWOfflineShopEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWOfflineShopEntity> result) {
                    // Loading is hidden only on success; the failure paths swap in the no-data or
                    // network-error view instead.
                    hideLoading();
                    DataMWOfflineShopEntity dataMWOfflineShopEntity = result.getData();

                    mShop = dataMWOfflineShopEntity.getShop();
                    mGoodsList = dataMWOfflineShopEntity.getGoodsList();

                    // The banner is set up only when the gallery has images; otherwise it is left
                    // untouched.
                    List<MWOfflineCourse.OfflineImgs> gallayList = mShop.getGalleryList();
                    if (gallayList != null && gallayList.size() > 0) {
                        initReservationGoodsOrShopBanner(mBannerShops, gallayList);
                    }
                    ImageLoader.loadFitCenter(OfflineShopDetailsActivity.this, mShop.getLogo(), mIvShop, R.drawable.default_image_square);
                    mTvShop.setText(mShop.getName());
                    mRbShop.setRating(mShop.getTotal_score());
                    // Appends ".0分" to the score's string form, so a score that prints as 4 reads
                    // "4.0分".
                    mTvLevel.setText(mShop.getTotal_score() + ".0分");
                    mTvAddress.setText(mShop.getAddress());
                    mTvDistance.setText(String.format("此地址距离您%s", mShop.getDistanceFormat()));
                    // A null description becomes empty so that replace and the WebView load below
                    // still work.
                    String mwContent = mShop.getDescription() == null ? "" : mShop.getDescription();
                    // Adding width='100%' to each img tag makes pictures fit the WebView width;
                    // for example, "<img src='a.png'>" becomes "<img width='100%' src='a.png'>".
                    mWbShop.loadDataWithBaseURL(null, mwContent.replace("<img", "<img width='100%'"), "text/html", "utf-8", null);
                    if (mGoodsList != null) {
                        // With more than two courses, the first two are shown and rl_more stays
                        // visible so tv_more can reveal the rest; for example, 3 courses show rows
                        // 0 and 1. Two or fewer courses are all shown and the row is hidden, and a
                        // null list also hides it.
                        if (mGoodsList.size() > 2) {
                            List<MWOfflineCourse> temp = new ArrayList<>();
                            temp.add(mGoodsList.get(0));
                            temp.add(mGoodsList.get(1));
                            mAdapter.setNewData(temp);
                        } else {
                            mAdapter.setNewData(mGoodsList);
                            mRlMore.setVisibility(View.GONE);
                        }
                    } else {
                        mRlMore.setVisibility(View.GONE);
                    }

                    return true;
                }

                @Override
                public boolean onFail(int errCode, String errMsg) {
                    // Switches to the no-data view, then lets the default handler process the
                    // failure.
                    showNoData();
                    return super.onFail(errCode, errMsg);
                }

                @Override
                public boolean onError(Throwable throwable) {
                    // Switches to the network-error view, then lets the default handler process
                    // the throwable.
                    showNetError();
                    return super.onError(throwable);
                }
            });
        }
    }

    /**
     * 商品&商家轮播
     *
     * @param banner
     * @param imgList
     */
    private void initReservationGoodsOrShopBanner(Banner banner, List<MWOfflineCourse.OfflineImgs> imgList) {
        // Collects just the image addresses, in gallery order, because the banner is fed a list of
        // strings.
        List<String> bannerImgList = new ArrayList<>();
        for (MWOfflineCourse.OfflineImgs item : imgList) {
            bannerImgList.add(item.getImage());
        }
        //设置banner样式，显示圆形指示器
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        banner.update(bannerImgList);
        //添加动画
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Static, so it holds no reference to the activity; image loading uses the adapter's own
     * mContext.
     */
    private static class ReservationShopGoodsRvAdapter extends BaseQuickAdapter<MWOfflineCourse, BaseViewHolder> {

        public ReservationShopGoodsRvAdapter() {
            super(R.layout.item_offline_shop_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWOfflineCourse item) {
            ImageView mIvGoods = helper.getView(R.id.iv_goods);
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_des, item.getTitle());
            // The price is shown with a yuan sign prefixed to the value's string form.
            helper.setText(R.id.tv_money, "¥" + item.getPrice());
            /*VIP价格处理*/
            SuperButton mTvVipMoney = helper.getView(R.id.tv_vip_money);
            BigDecimal mVipPrice = item.getVip_price();
            // Both branches set visibility because rows are recycled; without the else, a reused
            // row could keep a previous course's VIP tag.
            if (BigDecimalHelper.compareToZeroBigDecimal(mVipPrice)) {
                mTvVipMoney.setVisibility(View.VISIBLE);
                mTvVipMoney.setText("VIP ¥" + mVipPrice);
            } else {
                mTvVipMoney.setVisibility(View.GONE);
            }
            ImageLoader.loadFitCenter(mContext, item.getImage(), mIvGoods, R.drawable.default_image_square);
        }
    }

}
