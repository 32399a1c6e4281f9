/*
 * Shows the new course list as one vertical column with pull-to-refresh and load-more. initView
 * needs arguments to exist but reads none of them; it creates the presenter and the manager and
 * asks for the first page. Refresh asks queryNewCourseList for page 1, while load-more and the
 * first request take their page from the manager's counter, and onRequestResult finishes each
 * answer on that manager. Tapping a row opens VideoCourseActivity for that course.
 */
package com.tellelor.omq.mvp.view.fragment.home.star;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

/**
 * 明星导师-新录播课程列表
 */
public class NewCourseListFragment extends MWPageFragment {

    /**
     * Created in initView only when arguments exist; it sends queryNewCourseList and reports back
     * through onRequestResult.
     */
    private CoursePresenter mCoursePresenter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course_multiple;
    }

    @Override
    protected void initView(Bundle bundle) {
        // No argument value is read; a null bundle still skips all setup, leaving the list empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCoursePresenter = new CoursePresenter(this, new CourseModel());
            initContentView();
        }
    }

    /**
     * Holds the adapter, page counter and load status that the listeners and onRequestResult
     * share.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, MWCourseMultiple1Adapter> mRecycleManager;

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    private void initContentView() {
        // A single vertical column, not reversed, with no side padding set, unlike the grid lists.
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Vertical spacing of 10 between rows.
        mRecycleManager.initRecyclerViewSpaceV(10);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, MWCourseMultiple1Adapter>() {
            @Override
            public MWCourseMultiple1Adapter create(List<MWCourse> list) {
                return new MWCourseMultiple1Adapter(list);
            }
        });
        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns null for a position outside the data, so such taps do not launch
                // VideoCourseActivity.
                MWCourse course = (MWCourse) adapter.getItem(position);
                if (course != null) {
                    VideoCourseActivity.launch(mContext, course.getRecommend_id());
                }
            }
        });
        // 注册刷新监听器
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status is set before the request so the answer, arriving later in
                // onRequestResult, is finished against load-more.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mCoursePresenter.queryNewCourseList(mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh asks for the fixed page 1 instead of calling increasePages.
                mCoursePresenter.queryNewCourseList(1);
            }
        });
        // The first page also comes from increasePages, keeping the counter in step with later
        // load-more calls.
        mCoursePresenter.queryNewCourseList(mRecycleManager.increasePages());
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Only results for request code NET_NEW_COURSE_LIST are handled.
        if (requestCode == RepositoryManager.NET_NEW_COURSE_LIST) {
            // handleRequestResult gets the resultCode and raw result with the three callbacks
            // below.
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                //请求成功
                @Override
                public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                    // An empty or null list ends as RESULT_NO_DATA, so zero rows never reach the
                    // adapter as data.
                    List<MWCourse> courseList = result.getData().getAppRecommendList();
                    if (courseList != null && courseList.size() > 0) {
                        mRecycleManager.onDataLoadFinish(courseList, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String errorMessage) {
                    // Code 201 is finished like an empty page and reported as handled; any other
                    // code ends as RESULT_FAILED and returns false.
                    if (code == 201) {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return false;
                }

                @Override
                public boolean onError(Throwable throwable) {
                    // The load is ended as failed first, so the loading state closes whatever the
                    // base onError returns.
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(throwable);
                }
            });
        }
    }

    /**
     * Binds one course per row: its name and a wide cover from getImage, with the horizontal
     * default image as fallback.
     */
    private static class MWCourseMultiple1Adapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

        private int mImgWidth;

        public MWCourseMultiple1Adapter(List<MWCourse> data) {
            super(R.layout.item_multiple_list1, data);
            // One cover per row, so the width is the full window minus dp2px(…, 28), e.g. 1080 -
            // 84 = 996.
            mImgWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 28);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse course) {
            ImageView iv_video = helper.getView(R.id.iv_video);
            helper.setText(R.id.tv_video, course.getName());
            // item_multiple_list1 is shared with the home list, which casts iv_video's params to
            // RelativeLayout's: only the size is set here, which any parent's params carry.
            ViewGroup.LayoutParams mParams = iv_video.getLayoutParams();
            mParams.width = mImgWidth;
            // Keeps a 694:354 landscape shape with the multiply first: 996 * 354 = 352584, and
            // 352584 / 694 = 508 after truncation.
            mParams.height = mImgWidth * 354 / 694;
            iv_video.setLayoutParams(mParams);
            ImageLoader.loadFitCenter(mContext, course.getImage(), iv_video, R.drawable.default_image_horizontal);
        }
    }
}
