/*
 * Shows the signed-in user's learned courses as a paged, pull-to-refresh list and opens a course
 * when its row is tapped. initView reads the current user, builds the presenter and then calls
 * initContentView, which sets up the RefreshRecycleViewManager and sends the first
 * queryLearnedCourse request. Refresh and load-more both set the manager's status before they
 * query. When the response arrives, onRequestResult reads that status back to decide whether the
 * full-screen MultiStateView changes or only the list rows do. The nested adapter binds one course
 * to each row.
 */
package com.tellelor.omq.mvp.view.fragment.study;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.listener.SimpleListener;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.utils.MultiStateUtils;
import com.tellelor.omq.utils.ToastUtils;

import java.util.List;

/**
 * 已经学习 课程列表
 */
public class LearnedCourseListFragment extends BaseFragment{

    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    @BindView(R.id.msv)
    MultiStateView msv;

    /**
     * Owns the paging state, the adapter and the row data. Every query and every response for the
     * list goes through it.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, LearnedCourseListAdapter> mPageManager;
    private MWUser mUser;
    private UserPresenter mUserPresenter;
    /**
     * User id sent with each query. It is 0 when no user is signed in, and the request is still
     * made with that value.
     */
    private int mUid;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_leareded_course_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mUser = UserHelper.getInstance().getUser();
        mUserPresenter = new UserPresenter(this,new UserModel());
        mUid = (mUser != null) ? mUser.getId() : 0;
        initContentView();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initContentView() {
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(10);
        // The manager calls this factory to build the adapter around the data list it supplies.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse,BaseViewHolder,
                LearnedCourseListAdapter>(){
            @Override
            public LearnedCourseListAdapter create(List<MWCourse> data) {
                return new LearnedCourseListAdapter(data);
            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status must be set before the query, because onRequestResult checks
                // isRefreshStatus to decide whether a response may replace the whole screen or
                // should only touch the existing rows.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryLearnedCourse(mUid,
                        mPageManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always asks for page 1 rather than taking a number from the page
                // counter.
                mUserPresenter.queryLearnedCourse(mUid, 1);
            }
        });

        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData may yield null for a position, which is checked below.
                MWCourse course = mPageManager.getData(position);
                if (course != null) {
                    // getIsavaliable picks the action: 0 opens the video course, 1 shows a toast
                    // saying the course is off the shelf, 2 shows one saying it was deleted, and
                    // any other value does nothing.
                    if (course.getIsavaliable() == 0) {
                        VideoCourseActivity.launch(mContext,course.getCourseId());
                    } else if (course.getIsavaliable() == 1) {
                        ToastUtils.showToast("该课程已下架");
                    } else if (course.getIsavaliable() == 2) {
                        ToastUtils.showToast("该课程已删除");
                    }
                }
            }
        });

        // Tapping the empty or error view reruns the refresh path.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });

        // First load: show the loading state, then request the page number returned by
        // increasePages, the same call that load-more uses.
        MultiStateUtils.toLoading(msv);
        mUserPresenter.queryLearnedCourse(mUid,mPageManager.increasePages());
    }

    private void refresh() {
        // Unlike pull-to-refresh, this path shows a loading dialog, which onRequestResult hides.
        showLoadingDialog();
        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mUserPresenter.queryLearnedCourse(mUid, 1);
    }

    @Override
    public void onRequestResult(int requestType, int status, Result result) {
        // Only responses of type NET_COURSE_PLAY_HISTORY are handled, and other request types
        // reaching this fragment are ignored. The dialog is hidden on every such response, whether
        // or not one was shown.
        if (requestType == RepositoryManager.NET_COURSE_PLAY_HISTORY) {
            hideLoadingDialog();
            handleRequestResult(status, result, new OnHandleResult<DataMWCoursePageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                    // A null or empty study list on success is treated as the end of the data. The
                    // manager gets RESULT_NO_DATA, and only during a refresh does the empty view
                    // replace the list, so a load-more that finds nothing keeps the rows.
                    List<MWCourse> courseList = result.getData().getStudyList();
                    if (courseList != null && courseList.size() > 0) {
                        MultiStateUtils.toContent(msv);
                        mPageManager.onDataLoadFinish(courseList, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toEmpty(msv);
                        }
                    }
                    return true;
                }

                @Override
                public boolean onFail(int status, String msg) {
                    // The full-screen error view replaces the list only for a refresh. A failed
                    // load-more keeps the existing rows. Status 201 shows the empty view instead.
                    if (mPageManager.isRefreshStatus()) {
                        if (status == 201) {
                            MultiStateUtils.toEmpty(msv);
                        } else {
                            MultiStateUtils.toError(msv);
                        }
                    }
                    // Status 201 ends loading with RESULT_NO_DATA and is reported as handled. Any
                    // other status ends with RESULT_FAILED and returns false to
                    // handleRequestResult.
                    if (status == 201) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }

                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);

                    return false;
                }

                @Override
                public boolean onError(Throwable e) {
                    // An exception is treated like a non-201 failure and then passed on to the
                    // default onError.
                    if (mPageManager.isRefreshStatus()) {
                        MultiStateUtils.toError(msv);
                    }
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        }
    }

    /**
     * Binds one MWCourse to each row of item_learned_course_list: its name, its title and its
     * mobile logo, with a square placeholder image while the logo loads.
     */
    private static class LearnedCourseListAdapter extends BaseQuickAdapter<MWCourse,BaseViewHolder>{


        public LearnedCourseListAdapter(List<MWCourse> data) {
            super(R.layout.item_learned_course_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView ivCourse = helper.getView(R.id.iv_course);
            helper.setText(R.id.tv_name,item.getCourseName());
            ImageLoader.loadFitCenter(mContext,item.getMobileLogo(),ivCourse,R.drawable.default_image_square);
            helper.setText(R.id.tv_des,item.getTitle());
        }
    }
}
