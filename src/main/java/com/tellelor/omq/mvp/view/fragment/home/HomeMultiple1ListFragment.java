/*
 * Shows a paged, pull-to-refresh list of course entries for the class id passed in the "classId"
 * argument, and opens a different screen for an entry depending on its type. initView creates the
 * presenter, and initContentView wires the RefreshRecycleViewManager to it and requests the first
 * page. Before each refresh or load-more request, the manager's status is set. Each
 * NET_HOME_MULTIPLE_LIST reply then reaches the manager through onDataLoadFinish as data, no data,
 * or failure. The nested adapter sizes each cover image to the screen width and labels the course
 * as paid or free.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.utils.ResUtils;
import com.tellelor.omq.utils.Utils;
import com.zc.common.utils.ScreenUtil;

import java.math.BigDecimal;
import java.util.List;

public class HomeMultiple1ListFragment extends MWPageFragment {
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, MWCourseMultiple1Adapter> mRecycleManager;
    private UserPresenter mUserPresenter;
    private int mClassId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home_multiple;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments nothing is set up, and mUserPresenter and mRecycleManager stay null.
        if (args != null) {
            mUserPresenter = new UserPresenter(this, new UserModel());
            // Bundle.getInt returns 0 when "classId" is absent, so that id would be queried.
            mClassId = args.getInt("classId");
            initContentView();
        }
    }

    private void initContentView() {
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));

        mRecycleManager.initRecyclerViewSpaceV(10);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, MWCourseMultiple1Adapter>() {
            @Override
            public MWCourseMultiple1Adapter create(List<MWCourse> list) {
                return new MWCourseMultiple1Adapter(list);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 2: 加载更多
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // The status is set before the request, so the reply passed to onDataLoadFinish is
                // treated as a load-more result. The page number comes from increasePages().
                mUserPresenter.queryHomeMultipleList(mClassId,
                        mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 3: 刷新
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // A refresh always asks for page 1, whatever page the manager has reached.
                mUserPresenter.queryHomeMultipleList(mClassId,
                        1);
            }
        });

        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {
                // Type 5 opens a web ad from link_url and name, type 1 opens a video course by
                // recommend_id, and types 7 and 8 open an article. Any other type does nothing on
                // tap.
                MWCourse course = (MWCourse) adapter.getItem(position);
                int type = course.getType();
                switch (type) {
                    case 5:
                        WebAdActivity.launch(mContext, course.getLink_url(), course.getName(), false);
                        break;
                    case 1:
                        VideoCourseActivity.launch(mContext, course.getRecommend_id());
                        break;
                    case 7:
                    case 8:
                        ArticleWebActivity.launch(mContext, course);
                        break;
                }

            }
        });
        // The first request sets no status, unlike the listener paths above.
        mUserPresenter.queryHomeMultipleList(mClassId, mRecycleManager.increasePages());
    }

    @Override
    public <T> void onRequestResult(int taskId, int resultCode, Result<T> result) {
        switch (taskId) {
            // Only this task id is handled; results for any other task are ignored.
            case RepositoryManager.NET_HOME_MULTIPLE_LIST:
                handleRequestResult(resultCode, result, new OnHandleResult<HomeRecommend>() {
                    @Override
                    public boolean onSuccess(Result<HomeRecommend> result) {
                        List<MWCourse> list = result.getData().getBottomAppRecommendList();
                        // A null or empty list is reported as no data rather than as an empty page
                        // of data.
                        if (list != null && list.size() > 0) {
                            mRecycleManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        // 201: 无数据
                        if (code == 201) {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        // The manager is told about the failure first, and then the default error
                        // handling from OnHandleResult runs.
                        return super.onError(e);
                    }
                });
                break;
        }
    }

    /**
     * Static, so it keeps no reference to the fragment; it takes sizes from the application
     * context instead.
     */
    private static class MWCourseMultiple1Adapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
        private int mImgWidth;


        public MWCourseMultiple1Adapter(List<MWCourse> data) {
            super(R.layout.item_multiple_list1, data);
            // Image width is the window width minus 28dp. For example, a 1080px window at density
            // 3 gives 1080 − 84 = 996px.
            mImgWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(),
                    28);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView imageView = helper.getView(R.id.iv_video);
            helper.setText(R.id.tv_video, item.getName());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = mImgWidth;
            // Height keeps the 694:354 ratio using integer division. With a width of 996: 996 ×
            // 354 = 352584, and 352584 / 694 = 508.
            params.height = (mImgWidth * 354) / 694;
            imageView.setLayoutParams(params);
            ImageLoader.loadFitCenter(mContext, item.getImage(), imageView, R.drawable.default_image_horizontal);
            //设置是否显示vip标签
            helper.setGone(R.id.iv_vip, item.getVipFreeCourseFlag() == 1);

            //设置显示课程的状态 付费或者免费
            BigDecimal decimal = item.getCurrentprice();
            // Every row gets the same setGone(…, true) call, so only the tag's text and background
            // colour change between rows.
            helper.setGone(R.id.tv_free_state, true);
            if (BigDecimalHelper.compareToZeroBigDecimal(decimal)) {
                //付费课程
                helper.setText(R.id.tv_free_state, "付费");
                helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.colorAppButtonTheme));
            } else {
                //免费课程
                helper.setText(R.id.tv_free_state, "免费");
                helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.color_red_de0041));
            }
        }
    }
}
