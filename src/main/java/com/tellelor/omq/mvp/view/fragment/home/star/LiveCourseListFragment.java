/*
 * Shows the live course list as a two-column grid with pull-to-refresh and load-more. initView
 * builds a CoursePresenter and the RefreshRecycleViewManager only when arguments exist, then asks
 * for the first page. Refresh asks queryLiveCourseList for page 1, while load-more and the first
 * request take their page from the manager's counter; each answer comes back through
 * onRequestResult and ends in onDataLoadFinish on the same manager. Tapping a cell opens
 * WebCastPreviewOrReviewActivity for that course.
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
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

/**
 * 明星导师-直播列表
 */
public class LiveCourseListFragment extends MWPageFragment {

    /**
     * Created in initView only when arguments exist; it sends queryLiveCourseList and reports back
     * through onRequestResult.
     */
    private CoursePresenter mCoursePresenter;
    private int mClassId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course_multiple;
    }

    @Override
    protected void initView(Bundle bundle) {
        // With no arguments the presenter, the manager and the first request are all skipped, so
        // the grid stays empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCoursePresenter = new CoursePresenter(this, new CourseModel());
            mClassId = arguments.getInt("classId");
            initContentView();
        }
    }

    /**
     * Holds the adapter, page counter and load status that every listener and every answer below
     * works through.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, MWCourseMultiple2Adapter> mRecycleManager;

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    private void initContentView() {
        mRefreshRecycleView.setPadding(ScreenUtil.dp2px(mContext, 9), 0, ScreenUtil.dp2px(mContext, 9), 0);

        // Two columns, vertical, not reversed; the adapter's half-width cover size depends on this
        // column count.
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        mRecycleManager.initRecyclerViewEqualTwoGridSpace(10);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, MWCourseMultiple2Adapter>() {
            @Override
            public MWCourseMultiple2Adapter create(List<MWCourse> list) {
                return new MWCourseMultiple2Adapter(list);
            }
        });
        // 注册刷新监听器
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status is set before the request so that the answer, arriving later in
                // onRequestResult, is finished against load-more.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mCoursePresenter.queryLiveCourseList(mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh sets its own status and asks for the fixed page 1 instead of calling
                // increasePages.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mCoursePresenter.queryLiveCourseList(1);
            }
        });
        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWCourse course = (MWCourse) adapter.getItem(position);
                if (course != null) {
                    // getItem returns null for a position outside the data, so such taps are
                    // skipped; the recommend id and true are passed to the launch.
                    WebCastPreviewOrReviewActivity.launch(mContext, course.getRecommend_id(), true);
                }
            }
        });
        // The first page comes from increasePages, keeping the counter in step with later
        // load-more calls.
        mCoursePresenter.queryLiveCourseList(mRecycleManager.increasePages());
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * Results arrive through handleRequestResult, which gets the resultCode and raw result along
     * with the three callbacks below.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Only results for request code NET_LIVE_COURSE_LIST are handled.
        if (requestCode == RepositoryManager.NET_LIVE_COURSE_LIST) {
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                //请求成功
                @Override
                public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                    // An empty or null list ends as RESULT_NO_DATA, so a page with zero rows never
                    // reaches the adapter as data.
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
     * Binds one live course per cell: a portrait cover from getImage3 and the course name, with
     * the description view hidden.
     */
    private static class MWCourseMultiple2Adapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

        private int mImgWidth;

        public MWCourseMultiple2Adapter(List<MWCourse> data) {
            super(R.layout.item_multiple_list2, data);
            // Cover width in pixels, computed once per adapter: (window width - dp2px(…, 38)) / 2,
            // e.g. (1080 - 114) / 2 = 483.
            mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 38)) / 2;
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse course) {
            ImageView iv_video = helper.getView(R.id.iv_video);
            // The cast needs iv_video's parent in item_multiple_list2 to be a RelativeLayout, or
            // binding throws ClassCastException.
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) iv_video.getLayoutParams();
            mParams.width = mImgWidth;
            // Integer math with the multiply first keeps a 336:470 portrait shape: 483 * 470 =
            // 227010, and 227010 / 336 = 675 after truncation.
            mParams.height = mImgWidth * 470 / 336;
            iv_video.setLayoutParams(mParams);

            helper.setText(R.id.tv_name, course.getName());
            // With false, setGone hides tv_des as GONE, so it takes no space in the cell.
            helper.setGone(R.id.tv_des, false);
            ImageLoader.loadFitCenter(mContext, course.getImage3(), iv_video, R.drawable.default_image_vertical);
            KLog.e(iv_video.getHeight() + "XXX" + iv_video.getWidth());
        }
    }
}
