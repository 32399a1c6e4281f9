/*
 * Shows a paged, two-column grid of VIP courses for one member type, loaded through
 * CoursePresenter. initViews reads the launch extras and sets up the refresh manager. It wires
 * pull-to-refresh and load-more to new queries, routes item taps by course type and fires the
 * first query. Each answer comes back through onRequestResult, which hands the manager a list, a
 * no-data result or a failure. The toolbar menu also carries a search action that opens
 * SearchActivity.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.SearchActivity;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.home.adapter.HomeRecommendHAdapter;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.List;

public class VipCourseListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_top_title)
    TextView mTvTitle;
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, HomeRecommendHAdapter> mRecycleManager;
    private CoursePresenter mCoursePresenter;
    private int mMemberType;
    private String mTitle;

    /**
     * The member type travels under the key "subjectId" and the title under "subjectName".
     * initViews reads the same keys, so both sides must change together.
     */
    public static void launch(Context context, int mMemberType, String title) {
        Intent intent = new Intent(context, VipCourseListActivity.class);
        intent.putExtra("subjectId", mMemberType);
        intent.putExtra("subjectName", title);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        mTitle = getIntent().getStringExtra("subjectName");
        // Falls back to member type 0 when the extra is missing.
        mMemberType = getIntent().getIntExtra("subjectId", 0);
        //设置TOOlBar添加返回键
        setToolbarAndTitle(mTitle);

        // Two columns in a vertical grid.
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        mRecycleManager.initRecyclerViewEqualGridSpace(10);
        // The manager builds the HomeRecommendHAdapter itself from the loaded course list through
        // this factory.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, HomeRecommendHAdapter>() {
            @Override
            public HomeRecommendHAdapter create(List<MWCourse> data) {
                return new HomeRecommendHAdapter(data);
            }
        });

        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 2：加载更多
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // The status is set before the request so it is already in place when the answer
                // reaches onRequestResult. The page number comes from increasePages, with 10 items
                // per page.
                mCoursePresenter.queryVipCourseList(mMemberType, mRecycleManager.increasePages(), 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 3：下拉刷新
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // A refresh always asks for page 1 with the same page size of 10.
                mCoursePresenter.queryVipCourseList(mMemberType, 1, 10);
            }
        });

        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The course type picks the target screen: 1 opens a video course and 2 a package
                // course. Type 5 opens a web page with the link URL and name, and 7 or 8 open an
                // article. Any other type does nothing.
                MWCourse homeRecommend = (MWCourse) adapter.getItem(position);
                int type = homeRecommend.getType();
                switch (type) {
                    case 1:
                        VideoCourseActivity.launch(VipCourseListActivity.this, homeRecommend.getRecommend_id());
                        break;
                    case 2:
                        PackageCourseActivity.launch(VipCourseListActivity.this, homeRecommend.getRecommend_id());
                        break;
                    case 5:
                        WebAdActivity.launch(VipCourseListActivity.this, homeRecommend.getLink_url(), homeRecommend.getName(), false);
                        break;
                    case 7:
                    case 8:
                        ArticleWebActivity.launch(VipCourseListActivity.this, homeRecommend);
                        break;
                }
            }
        });
        // The first load takes its page number from increasePages, the same counter load-more
        // uses, so later pages continue from it.
        mCoursePresenter.queryVipCourseList(mMemberType, mRecycleManager.increasePages(), 10);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result, Object... extra) {
        // NET_VIP_COURSE_LIST：会员课程列表请求
        if (requestCode == RepositoryManager.NET_VIP_COURSE_LIST) {
            // Only the VIP course list request is handled here; any other request code is ignored.
            handleRequestResult(status, result, new OnHandleResult<HomeRecommend>() {
                @Override
                public boolean onSuccess(Result<HomeRecommend> result) {
                    // A null or empty recommendation list is reported as no data rather than as a
                    // list.
                    List<MWCourse> list = result.getData().getAppRecommendList();
                    if (list != null && list.size() > 0) {
                        mRecycleManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        //无更多数据
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String error) {
                    // 201：无数据
                    if (code == 201) {
                        // Code 201 counts as an empty result, not a failure, so the manager shows
                        // no data and the failure is reported handled.
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }
                    // Any other failure code marks the load as failed and returns false.
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return false;
                }

                @Override
                public boolean onError(Throwable ex) {
                    // Exceptions also mark the load as failed and then fall back to the default
                    // onError.
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(ex);
                }
            });

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the white search action to the toolbar.
        getMenuInflater().inflate(R.menu.menu_search_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item other than search, such as the toolbar back arrow, goes to the default
        // handling.
        if (id != R.id.search) {
            return super.onOptionsItemSelected(item);
        }
        //搜索功能
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        // Reuses the classify-list layout, which must hold the toolbar, title and refresh list ids
        // bound to this activity.
        return R.layout.activity_home_classify_list;
    }

    @Override
    public int getNavigationIconId() {
        return R.drawable.icon_back_white;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.color.color_26140c;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
