/*
 * Shows a paged, pull-to-refresh list of courses for one parent id and subject id pair, and opens
 * a matching screen when a course is tapped. newIntence stores the two ids in the arguments
 * bundle, and initView reads them back and wires up MenuPresenter and a RefreshRecycleViewManager.
 * updateViews requests the first page, refresh requests page 1, and load-more requests the page
 * returned by increasePages. Each reply arrives in onRequestResult, which passes the manager a
 * course list, a no-data marker or a failure marker. setCurrentStatus is called before every
 * refresh or load-more request is sent.
 */
package com.tellelor.omq.mvp.view.fragment.menu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.MenuModel;
import com.tellelor.omq.mvp.presenter.MenuPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.fragment.menu.adapter.CourseAdapter;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;

import java.util.List;

/**
 * 课程列表
 */

public class CourseListFragment extends BaseFragment {

    /**
     * Filled in by CourseListFragment_ViewBinding before initView runs, and handed to the page
     * manager as its list view.
     */
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Both ids are read once in initView and sent unchanged with every getCourseList call; a
     * missing argument key gives 0.
     */
    private int mParentId;
    private int mSubjectId;

    private MenuPresenter mMenuPresenter;
    /**
     * Owns the adapter, the page counter and the load state; every request and every result goes
     * through it.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, CourseAdapter> mPageManager;

    /**
     * The bundle keys "parentId" and "subjectId" must match the keys read in initView, or both ids
     * silently fall back to 0.
     */
    public static CourseListFragment newIntence(int parentId, int subjectId) {
        CourseListFragment courseListFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("parentId",parentId);
        bundle.putInt("subjectId",subjectId);
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // A fragment created without newIntence has no arguments bundle, so getArguments() returns
        // null and this line throws.
        mParentId = getArguments().getInt("parentId",0);
        mSubjectId = getArguments().getInt("subjectId",0);

        mMenuPresenter = new MenuPresenter(this, new MenuModel());

        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceVNoFirst(2);
        // The manager builds its CourseAdapter through this factory, passing in the list that it
        // holds.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, CourseAdapter>() {
            @Override
            public CourseAdapter create(List<MWCourse> data) {
                return new CourseAdapter(data);
            }
        });

        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // Load-more takes its page number from increasePages, the same counter that
                // updateViews uses for the first load.
                mMenuPresenter.getCourseList(mParentId,mSubjectId,mPageManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always asks for page 1 and does not call increasePages.
                mMenuPresenter.getCourseList(mParentId,mSubjectId,1);
            }
        });

        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData may return null for a position, so a null course makes the tap do
                // nothing.
                MWCourse course = mPageManager.getData(position);
                if (course != null ){
                    // Switching on a String calls hashCode on it, so getSellType must not return
                    // null here or the tap throws NullPointerException.
                    String courseType = course.getSellType();
                    switch (courseType){
                        case "COURSE":
                            VideoCourseActivity.launch(mContext, course.getId());
                            break;
                        case "LIVE":
                            // A play status of 2 opens the live room, but only when doIfLogin
                            // returns true. A status of 1 opens WebCastPreviewOrReviewActivity
                            // with false, and any other value opens it with true.
                            int play = course.getLivePlayStau();
                            if (play == 2){

                                if (UserHelper.getInstance().doIfLogin(mContext)){
                                    PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(mContext,
                                            course.getCourseId(),
                                            course.getChannelId(),
                                            ""
                                            , true, false, "rtcType");
                                }

                            } else if (play == 1){
                                WebCastPreviewOrReviewActivity.launch(mContext, course.getId(), false);
                            } else {
                                WebCastPreviewOrReviewActivity.launch(mContext, course.getId(), true);
                            }
                            break;
                        // Taps on MUSIC, COURSECHAPTERS and unrecognised sell types do nothing.
                        case "MUSIC":
                            break;
                        case "COURSECHAPTERS":

                            break;
                        default:
                            break;
                    }
                }


            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The first load goes through increasePages rather than a fixed page 1, and isRefresh is
        // not used.
        mMenuPresenter.getCourseList(mParentId,mSubjectId,mPageManager.increasePages());
        Log.i("TAG","------"+mParentId+"-----"+mSubjectId);
    }

    @Override
    public void onRequestResult(int responseCode, int resultCode, Result result) {
        // Only responses tagged NET_COURSE_LIST are handled; this fragment ignores all other
        // response codes.
        if ( responseCode == RepositoryManager.NET_COURSE_LIST){
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                    // result.getData() must be non-null here, because only the course list inside
                    // it is checked.
                    List<MWCourse> courses = result.getData().getCourseList();
                    // A null list and an empty list are both reported as RESULT_NO_DATA, so the
                    // manager is told about every reply.
                    if ( courses != null && courses.size() > 0){
                        mPageManager.onDataLoadFinish(courses, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // Code 201 is reported as no data rather than as a failure, and onFail returns
                    // true for it. Every other code marks the load as failed and returns false.
                    if ( code == 201){
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return false;
                }

                @Override
                public boolean onError(Throwable e) {
                    // Marks the load as failed, then leaves the return value to the default
                    // OnHandleResult.onError.
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        }
    }
}
