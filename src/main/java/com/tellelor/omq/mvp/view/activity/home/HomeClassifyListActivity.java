/*
 * Lists a subject's courses in a two-column grid under a header with two tab rows: child subjects
 * fetched from the server and three fixed sort orders. mChildSubjectId, mMemberType and mOrder
 * hold the current filter and go with every course query, whether it comes from a tab tap,
 * pull-to-refresh or load-more. Each answer arrives in onRequestResult by request id. Course lists
 * go to mRecycleManager, which owns the adapter, page counter and refresh state, and the
 * child-subject list fills the classify tabs. Tapping a course opens the screen chosen by its
 * type, and the toolbar menu opens search.
 */
package com.tellelor.omq.mvp.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWTab;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.home.adapter.HomeRecommendHAdapter;
import com.tellelor.omq.mvp.view.fragment.home.adapter.SubjectCourseSelectAdapter;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.helper.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeClassifyListActivity extends BaseActivity{
    @BindView(R.id.tv_top_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    /**
     * Creates the HomeRecommendHAdapter, keeps the page counter and takes each load result; its
     * status is set to refresh or load-more before the matching query.
     */
    private RefreshRecycleViewManager<MWCourse,BaseViewHolder,HomeRecommendHAdapter> mRecycleManager;

    /**
     * Sent as the member-type argument of every course query; it starts at -1.
     */
    private int mMemberType = -1;
    /**
     * Current sort id, 0 to match the first order tab; each tap on a different order tab replaces
     * it.
     */
    private int mOrder = 0;
    private String mSubjuectName;
    /**
     * Child subject whose courses are listed; it comes from the intent (0 if absent) and is
     * replaced by each tap on a different classify tab.
     */
    private int mChildSubjectId;
    private UserPresenter mUserPresenter;
    private int mSubjectId;
    private RecyclerView mRvClassify;
    private RecyclerView mRvOrder;
    private SubjectCourseSelectAdapter mClassifyAdapter;
    private SubjectCourseSelectAdapter mOrderAdapter;
    /**
     * Fixed sort tabs, filled by initData and given by reference to mOrderAdapter.
     */
    private List<MWTab> mOrderLsit = new ArrayList<>();
    private List<MWTab> mTypeList = new ArrayList<>();
    /**
     * Passes the parent subject id, used to fetch the child tabs, its name for the title, and the
     * child subject whose courses load first.
     */
    public static void launch(Context context, int id, String name, int childSubjectId) {
        Intent intent = new Intent(context, HomeClassifyListActivity.class);
        intent.putExtra("subjectId", id);
        intent.putExtra("subjectName", name);
        intent.putExtra("childSubject", childSubjectId);
        context.startActivity(intent);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.color.color_26140c;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_home_classify_list;
    }

    @Override
    public int getNavigationIconId() {
        return R.drawable.icon_back_white;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUserPresenter = new UserPresenter(this,new UserModel());
        mSubjuectName = getIntent().getStringExtra("subjectName");
        mSubjectId = getIntent().getIntExtra("subjectId", 0);
        mChildSubjectId = getIntent().getIntExtra("childSubject", 0);
        setToolbarAndTitle(mSubjuectName);
        mTvTopTitle.setTextColor(ContextCompat.getColor(this,R.color.colorWhite));
        // initData runs before mOrderAdapter is built, so the order list already holds its three
        // tabs when the adapter gets it.
        initData();

        // The header is inflated with no parent and attached later, once mRecycleManager has
        // created its adapter.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_subject_course,null);
        mRvClassify =  headView.findViewById(R.id.rv_classify);
        mRvOrder = headView.findViewById(R.id.rv_order);

        // Classify tabs start empty and are filled when the child-subject response
        // (NET_SON_SUBJECT_LIST) arrives.
        mClassifyAdapter = new SubjectCourseSelectAdapter(null);
        mOrderAdapter = new SubjectCourseSelectAdapter(mOrderLsit);
        RecyclerViewHelper.initRecyclerViewSpaceH(mRvClassify.getContext(), mRvClassify, mClassifyAdapter,0);
        RecyclerViewHelper.initRecyclerViewSpaceH(mRvClassify.getContext(), mRvOrder, mOrderAdapter,0);

        // A tap on the tab already selected does nothing; a new tab updates mChildSubjectId,
        // checks that tab, queries page 1 and shows a loading dialog. mRecycleManager is only
        // assigned further down, which works because taps can only come after initViews returns.
        mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWTab item = (MWTab) adapter.getItem(position);
                if(item != null){

                    if(item.getId() != mChildSubjectId){
                        mChildSubjectId = item.getId();
                        mClassifyAdapter.setCheckPositon(position);
                        mUserPresenter.querySubjectCourseListBy(mChildSubjectId,mMemberType,mOrder,1);
                        // status 3: refresh from the first page
                        mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        showLoadingDialog("加载中");
                    }


                }
            }
        });
        // Same flow as the classify tabs, but a tap changes the sort id and keeps the current
        // child subject.
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWTab item = (MWTab) adapter.getItem(position);
                if(item != null){

                    // Order ids are 0, 2 and 6 as set in initData, and the id itself is sent as
                    // the order argument.
                    if(item.getId() != mOrder){
                        mOrder = item.getId();
                        mOrderAdapter.setCheckPositon(position);
                        mUserPresenter.querySubjectCourseListBy(mChildSubjectId,mMemberType,mOrder,1);
                        mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        showLoadingDialog("加载中");
                    }


                }
            }
        });
        // Two-column vertical grid for the course cards, with the tab header above them.
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView,new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false));
        mRecycleManager.initRecyclerViewEqualGridSpaceWithHead(10);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder,HomeRecommendHAdapter>() {
            @Override
            public HomeRecommendHAdapter create(List<MWCourse> dataList) {
                return new HomeRecommendHAdapter(dataList);
            }
        });
        // The header can only be added once the adapter exists, so it is attached in the callback
        // the manager runs after creating the adapter.
        mRecycleManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                mRecycleManager.getAdapter().addHeaderView(headView);
            }
        });
        // Load-more asks for the page number returned by increasePages(), while refresh always
        // asks for page 1 with the same filter.
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // status 2: load the next page
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.querySubjectCourseListBy(mChildSubjectId,mMemberType,mOrder, mRecycleManager.increasePages());

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mUserPresenter.querySubjectCourseListBy(mChildSubjectId,mMemberType,mOrder,1);
            }
        });
        // Type 1 opens a video course and type 2 a course package, both by recommend id; type 5
        // opens the course's link URL in WebAdActivity; types 7 and 8 open an article; any other
        // type does nothing.
        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWCourse mwCourse = (MWCourse) adapter.getItem(position);

                // Open the page matching the recommendation type
                switch (mwCourse.getType()) {
                    case 1:
                        VideoCourseActivity.launch(HomeClassifyListActivity.this, mwCourse.getRecommend_id());
                        break;
                    case 2:
                        PackageCourseActivity.launch(HomeClassifyListActivity.this, mwCourse.getRecommend_id());
                        break;
                    case 5:
                        WebAdActivity.launch(HomeClassifyListActivity.this, mwCourse.getLink_url(), mwCourse.getName(), false);
                        break;
                    case 7:
                    case 8:
                        ArticleWebActivity.launch(HomeClassifyListActivity.this, mwCourse);
                        break;
                }
            }
        });
        // The first course page number also comes from increasePages(); the child-subject tabs for
        // the parent subject are then requested, and onRequestResult handles the two answers
        // separately.
        mUserPresenter.querySubjectCourseListBy(mChildSubjectId,mMemberType,mOrder, mRecycleManager.increasePages());
        mUserPresenter.querySonSubject(mSubjectId);
    }

    /**
     * The order ids 0, 2 and 6 are the exact values sent as the order argument when their tab is
     * tapped.
     */
    private void initData() {
        mOrderLsit.add(new MWTab("综合排序",0));
        mOrderLsit.add(new MWTab("最新上线",2));
        mOrderLsit.add(new MWTab("最多播放",6));

        mTypeList.add(new MWTab("全部",-1));
        mTypeList.add(new MWTab("免费",0));
        mTypeList.add(new MWTab("白银VIP",1));
        mTypeList.add(new MWTab("黄金VIP",2));
        mTypeList.add(new MWTab("钻石VIP",3));
    }

    /**
     * Routes network answers by request id; any other id is ignored.
     */
    @Override
    public  <T> void onRequestResult(int what, int code, Result<T> result) {
        switch (what) {
            // course list
            case RepositoryManager.NET_SUBJECT_COURSE_LIST:

                // The loading dialog is hidden for every course-list answer, whatever started the
                // request and whether it succeeded.
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<HomeRecommend>() {
                    @Override
                    public boolean onSuccess(Result<HomeRecommend> result) {

                        HomeRecommend homeRecommend = result.getData();
                        List<MWCourse> courses = homeRecommend.getAppRecommendList();
                        // A null or empty list is reported as no data rather than as data; for
                        // example, an empty list on load-more reaches the manager as
                        // RESULT_NO_DATA.
                        if(courses != null && courses.size() > 0){
                            mRecycleManager.onDataLoadFinish(courses, RefreshRecycleViewManager.RESULT_DATA);
                        }else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errCode, String msg) {
                        // Error code 201 counts as an empty result and returns true; any other
                        // code marks the load failed and returns false.
                        if (errCode == 201) {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                            return false;
                        }
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // The manager is told the load failed before the default error handling
                        // runs.
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
            // child subjects
            case RepositoryManager.NET_SON_SUBJECT_LIST:
                handleRequestResult(code, result, new OnHandleResult<List<MWTab>>() {
                    @Override
                    public boolean onSuccess(Result<List<MWTab>> result) {

                        // Replaces the classify tabs and checks the one matching mChildSubjectId,
                        // e.g. ids [4, 9, 12] with 9 checks position 1; if none matches, position
                        // 0 is checked while mChildSubjectId keeps its value.
                        List<MWTab> tabs = result.getData();
                        mClassifyAdapter.setNewData(tabs);
                        mClassifyAdapter.setCheckPositon(getPositionById(tabs,mChildSubjectId));

                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Returns the index of the first tab with the given id, or 0 for a null or empty list or when
     * nothing matches, so a non-empty list always yields a valid position.
     */
    public int getPositionById(List<MWTab> tabs, int id){
        if(tabs != null && tabs.size() > 0){
            for (int i = 0; i < tabs.size(); i++)
            {
                 if(tabs.get(i).getId() == id){
                     return i;
                 }
            }
        }
        return 0;
    }

    @Override
    public int getToolbarTextColor() {
        return ContextCompat.getColor(this, R.color.colorWhite);
    }

    /**
     * Inflates the white search menu; onOptionsItemSelected opens SearchActivity for its search
     * item and leaves other items to the superclass.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_white, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
