/*
 * Shows a two-column, paged grid of live courses beneath a header that holds an image carousel and
 * a status line. initViews sets up the presenter, the recycle manager, the header, click routing
 * and the refresh/load-more listeners, then requests the first course page and the banner list.
 * The presenter's responses come back through onRequestResult, keyed by request code: banner data
 * refreshes the carousel, and course pages go to the recycle manager. mBannerList is shared by the
 * banner response handler, the page-change callback and the banner click listener, which all index
 * it by carousel position. onStart and onStop start and stop the carousel's auto-play.
 */
package com.tellelor.omq.mvp.view.activity.home.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWBanner;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.encapsulation.DataMWBannerEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.GlideRoundImageLoader;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.LiveHomeBanner;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zc.common.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveCourseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    private CoursePresenter mCoursePresenter;
    /**
     * Holds the paging state. increasePages supplies the page number for the first load and for
     * each load-more, while refresh asks for page 1 directly.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, NewHomeCourseMultipleAdapter> mRecycleManager;


    private String mTitle;
    private TextView mTvLiveStatus;
    private LiveHomeBanner mBanner;
    /**
     * Starts empty and is replaced as a whole by each banner response. Both onPageSelected and the
     * banner click listener read it by position, so they always see the latest response.
     */
    private List<MWBanner> mBannerList = new ArrayList<>();
    private Context mContext;

    /**
     * The title travels as the "title" extra, which initViews reads back to set the toolbar.
     */
    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, LiveCourseActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        mTitle = getIntent().getStringExtra("title");
        setToolbarAndTitle(mTitle);
        // Inflated with no parent and kept final so the post-adapter callback below can attach it
        // later. Its child views are looked up now, before it is attached.
        final View headView = LayoutInflater.from(this).inflate(R.layout.head_activity_live_course, null);
        initHeaderView(headView);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, layoutManager);
        mRecycleManager.initRecyclerViewEqualTwoGridSpace(0);

        // The manager calls this factory with a course list whenever it needs the grid adapter.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, NewHomeCourseMultipleAdapter>() {
            @Override
            public NewHomeCourseMultipleAdapter create(List<MWCourse> nextCategories) {
                return new NewHomeCourseMultipleAdapter(nextCategories);
            }
        });
        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes by the course's play status: 2 opens the live room, 1 opens the
                // preview/review screen with false, and any other value opens it with true.
                final MWCourse course = (MWCourse) adapter.getItem(position);
                int livePlayStau = course.getLivePlayStaut();
                if(livePlayStau == 2){
                    // The live room opens only when doIfLogin returns true.
                    if (UserHelper.getInstance().doIfLogin(mContext)) {
                        PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(mContext, course.getCourseId(), course.getChannelId(), "", true, false,"rtcType");
                    }
                } else if(livePlayStau == 1){
                    WebCastPreviewOrReviewActivity.launch(LiveCourseActivity.this,course.getId(),false);
                }else{
                    WebCastPreviewOrReviewActivity.launch(LiveCourseActivity.this,course.getId(),true);
                }
            }
        });
        // The header is set inside this callback because the adapter that receives it does not
        // exist until the manager creates it.
        mRecycleManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                mRecycleManager.setHeaderView(headView);
            }
        });


        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The mode is recorded before the request, so the later onDataLoadFinish call in
                // onRequestResult runs under the load-more status.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mCoursePresenter.getLivelist(3, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always goes back to page 1 and reloads the banner as well, so both
                // header and grid are replaced.
                mCoursePresenter.getLivelist(3, 1);
                mCoursePresenter.queryLiveBanner();
            }
        });

        // The first load takes its page number from increasePages rather than a literal 1, which
        // keeps the manager's counter in step for the following load-more calls.
        mCoursePresenter.getLivelist(3, mRecycleManager.increasePages());
        mCoursePresenter.queryLiveBanner();

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initHeaderView(View headerView){

        mBanner = (LiveHomeBanner)headerView.findViewById(R.id.banner);
        mTvLiveStatus=(TextView)headerView.findViewById(R.id.tv_live_course);
        // Runs once, with the list still empty, so the carousel starts with no images. Later
        // banner responses fill it through update.
        initBanner(mBanner, mBannerList);
    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> resultData) {
        // Each case handles one presenter request. Codes not listed here are ignored.
        switch (requestCode) {
            case RepositoryManager.NET_LIVE_BANNER://获取直播轮播图
                handleRequestResult(status, resultData, new OnHandleResult<DataMWBannerEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWBannerEntity> result) {
                        // A null or empty list hides the whole carousel. Otherwise only the image
                        // URLs are pushed, so titles keep whatever initBanner set.
                        mBannerList = result.getData().getLive();
                        if (mBannerList != null && mBannerList.size() > 0) {
                            mBanner.setVisibility(View.VISIBLE);
                            List<String> images = new ArrayList<>();
                            for (MWBanner banner: mBannerList) {
                                images.add(banner.getMobileLogo());
                            }
                            mBanner.update(images);
                        } else {
                            mBanner.setVisibility(View.GONE);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_LIVE_LIST://获取课程列表
                handleRequestResult(status, resultData, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        List<MWCourse> courseList = result.getData().getCourseList();
                        // A null list and an empty list are both reported as RESULT_NO_DATA, so
                        // the manager treats them the same way.
                        if (courseList != null && courseList.size() > 0) {
                            mRecycleManager.onDataLoadFinish(courseList, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int resultCode, String resultMsg) {
                        // Result code 201 counts as "no more data" and returns true. Every other
                        // failure code marks the load as failed and returns false.
                        if (resultCode == 201) {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                            return false;
                        }
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // The load is marked failed first so the list leaves its loading state,
                        // then the default error handling runs.
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
        }

    }


    /**
     * Static, so it holds no reference to the activity. Screen measurements therefore come from
     * the application instance, and convert uses the adapter's own inherited mContext.
     */
    private static class NewHomeCourseMultipleAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

        private int mImgWidth;
        public NewHomeCourseMultipleAdapter(List<MWCourse> data) {
            super(R.layout.item_new_multiple_list, data);
            // Computed once per adapter as half of (screen width − 38dp). Example: 1080px wide at
            // density 3 gives 38dp = 114px, so (1080 − 114) / 2 = 483px.
            mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 38)) / 2;
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView ivVideo = helper.getView(R.id.iv_video);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
            layoutParams.width = mImgWidth;
            // Keeps a 170:104 aspect ratio using integer math. For a width of 483: 483 × 104 =
            // 50232, and 50232 / 170 = 295 after truncation.
            layoutParams.height = mImgWidth * 104 / 170;
            ivVideo.setLayoutParams(layoutParams);
            helper.setText(R.id.tv_video, item.getName());
            ImageLoader.loadFitCenter(mContext, item.getMobileLogo(), ivVideo, R.drawable.default_image_horizontal);
            // The view count is shown followed by the suffix "人学习" ("people learning").
            helper.setText(R.id.tv_num,item.getPageViewcount()+"人学习");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards the case where the header, and so the carousel, has not been built yet.
        if(mBanner!=null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mBanner!=null) {
            mBanner.stopAutoPlay();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_live_course;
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
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The carousel position i is used directly as an index into mBannerList. Status 1 shows a
        // start-time message, 2 shows "now live", 3 shows a replay label, and any other status
        // leaves the text unchanged.
        if (mBannerList != null && mBannerList.size() > 0){
            MWBanner banner = mBannerList.get(i);
            if(banner !=null){
                if(banner.getLivePlayStau()==1){
                    // Needs a begin time at least 16 characters long. On a yyyy-MM-dd HH:mm:ss
                    // value, substring(0, 16) keeps the yyyy-MM-dd HH:mm part.
                    String substring = banner.getLiveBeginTime().substring(0, 16);
                    mTvLiveStatus.setText("直播"+substring+"开始");
                }
                if(banner.getLivePlayStau()==2){
                    mTvLiveStatus.setText("正在直播");
                }

                if(banner.getLivePlayStau()==3){
                    mTvLiveStatus.setText("直播回看");
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void initBanner(LiveHomeBanner banner, List<MWBanner> bannerList) {
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (bannerList != null) {
            for (MWBanner banner1: bannerList) {
                images.add(banner1.getMobileLogo());
                titles.add(banner1.getTitle());
            }
        }
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideRoundImageLoader());
        //设置图片集合
        banner.update(images,titles);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // The activity is registered as the page listener so that onPageSelected can update
        // mTvLiveStatus as pages change.
        banner.setOnPageChangeListener(this);

        // Follows the same status routing as grid clicks. Status 2 uses the banner's nested live
        // course and does nothing if that course is null. The other statuses open the
        // preview/review screen with the banner's own course id.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Reads mBannerList at click time, so the click targets the most recent banner
                // response rather than the list initBanner received.
                MWBanner bannerInfo = mBannerList.get(position);
                if(bannerInfo!=null){
                    int livePlayStau = bannerInfo.getLivePlayStau();
                    if(livePlayStau == 2){
                        MWCourse live = bannerInfo.getLive();
                        if (live != null) {
                            if (UserHelper.getInstance().doIfLogin(mContext)) {
                                PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(LiveCourseActivity.this, live.getCourseId(), live.getChannelId(), "", true, false,"rtcType");
                            }
                        }
                    } else if(livePlayStau == 1){
                        WebCastPreviewOrReviewActivity.launch(LiveCourseActivity.this,bannerInfo.getCourseId(),false);
                    }else{
                        WebCastPreviewOrReviewActivity.launch(LiveCourseActivity.this,bannerInfo.getCourseId(),true);
                    }
                }
            }
        });
        //开始
        banner.start();
    }

}
