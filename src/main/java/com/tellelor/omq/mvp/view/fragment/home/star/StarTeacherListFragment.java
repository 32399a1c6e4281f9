/*
 * Shows a paged two-column grid of teachers with pull-to-refresh and load-more, and opens a course
 * list for the tapped teacher. initView reads the arguments, builds a CoursePresenter with this
 * fragment as its view, and sets up a RefreshRecycleViewManager that builds a MWTeacherAdapter
 * through a factory. Refresh and load-more first set the manager's status and then ask the
 * presenter for a page. Replies come back through onRequestResult, which matches the teacher-list
 * request code and passes a list, an empty result or a failure to the manager through
 * onDataLoadFinish.
 */
package com.tellelor.omq.mvp.view.fragment.home.star;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWTeacher;
import com.cyririo.repository.entity.encapsulation.DataMWTeacherEntity;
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
import com.tellelor.omq.mvp.view.activity.home.star.CourseHomeMultipleListActivity;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class StarTeacherListFragment extends MWPageFragment {

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    private RefreshRecycleViewManager<MWTeacher, BaseViewHolder, MWTeacherAdapter> mRecycleManager;

    private CoursePresenter mCoursePresenter;
    /**
     * Read from the "classId" argument; Bundle.getInt returns 0 when the key is missing.
     */
    private int mClassId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course_multiple;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Setup runs only when arguments were supplied; without them the presenter and the
        // recycler manager stay null and no request is sent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCoursePresenter = new CoursePresenter(this, new CourseModel());
            mClassId = bundle.getInt("classId");
            initContentView();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initContentView() {
        // Adds 9dp of horizontal padding on both sides, converted to pixels; top and bottom
        // padding stay at zero.
        mRefreshRecycleView.setPadding(ScreenUtil.dp2px(mContext, 9), 0, ScreenUtil.dp2px(mContext, 9), 0);
        // Two spans, vertical, not reversed, so teachers fill rows of two from top to bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, gridLayoutManager);
        mRecycleManager.initRecyclerViewEqualTwoGridSpace(10);
        // The manager calls this factory to build its adapter from a list of teachers, so the
        // adapter type stays private to this class.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWTeacher, BaseViewHolder, MWTeacherAdapter>() {
            @Override
            public MWTeacherAdapter create(List<MWTeacher> list) {
                return new MWTeacherAdapter(list);
            }
        });
        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside its data, so the
                // launch is guarded; the activity gets a fixed title, the teacher id and the
                // CLASS_ADAPTER_TYPE4 type.
                MWTeacher multiClass = (MWTeacher) adapter.getItem(position);
                if (multiClass != null) {
                    CourseHomeMultipleListActivity.launch(mContext, "美味星厨", multiClass.getId(), CourseHomeMultipleListActivity.CLASS_ADAPTER_TYPE4);
                }
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status is set before the request so that, when onDataLoadFinish arrives
                // later, the manager can tell which kind of load the result belongs to.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mCoursePresenter.queryTeacherList(mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // A refresh always asks for page 1 directly instead of going through
                // increasePages().
                mCoursePresenter.queryTeacherList(1);
            }
        });
        // The first load uses the same increasePages() call as load-more, and the request goes out
        // as soon as setup finishes, without waiting for a gesture.
        mCoursePresenter.queryTeacherList(mRecycleManager.increasePages());
    }

    @Override
    public <T> void onRequestResult(int reqCode, int status, Result<T> result) {
        // Only the teacher-list request code is handled; replies for any other code are ignored
        // here.
        if (reqCode == RepositoryManager.NET_TEACHER_LIST) {
            handleRequestResult(status, result, new OnHandleResult<DataMWTeacherEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWTeacherEntity> result) {
                    // A non-empty list goes to the manager as RESULT_DATA, while a null or empty
                    // list is reported as RESULT_NO_DATA with no items.
                    List<MWTeacher> list = result.getData().getTeacherList();
                    if (list != null && list.size() > 0) {
                        mRecycleManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errCode, String errMsg) {
                    // Error code 201 counts as an empty result rather than a failure and returns
                    // true; any other code is reported as RESULT_FAILED and returns false.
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
                    // Reports the failure to the manager first, then falls back to the default
                    // onError handling of OnHandleResult.
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(error);
                }
            });
        }
    }

    /**
     * Binds one teacher card: a picture sized to half the usable width, plus the teacher's name
     * and education text.
     */
    private static class MWTeacherAdapter extends BaseQuickAdapter<MWTeacher, BaseViewHolder> {
        /**
         * Computed once per adapter: window width minus 38dp, halved. For example, a 1080px window
         * at density 3 gives (1080 - 114) / 2 = 483px.
         */
        private int mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 38)) / 2;

        public MWTeacherAdapter(List<MWTeacher> list) {
            super(R.layout.item_home_type_teacher_view, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWTeacher item) {
            ImageView icon = helper.getView(R.id.iv_video);
            // The cast needs the item layout to place iv_video directly inside a RelativeLayout;
            // any other parent throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
            params.width = mImgWidth;
            // Keeps a 336:470 width-to-height ratio, multiplying before dividing to keep integer
            // precision: 483 * 470 / 336 = 227010 / 336, truncated to 675.
            params.height = mImgWidth * 470 / 336;
            icon.setLayoutParams(params);
            helper.setText(R.id.tv_des, item.getEducation());
            helper.setText(R.id.tv_name, item.getName());
            ImageLoader.loadFitCenter(mContext, item.getPicPath(), icon, R.drawable.default_image_vertical);
            KLog.e(icon.getHeight() + "XXX" + icon.getWidth());
        }
    }
}
