/*
 * Shows a two-column, pageable grid of courses for the class id passed in the fragment arguments,
 * and opens a different screen depending on the item type tapped. initView reads the arguments and
 * creates the presenter. initContentView then sets up a RefreshRecycleViewManager with the grid,
 * an adapter factory, refresh and load-more listeners and click routing, and it sends the first
 * page request. Each reply comes back through onRequestResult, which passes the course list, a
 * no-data outcome or a failure to the manager.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Description :加载更多所有课程
 */

public class NewHomeMultipleListFragment extends MWPageFragment {

    /**
     * Assigned by the generated binding class from rcl_container; it is null until that binding
     * runs and again after unbind.
     */
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Ties the refresh view, the page counter and the adapter together; the manager builds the
     * adapter itself through the IAdapterCreate factory set in initContentView.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, NewHomeCourseMultipleAdapter> mRecycleManager;

    private UserPresenter mUserPresenter;
    /**
     * Sent with every page request; it is 0 when the arguments lack "classId", because
     * Bundle.getInt defaults to 0.
     */
    private int mClassId;
    /**
     * Handed to the adapter when it is created; when true, each cell shows its browse count.
     */
    private boolean showBrowse;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_new_home_multiple;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        //这里不做处理，初始化数据

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter, the list and the first request are set up only when arguments are
        // present; without arguments, no view setup and no request happen.
        Bundle extras = getArguments();
        if (extras != null) {//是以bundle方式传递的
            mUserPresenter = new UserPresenter(this, new UserModel());
            mClassId = extras.getInt("classId");
            showBrowse = extras.getBoolean("showBrowse", false);
            initContentView();
        }
    }

    private void initContentView() {
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new GridLayoutManager(getContext(), 2, RecyclerView
                .VERTICAL, false));
        // Puts an even spacing of 15 between grid cells, in whatever unit the manager applies.
        mRecycleManager.initRecyclerViewEqualGridSpace(15);

        // A factory rather than an instance, so the manager builds the adapter around its own item
        // list; showBrowse is read at the moment create is called.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, NewHomeCourseMultipleAdapter>() {
            @Override
            public NewHomeCourseMultipleAdapter create(List<MWCourse> items) {
                return new NewHomeCourseMultipleAdapter(items, showBrowse);
            }
        });

        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The load-more status is recorded before the request so the manager can match the
                // result that follows; the next page number comes from increasePages.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryHomeMultipleList(mClassId, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always asks for page 1 and does not advance the page counter.
                mUserPresenter.queryHomeMultipleList(mClassId, 1);
            }
        });

        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWCourse courseItem = (MWCourse) adapter.getItem(position);
                // Any type other than 1, 5, 7 or 8 falls through the switch, so the tap does
                // nothing.
                switch (courseItem.getType()) {
                    case 1:
                        //跳转课程详情
                        VideoCourseActivity.launch(mContext, courseItem.getRecommend_id());
                        break;
                    case 5:
                        //跳web
                        WebAdActivity.launch(mContext, courseItem.getLink_url(), courseItem.getName(), false);
                        break;
                    case 7:
                    case 8:
                        //文章
                        ArticleWebActivity.launch(mContext, courseItem);
                        break;
                }
            }
        });
        // Sends the first page request, with no status set beforehand, unlike refresh and load
        // more; like load more, it takes its page number from increasePages.
        mUserPresenter.queryHomeMultipleList(mClassId, mRecycleManager.increasePages());
    }

    @Override
    public <T> void onRequestResult(int requestId, int code, Result<T> result) {
        // Only the multiple-list request is handled; results for any other request id are ignored.
        switch (requestId) {
            case RepositoryManager.NET_HOME_MULTIPLE_LIST://typeid 多图展示
                handleRequestResult(code, result, new OnHandleResult<HomeRecommend>() {
                    @Override
                    public boolean onSuccess(Result<HomeRecommend> result) {
                        List<MWCourse> datas = result.getData().getBottomAppRecommendList();
                        // A null list and an empty list are both reported as no data.
                        if (datas != null && datas.size() > 0) {
                            mRecycleManager.onDataLoadFinish(datas, RefreshRecycleViewManager.RESULT_DATA);

                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String data) {
                        // Server code 201 marks the end of the list, so it is reported as no data
                        // and the failure counts as handled (true); any other code is reported as
                        // failed and returns false.
                        if (code == 201) {
                            //无更多数据
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // The failure is reported to the manager first, then the default error
                        // handling runs and its return value is passed through.
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
        }
    }

    /**
     * Adapter for one grid cell: a poster sized to half the free screen width, the title, an
     * optional browse count, a VIP mark and a paid/free label.
     */
    private static class NewHomeCourseMultipleAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
        private int mImgWidth;
        private boolean showBrowse;

        public NewHomeCourseMultipleAdapter(List<MWCourse> data, boolean showBrowse) {
            super(R.layout.item_new_multiple_list, data);
            // Cell width is the screen width minus 40dp, halved for two columns. For example, a
            // screen 1080 px wide at density 3 gives (1080 - 120) / 2 = 480 px.
            mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication
                    .getAppInstance(), 40)) / 2;
            this.showBrowse = showBrowse;
        }

        @Override
        protected void convert(BaseViewHolder holder, MWCourse item) {
            //宽高比 171/100
            ImageView posterIv = holder.getView(R.id.iv_video);
            RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) posterIv.getLayoutParams();
            imgLp.width = mImgWidth;
            // Integer math keeps the 171:100 ratio; for a width of 480 the height is 48000 / 171 =
            // 280 px, truncated.
            imgLp.height = (100 * mImgWidth) / 171;
            posterIv.setLayoutParams(imgLp);

            //设置标题
            holder.setText(R.id.tv_video, item.getName());
            //装载图片
            ImageLoader.loadFitCenter(mContext, item.getImage(), posterIv, R.drawable.default_image_horizontal);

            //是否显示访问次数
            if (showBrowse)
                holder.setText(R.id.tv_num, item.getBrowse_counts() + "人学习");
            //标签
            holder.setGone(R.id.iv_vip, item.getVipFreeCourseFlag() == 1);
            //课程价格
            BigDecimal currentprice = item.getCurrentprice();
            // The price label is always shown; only its text and background colour change below.
            holder.setGone(R.id.tv_free_state, true);
            if (BigDecimalHelper.compareToZeroBigDecimal(currentprice)) {
                //价格大于0:付费
                holder.setText(R.id.tv_free_state, "付费");
                holder.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color
                        .colorAppButtonTheme));
            } else {
                holder.setText(R.id.tv_free_state, "免费");
                holder.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color
                        .color_red_de0041));
            }

        }
    }
}
