/*
 * Shows the course list for one class id as a two-column grid that pages forward on scroll and
 * starts again from page 1 when a StarTeacherEvent arrives. newIntence stores the given position
 * under "order", and initView reads it back as the class id, builds a CoursePresenter and the
 * RefreshRecycleViewManager, then asks for the first page. Every request goes out through
 * queryAllCourseList and comes back through onRequestResult, which passes the rows or an outcome
 * status to onDataLoadFinish on the same manager. The manager is the shared state: its status is
 * set before a request, and its page counter supplies the page numbers.
 */
package com.tellelor.omq.mvp.view.fragment.home.star;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWTeacher;
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.socks.library.KLog;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.StarTeacherEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 明星导师-全部课程列表
 */
public class AllCourseListFragment extends BaseFragment {

    /**
     * Created in initView only when arguments exist; it sends queryAllCourseList and reports back
     * through onRequestResult.
     */
    private CoursePresenter mCoursePresenter;
    /**
     * Read from the "order" argument, so it holds the position given to newIntence; it is sent
     * with every page request.
     */
    private int mClassId;

    /**
     * The position is stored under "order", the same key initView reads; changing one side alone
     * would leave mClassId at 0, the value Bundle.getInt returns for a missing key.
     */
    public static AllCourseListFragment newIntence(int position) {
        AllCourseListFragment courseFragment = new AllCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order", position);
        courseFragment.setArguments(bundle);
        return courseFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_all_course;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle bundle) {
        // With no arguments nothing below runs: no presenter, no manager and no first request, so
        // the grid stays empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCoursePresenter = new CoursePresenter(this, new CourseModel());
            mClassId = arguments.getInt("order");
            initContentView();
        }
    }

    /**
     * Holds the grid's adapter, page counter and load status; every answer in this class is
     * finished through its onDataLoadFinish.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, MWCourseMultiple2Adapter> mPageManager;

    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    private void initContentView() {
        mRefreshRecycleView.setPadding(ScreenUtil.dp2px(mContext, 9), 0, ScreenUtil.dp2px(mContext, 9), 0);

        // Two columns, vertical, not reversed; the adapter sizes each cover as half of the
        // remaining window width to match this column count.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        mPageManager.initRecyclerViewEqualTwoGridSpace(10);
        // The manager builds the adapter itself from a list through this factory, which fixes the
        // adapter type used for the grid.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, MWCourseMultiple2Adapter>() {
            @Override
            public MWCourseMultiple2Adapter create(List<MWCourse> list) {
                return new MWCourseMultiple2Adapter(list);
            }
        });
        // Pull-to-refresh is off, so a refresh happens only through onRefreshEvent.
        mPageManager.setEnableRefresh(false);
        // 注册加载更多监听器
        mPageManager.addLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status is set first because the answer arrives later in onRequestResult and
                // is finished against whatever status the manager holds at that point; the page
                // number comes from the manager's counter.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mCoursePresenter.queryAllCourseList(mClassId, mPageManager.increasePages());
            }
        });
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside the data, hence the
                // check before launching VideoCourseActivity with the course's recommend id.
                MWCourse course = (MWCourse) adapter.getItem(position);
                if (course != null) {
                    VideoCourseActivity.launch(mContext, course.getRecommend_id());
                }
            }
        });
        // The first request also takes its page from increasePages, so the counter and the
        // requested page stay in step with later load-more calls; no status is set before it.
        mCoursePresenter.queryAllCourseList(mClassId, mPageManager.increasePages());
    }

    @Subscribe
    public void onRefreshEvent(StarTeacherEvent event) {
        // Asks for page 1 as a refresh: its answer replaces the rows and restarts the page count.
        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mCoursePresenter.queryAllCourseList(mClassId, 1);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * handleRequestResult gets the resultCode and the raw result together with the three callbacks
     * below, onSuccess, onError and onFail.
     */
    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // Only results for request code NET_ALL_COURSE_LIST are handled.
        if (requestCode == RepositoryManager.NET_ALL_COURSE_LIST) {
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                //请求成功
                @Override
                public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                    // An empty or null list is finished as RESULT_NO_DATA instead of RESULT_DATA,
                    // so a page with zero rows never reaches the adapter as data.
                    List<MWCourse> courseList = result.getData().getAppRecommendList();
                    if (courseList != null && courseList.size() > 0) {
                        mPageManager.onDataLoadFinish(courseList, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    // Returning true reports the success as handled.
                    return true;
                }

                @Override
                public boolean onError(Throwable throwable) {
                    // The load is ended as failed before the base onError runs, so the loading
                    // state closes whatever the base returns.
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(throwable);
                }

                @Override
                public boolean onFail(int code, String errorMessage) {
                    // Code 201 ends loading like an empty page and is reported as handled. Other
                    // codes end with status 1, which takes the page back, and return false.
                    if (code == 201) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return false;
                }
            });
        }
    }

    /**
     * Binds one course per cell: a square cover, the first teacher's name, education and avatar,
     * and the course name and title. It is static and has no fragment reference, so sizes are
     * worked out from the application instance.
     */
    private static class MWCourseMultiple2Adapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

        private int mImgWidth;

        public MWCourseMultiple2Adapter(List<MWCourse> data) {
            super(R.layout.item_course_list, data);
            // Cover side in pixels, computed once per adapter: half of the window width minus
            // dp2px(…, 38). E.g. a window of 1080 with dp2px giving 114: (1080 - 114) / 2 = 483.
            mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 38)) / 2;
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse course) {
            ImageView iv_video = helper.getView(R.id.iv_video);
            CircleImageView ivIcon = helper.getView(R.id.iv_icon);
            // The cast needs iv_video's parent in item_course_list to be a RelativeLayout; any
            // other parent throws ClassCastException while binding.
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) iv_video.getLayoutParams();
            // Width and height both take mImgWidth, so every cover is square.
            mParams.width = mImgWidth;
            mParams.height = mImgWidth;
            iv_video.setLayoutParams(mParams);

            List<MWTeacher> teacherList = course.getTeacherList();
            // Only the first teacher is shown. With no teachers the name, education and avatar
            // views are cleared; a null first entry leaves them untouched.
            if (teacherList != null && teacherList.size() > 0) {
                MWTeacher mwTeacher = teacherList.get(0);
                if (mwTeacher != null) {
                    helper.setText(R.id.tv_name, mwTeacher.getName());
                    helper.setText(R.id.tv_edu, mwTeacher.getEducation());
                    ImageLoader.loadFitCenter(mContext, mwTeacher.getShortPicPath(), ivIcon, R.drawable.placeholder_head);
                }
            } else {
                // Rows are recycled, so these views are reset here; otherwise a course without
                // teachers would show the previous course's teacher.
                helper.setText(R.id.tv_name, "");
                helper.setText(R.id.tv_edu, "");
                // The (String) cast selects the String overload of loadFitCenter for a null path,
                // with placeholder_head passed for the avatar.
                ImageLoader.loadFitCenter(mContext, (String) null, ivIcon, R.drawable.placeholder_head);
            }
            helper.setText(R.id.tv_title, course.getName());
            helper.setText(R.id.tv_des, course.getTitle());
            // The cover comes from getImage2, with default_image_vertical passed as the fallback.
            ImageLoader.loadFitCenter(mContext, course.getImage2(), iv_video, R.drawable.default_image_vertical);
            KLog.e(iv_video.getHeight() + "XXX" + iv_video.getWidth());
        }
    }

}
