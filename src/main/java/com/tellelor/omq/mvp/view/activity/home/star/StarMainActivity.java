/*
 * Shows the star-course home screen: a RefreshRecycleView driven by a RefreshRecycleViewManager
 * with a StarDataItemAdapter, above two course-list fragments under a sliding tab bar. refresh
 * sends four presenter queries: banner, new courses, live courses and teachers. Each answer comes
 * back through onRequestResult, where the request code picks the adapter section to update. The
 * queries run on every onStart and on each pull of mRefreshLayout. The adapter's banner starts in
 * onStart and stops in onStop.
 */
package com.tellelor.omq.mvp.view.activity.home.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.encapsulation.DataMWCourseBannerEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWTeacherEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.StarTeacherEvent;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.adapter.StarDataItemAdapter;
import com.tellelor.omq.mvp.view.adapter.entity.StarItemEntity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.home.star.AllCourseListFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StarMainActivity extends BaseActivity {
    @BindView(R.id.swipe)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.taste_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.stl_taste)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    private boolean isLoaded = false;
    /**
     * Tab titles match the fragments built in initViewpagr by index, so both must keep the same
     * order and length.
     */
    private final String[] mTitles = {"最新", "最热"};
    private CoursePresenter mCoursePresenter;
    private RefreshRecycleViewManager<StarItemEntity, BaseViewHolder, StarDataItemAdapter> mPageManager;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, StarMainActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The presenter is created here, before onStart first calls refresh, which sends all its
        // queries through it.
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        initContentView();
    }

    @Override
    protected void updateViews(boolean isRefreshData) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_teacher_and_course_main;
    }

    private void initContentView() {
        // Reports UAppConfig.U_EVENT69 through UM.monitor() each time the content view is set up.
        UM.monitor().onEvent(this, UAppConfig.U_EVENT69);
        setToolbarAndTitle("星厨课堂");
        initViewpagr();

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getItemViewType(position);
            }
        });
        mPageManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item view type at the clicked position picks which list "see all" opens.
                // Types 1, 2 and 3 launch CourseHomeMultipleListActivity with TYPE1, TYPE2 and
                // TYPE3 and the matching section title. Any other view type does nothing.
                int viewType = adapter.getItemViewType(position);
                // Only the "see all" text and icon are handled; clicks on other child views fall
                // through with no action.
                switch (view.getId()) {
                    case R.id.tv_tab_see_all:
                    case R.id.iv_tab_see_all:
                        // 查看全部：按分区类型打开对应列表
                        switch (viewType) {
                            case 1:
                                CourseHomeMultipleListActivity.launch(StarMainActivity.this,"新课上线", CourseHomeMultipleListActivity.CLASS_ADAPTER_TYPE1);
                                break;
                            case 2:
                                CourseHomeMultipleListActivity.launch(StarMainActivity.this,"星厨直播",CourseHomeMultipleListActivity.CLASS_ADAPTER_TYPE2);
                                break;
                            case 3:
                                CourseHomeMultipleListActivity.launch(StarMainActivity.this,"星厨馆",CourseHomeMultipleListActivity.CLASS_ADAPTER_TYPE3);
                                break;
                        }
                        break;
                }
            }
        });
        // Refresh is switched off on the page manager; pulling is served by the listener set on
        // mRefreshLayout next.
        mPageManager.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull first posts StarTeacherEvent(1) on the default EventBus for any
                // registered subscribers, then sends the four queries again.
                EventBus.getDefault().post(new StarTeacherEvent(1));
                refresh();
            }
        });
        // The adapter factory, the starting rows and the hold flag are all set before earlyInit.
        // onStart and onRequestResult later reach the adapter through getAdapter(), so this setup
        // has to finish before the activity starts.
        mPageManager.setAdapterCreate(data -> new StarDataItemAdapter(data, this));
        mPageManager.setDatas(initDatas());
        mPageManager.setHoldData(true);
        mPageManager.earlyInit();
    }

    /**
     * Builds the starting rows: six StarItemEntity objects constructed with 9 through 14, in that
     * order.
     */
    private List<StarItemEntity> initDatas() {
        List<StarItemEntity> mData = new ArrayList<>();
        mData.add(new StarItemEntity(9));
        mData.add(new StarItemEntity(10));
        mData.add(new StarItemEntity(11));
        mData.add(new StarItemEntity(12));
        mData.add(new StarItemEntity(13));
        mData.add(new StarItemEntity(14));
        return mData;
    }

    /**
     * Sends four independent requests, the last three with argument 1. Responses can arrive in any
     * order, and each one updates only its own section.
     */
    private void refresh() {
        mCoursePresenter.queryCoueseHomeBanner();
        mCoursePresenter.queryNewCourseList(1);
        mCoursePresenter.queryLiveCourseList(1);
        mCoursePresenter.queryTeacherList(1);
    }

    private void initViewpagr() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Two instances of the same fragment class, built with 2 and 6, one per tab, in the same
        // order as mTitles.
        fragments.add(AllCourseListFragment.newIntence(2));
        fragments.add(AllCourseListFragment.newIntence(6));
        // With two pages, an offscreen limit of 2 keeps both fragments alive when switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragments));
        mTabLayout.setViewPager(mViewPager, mTitles);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the banner and reloads every section each time the activity becomes visible
        // again, not only the first time.
        mPageManager.getAdapter().startBanner();
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner stays stopped while the activity is hidden; onStart starts it again.
        mPageManager.getAdapter().stopBanner();
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // The base class handles each result first, then the request code below picks the section
        // to update.
        super.onRequestResult(requestCode, resultCode, result);
        switch (requestCode) {
            case RepositoryManager.NET_COURSE_HOME_BANNER:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCourseBannerEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCourseBannerEntity> result) {
                        // Only the getStar() part of the banner response goes to the adapter's
                        // banner.
                        mPageManager.getAdapter().updateBannerDatas(result.getData().getStar());
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_NEW_COURSE_LIST:
                // This is the only place the pull-to-refresh indicator is finished. It happens
                // when this response arrives, whether it succeeded or not and whatever state the
                // other three queries are in.
                mRefreshLayout.finishRefresh();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        //更新新课上线
                        mPageManager.getAdapter().updateNewCourseDatas(result.getData().getAppRecommendList());
                        isLoaded = true;
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_LIVE_COURSE_LIST:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        // Live courses are read from the same getAppRecommendList field as new
                        // courses but go to the live section.
                        mPageManager.getAdapter().updateLiveCourseDatas(result.getData().getAppRecommendList());
                        isLoaded = true;
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_TEACHER_LIST:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWTeacherEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWTeacherEntity> result) {
                        // The teacher list from the response replaces the content of the adapter's
                        // teacher section.
                        mPageManager.getAdapter().updateTearchDatas(result.getData().getTeacherList());
                        isLoaded = true;
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
