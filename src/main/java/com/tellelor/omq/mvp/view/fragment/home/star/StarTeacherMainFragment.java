/*
 * Shows one teacher's page: a header with the teacher's picture, name, education, career and fan
 * count, above a paged two-column grid of that teacher's courses. initView takes the teacher id
 * from the "classId" argument, builds a CoursePresenter and sets up a RefreshRecycleViewManager.
 * The first load and every refresh send two requests, one for a course page and one for the
 * teacher's details. Both replies arrive in onRequestResult and are told apart by request code:
 * course pages go to the manager, and teacher details go to the header views. Tapping a course
 * opens its video page, and the header link opens the teacher detail screen.
 */
package com.tellelor.omq.mvp.view.fragment.home.star;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWTeacher;
import com.cyririo.repository.entity.encapsulation.DataTeacherCourse;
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
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.star.StarTeacherDetailActivity;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StarTeacherMainFragment extends MWPageFragment implements View.OnClickListener {

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, MWCourseAdapter> mRecycleManager;

    private CoursePresenter mCoursePresenter;
    private CircleImageView mIvIcon;
    private TextView mTvName, mTvTitle, mTvDes, mTvGoDetail;
    private SuperTextView mStvFansNum, mStvFollowNum, mStvCourse;
    private TextView mTvFollow;

    /**
     * Teacher id read from the "classId" argument, 0 if the key is missing; every request and the
     * detail launch use it.
     */
    private int mId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course_multiple;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Setup runs only when arguments exist; otherwise the presenter, manager and header fields
        // stay null and nothing is requested.
        if (bundle != null) {
            mCoursePresenter = new CoursePresenter(this, new CourseModel());
            mId = bundle.getInt("classId");
            initContentView();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Caches the header's views so the teacher-info reply can fill them later, and sends clicks on
     * the detail link and the follow button to onClick.
     */
    private void initHeaderView(View header) {
        mIvIcon = header.findViewById(R.id.iv_icon);
        mTvName = header.findViewById(R.id.tv_name);
        mTvTitle = header.findViewById(R.id.tv_title);
        mTvDes = header.findViewById(R.id.tv_des);
        mTvGoDetail = header.findViewById(R.id.tv_go_detail);
        mStvFansNum = header.findViewById(R.id.stv_fans);
        mStvFollowNum = header.findViewById(R.id.stv_follow);
        mTvFollow = header.findViewById(R.id.tv_follow);
        mStvCourse = header.findViewById(R.id.stv_course);

        mTvGoDetail.setOnClickListener(this);
        mTvFollow.setOnClickListener(this);
    }

    private void initContentView() {
        // Reports the U_EVENT70 event through UM each time this page is set up.
        UM.monitor().onEvent(mContext, UAppConfig.U_EVENT70);
        // The header is inflated and wired before the manager is built, so its views exist
        // whichever reply arrives first.
        View header = LayoutInflater.from(mContext).inflate(R.layout.fragment_star_teacher_main_header, null);
        initHeaderView(header);
        mRefreshRecycleView.setPadding(ScreenUtil.dp2px(mContext, 9), 0, ScreenUtil.dp2px(mContext, 9), 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, gridLayoutManager);
        mRecycleManager.initRecyclerViewEqualTwoGridSpace(10);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, MWCourseAdapter>() {
            @Override
            public MWCourseAdapter create(List<MWCourse> list) {
                return new MWCourseAdapter(list);
            }
        });
        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWCourse course = (MWCourse) adapter.getItem(position);
                VideoCourseActivity.launch(mContext, course.getId());
            }
        });
        // Attaching the header waits for this callback, which the manager runs after it
        // initializes its adapter, so the header is set only once there is an adapter to hold it.
        mRecycleManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                mRecycleManager.setHeaderView(header);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // Load-more fetches only the next course page; it does not request the teacher
                // details again.
                mCoursePresenter.queryCoursePageByTeacherId(mId, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // A refresh restarts the courses at page 1 and also reloads the teacher details,
                // so both the grid and the header are updated.
                mCoursePresenter.queryCoursePageByTeacherId(mId, 1);
                mCoursePresenter.queryTeacherInfoById(mId);
            }
        });
        // The first course page and the teacher details are requested together; onRequestResult
        // handles each reply on its own by request code.
        mCoursePresenter.queryCoursePageByTeacherId(mId, mRecycleManager.increasePages());
        mCoursePresenter.queryTeacherInfoById(mId);
    }

    @Override
    public <T> void onRequestResult(int reqCode, int status, Result<T> result) {
        if (reqCode == RepositoryManager.NET_COURSE_BY_TEACHERID) {
            handleRequestResult(status, result, new OnHandleResult<DataTeacherCourse>() {
                @Override
                public boolean onSuccess(Result<DataTeacherCourse> result) {
                    List<MWCourse> list = result.getData().getCourseList();
                    if (list != null && list.size() > 0) {
                        mRecycleManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                        // The course-count label is set only when a page has courses, using the
                        // total result size from the page data rather than list.size().
                        mStvCourse.setRightString(String.format("共%d个课程", result.getData().getPage().getTotalResultSize()));
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errCode, String errMsg) {
                    // Error code 201 counts as an empty result and returns true; any other code is
                    // reported as RESULT_FAILED and returns false.
                    if (errCode == 201) {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    }
                    return false;
                }

                @Override
                public boolean onError(Throwable error) {
                    // Reports the failure to the manager, then defers to the default onError of
                    // OnHandleResult.
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(error);
                }
            });
        } else if (reqCode == RepositoryManager.NET_TEACHER_INFO) {
            // Teacher info uses the same DataTeacherCourse wrapper, and only onSuccess is
            // overridden, so failures and errors go to the default OnHandleResult handling and the
            // header keeps its previous contents.
            handleRequestResult(status, result, new OnHandleResult<DataTeacherCourse>() {
                @Override
                public boolean onSuccess(Result<DataTeacherCourse> result) {
                    MWTeacher teacher = result.getData().getTeacher();
                    // A null teacher leaves the header unchanged but still returns true. The fan
                    // count is read from the wrapper, not from the teacher object.
                    if (teacher != null) {
                        ImageLoader.loadCircleView(mContext, teacher.getShortPicPath(), mIvIcon);
                        mStvFansNum.setCenterTopString(String.valueOf(result.getData().getFansCount()));
                        mTvName.setText(teacher.getName());
                        mTvTitle.setText(teacher.getEducation());
                        mTvDes.setText(teacher.getCareer());
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks come from the two header views registered in initHeaderView; the detail link
        // opens the teacher detail screen for mId.
        switch (v.getId()) {
            case R.id.tv_go_detail:
                StarTeacherDetailActivity.launch(mContext, mId);
                break;
            case R.id.tv_follow:
                break;
        }
    }

    /**
     * Binds one course card: a square cover sized to half the usable width, with the course name
     * and title.
     */
    private static class MWCourseAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
        /**
         * Uses the same width formula as the teacher grid: window width minus 38dp, halved,
         * computed once per adapter.
         */
        private int mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 38)) / 2;

        public MWCourseAdapter(List<MWCourse> list) {
            super(R.layout.item_teacher_course_list, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView icon = helper.getView(R.id.iv_video);
            CircleImageView iv_icon = helper.getView(R.id.iv_icon);
            // The cast needs iv_video to sit directly inside a RelativeLayout in the item layout;
            // any other parent throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            params.width = mImgWidth;
            // Height equals width, so covers are square, which matches the square placeholder
            // passed to the image loader.
            params.height = mImgWidth;
            icon.setLayoutParams(params);
            helper.setText(R.id.tv_title, item.getName());
            helper.setText(R.id.tv_des, item.getTitle());
            ImageLoader.loadFitCenter(mContext, item.getMobileThumbLogo(), icon, R.drawable.default_image_square);
            KLog.e(icon.getHeight() + "XXX" + icon.getWidth());
        }
    }
}
