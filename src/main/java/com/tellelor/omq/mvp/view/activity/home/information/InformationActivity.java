/*
 * Runs a screen with an image carousel of banners above a set of tabs, one list of articles per
 * tab. initViews creates the presenter, sets up the carousel with an empty list, and sends the
 * banner and article-type queries. Each reply arrives in onRequestResult, chosen by request code:
 * banners replace the carousel images, and article types build one child fragment per tab.
 * Pull-to-refresh asks for banners again and posts an event carrying the current tab's type id.
 * Tapping a banner leads through skipPage to a screen chosen by the banner's skip type.
 */
package com.tellelor.omq.mvp.view.activity.home.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWArticle;
import com.cyririo.repository.entity.MWBanner;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.encapsulation.DataArticleTypeListEntity;
import com.cyririo.repository.entity.encapsulation.DataHomeMWCommodity;
import com.cyririo.repository.net.Result;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.TasteLifeEvent;
import com.tellelor.omq.mvp.helper.GlideRoundImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineCourseDetailsActivity;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineShopDetailsActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.home.information.InformationChildFragment;
import com.tellelor.omq.mvp.view.wiget.ScaleTransformer;
import com.tellelor.omq.mvp.view.wiget.ZCBanner;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InformationActivity extends BaseActivity {
    @BindView(R.id.swipe)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.taste_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.banner)
    ZCBanner mBanner;
    @BindView(R.id.stl_taste)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    private UserPresenter mUserPresenter;
    /**
     * Starts empty so initBanner has a list to work from. Each non-empty banner result replaces it, and the
     * click listener reads this field, so click positions map to the most recently loaded banners.
     */
    private List<MWBanner> mBannerList = new ArrayList<>();
    /**
     * Stays null until the article-type reply arrives, so the refresh listener checks it before
     * indexing.
     */
    private List<MWArticle.ArticleType> mArticleTypeList;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, InformationActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tastelife;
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
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        mUserPresenter = new UserPresenter(this, new UserModel());
        setToolbarAndTitle("品味生活");
        // The carousel is configured and started here with the still-empty list, so the later
        // banner reply only has to call update on it.
        initBanner(mBanner, mBannerList);
        mUserPresenter.queryMWBannerList("life");
        mUserPresenter.queryArticleTypes();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mUserPresenter.queryMWBannerList("life");
                // Before the types load, or if none came back, a refresh only reloads banners.
                if (mArticleTypeList != null && mArticleTypeList.size() > 0) {
                    // Pager pages were built in the same order as mArticleTypeList, so the current
                    // item indexes it directly: on page 2 the third type's id is posted.
                    EventBus.getDefault().post(new TasteLifeEvent(mArticleTypeList.get(mViewPager.getCurrentItem()).getId()));
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            case RepositoryManager.NET_MW_BANNER:
                // This runs before handleRequestResult and whatever the result code, so the
                // refresh header is closed on a failed load as well as a good one.
                if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Refreshing) {
                    mRefreshLayout.finishRefresh(100, true);
                }
                handleRequestResult(resultCode, result, new OnHandleResult<DataHomeMWCommodity>() {
                    @Override
                    public boolean onSuccess(Result<DataHomeMWCommodity> data) {
                        List<MWBanner> banners = data.getData().getLife();
                        // A null or empty banner list leaves the previous banners and images in
                        // place rather than blanking the carousel.
                        if (banners != null && banners.size() > 0) {
                            // The click listener reads this field, so it must be replaced together
                            // with the images to keep positions aligned.
                            mBannerList = banners;
                            List<String> imgUrlArray = new ArrayList<>();
                            for (MWBanner item :
                                    mBannerList) {
                                imgUrlArray.add(item.getImagesUrl());
                            }
                            mBanner.update(imgUrlArray);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_TASTE_ARTICLE_TYPE:
                handleRequestResult(resultCode, result, new OnHandleResult<DataArticleTypeListEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataArticleTypeListEntity> result) {
                        // This is assigned even when null or empty, which makes later refreshes
                        // skip posting the tab event.
                        mArticleTypeList = result.getData().getArticleTypeList();
                        if (mArticleTypeList != null && mArticleTypeList.size() > 0) {
                            ArrayList<Fragment> fragments = new ArrayList<>();
                            List<String> titles = new ArrayList<>();
                            for (MWArticle.ArticleType item : mArticleTypeList) {
                                titles.add(item.getName());
                                fragments.add(InformationChildFragment.newInstance(item.getId()));
                            }
                            // The limit equals the tab count, so the pager keeps every tab's
                            // fragment alive; with 5 types the limit is 5.
                            mViewPager.setOffscreenPageLimit(fragments.size());
                            // titles and fragments were filled in the same loop, so tab i shows
                            // the name of type i and hosts that type's fragment.
                            mTabLayout.setViewPager(mViewPager, titles.toArray(new String[titles.size()]), InformationActivity.this, fragments);
                        }
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * Turns the list into image URLs, treating a null list as empty, then configures and starts
     * the carousel. The click listener ignores the list parameter and reads mBannerList at click
     * time.
     */
    public void initBanner(ZCBanner banner, List<MWBanner> list) {
        List<String> imgUrlArray = new ArrayList<>();
        if (list != null) {
            for (MWBanner item :
                    list) {
                imgUrlArray.add(item.getImagesUrl());
            }
        }

        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideRoundImageLoader());
        banner.setImages(imgUrlArray);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setBannerAnimation(ScaleTransformer.class);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position is taken as an index into mBannerList, which holds only because the
                // image URLs were built from that same list in the same order.
                MWBanner selectedItem = mBannerList.get(position);
                if (selectedItem != null) {
                    skipPage(selectedItem);
                }
            }
        });
        banner.start();
    }

    /**
     * Chooses a destination from the skip type, comparing strings exactly; types with no branch,
     * and the four empty branches, open nothing. The course id is reused as the target id for
     * courses, articles, shops and goods.
     */
    private void skipPage(MWBanner item) {
        String skipType = item.getSkipType();
        int id = item.getCourseId();
        if (skipType.equals("COURSE")) {
            VideoCourseActivity.launch(this, id);
        } else if (skipType.equals("LIVE"))//直播
        {
            MWCourse data = item.getLive();
            // Only 1 and 2 are tested; any other value goes to the replay view.
            int baseLivePlayStau = data.getLivePlayStau();
            if (baseLivePlayStau == 2)  //直播状态 1:没直播，2：直播中
            {
                // Joining the live room depends on doIfLogin returning true; otherwise no screen
                // opens from here.
                if (UserHelper.getInstance().doIfLogin(this)) {
                    PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(this, data.getCourseId(), data.getChannelId(),
                            "", true, false, "rtcType");
                }
            } else if (baseLivePlayStau == 1) {
                //看预告
                WebCastPreviewOrReviewActivity.launch(this, data.getCourseId(), false);
            } else {
                //看回放
                WebCastPreviewOrReviewActivity.launch(this, data.getCourseId(), true);
            }
        } else if (skipType.equals("LINECOURSE")) { // 系列课程，此处不跳转
        } else if (skipType.equals("SNS")) {// 名师圈，此处不跳转
        } else if (skipType.equals("MUSIC")) {// 音频，此处不跳转
        } else if (skipType.equals("PACKAGE")) {// 此处不跳转
        } else if (skipType.equals("ARTICLE")) { // 文章详情
            // The article screen takes an MWCourse, so one is built from the banner, with its
            // title reused as category name, name and content.
            MWCourse articleData = new MWCourse();
            articleData.setRecommend_id(id);
            articleData.setClassify_name(item.getTitle());
            articleData.setName(item.getTitle());
            articleData.setContent(item.getTitle());
            articleData.setImage(item.getImagesUrl());
            ArticleWebActivity.launch(this, articleData);
        } else if (skipType.equals("SHOP")) { // 门店详情
            OfflineShopDetailsActivity.launch(this, id);
        } else if (skipType.equals("GOODS")) {// 线下课程详情
            OfflineCourseDetailsActivity.launch(this, id);
        } else if (skipType.equals("LINK")) { // 跳到地址链接
            // Unlike the other branches, this one navigates by the banner's address URL instead of
            // an id.
            WebAdActivity.launch(this, item.getAddressUrl(), item.getTitle(), false);
        }
    }
}
