/*
 * Shows a two-column, paged grid of courses for one recommendation class, chosen by the "classId"
 * fragment argument. initView builds the presenter and a RefreshRecycleViewManager only when
 * arguments exist. The first load and each load-more ask for the page from increasePages, while a
 * refresh always asks for page 1. Each request first records a refresh or load-more status on the
 * manager. Responses come back through onRequestResult, which turns success, empty, failed or
 * error results into onDataLoadFinish result codes, and item taps open a screen chosen by the
 * course type.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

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
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.utils.ResUtils;
import com.tellelor.omq.utils.Utils;
import com.zc.common.utils.ScreenUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 首页推荐分类的双列分页列表
 */
public class MainHomeMultipleListFragment extends MWPageFragment {

    /**
     * Filled in by MainHomeMultipleListFragment_ViewBinding from R.id.rcl_container.
     */
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Owns the list data, paging counter and adapter; created only in initContentView, so it stays
     * null when the fragment has no arguments.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, MianHomeCourseMultipleAdapter> mRecycleManager;
    /**
     * Read from the "classId" argument, so it is 0 when the key is absent; every page request is
     * sent with it.
     */
    private int mClassId;
    /**
     * Read with a default of false and handed to each adapter the manager creates.
     */
    private boolean showBrowse;//展示浏览人数
    /**
     * Sends the list requests; their responses arrive in onRequestResult.
     */
    private UserPresenter mUserPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // With no arguments nothing is set up: presenter and manager stay null and no request is
        // sent.
        if (arguments != null) {
            mUserPresenter = new UserPresenter(this, new UserModel());
            mClassId = arguments.getInt("classId");
            showBrowse = arguments.getBoolean("showBrowse", false);
            initContentView();
        }
    }

    private void initContentView() {
        // A vertical GridLayoutManager with span count 2 gives the two columns.
        mRecycleManager = new RefreshRecycleViewManager<MWCourse, BaseViewHolder, MianHomeCourseMultipleAdapter>(mRefreshRecycleView, new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        mRecycleManager.initRecyclerViewEqualGridSpace(10);
        // The manager calls this factory with its data list; showBrowse is read when the adapter
        // is created.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, MianHomeCourseMultipleAdapter>() {
            @Override
            public MianHomeCourseMultipleAdapter create(List<MWCourse> datas) {
                return new MianHomeCourseMultipleAdapter(datas, showBrowse);
            }
        });

        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The status is set before the request so the manager knows the next
                // onDataLoadFinish belongs to a load-more; the page comes from the same counter
                // the initial load advances.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryHomeMultipleList(mClassId, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always requests page 1, whatever page the counter has reached.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mUserPresenter.queryHomeMultipleList(mClassId, 1);
            }
        });

        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWCourse mwCourse = (MWCourse) adapter.getItem(position);
                // Types other than 1, 2, 5, 7 and 8 fall through and do nothing; 7 and 8 both open
                // the article screen with the whole course object.
                switch (mwCourse.getType()) {
                    case 1://视频
                        VideoCourseActivity.launch(mContext, mwCourse.getRecommend_id());
                        break;
                    case 2://课程包
                        PackageCourseActivity.launch(mContext, mwCourse.getRecommend_id());
                        break;
                    case 5://H5
                        WebAdActivity.launch(mContext, mwCourse.getLink_url(), mwCourse.getName(), false);
                        break;
                    case 7://文章二级页面
                    case 8:
                        ArticleWebActivity.launch(mContext, mwCourse);
                        break;
                }
            }
        });

        // Initial load, sent with no status set first.
        mUserPresenter.queryHomeMultipleList(mClassId, mRecycleManager.increasePages());
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Only responses for request code NET_HOME_MULTIPLE_LIST are handled here; all other codes
        // are ignored.
        if (requestCode == RepositoryManager.NET_HOME_MULTIPLE_LIST) {
            // On success the bottom recommendation list is the page; a null or empty list is
            // reported as RESULT_NO_DATA, so running out of pages shows as "no data" rather than
            // as a failure.
            handleRequestResult(resultCode, result, new OnHandleResult<HomeRecommend>() {
                @Override
                public boolean onSuccess(Result<HomeRecommend> result) {
                    List<MWCourse> datas = result.getData().getBottomAppRecommendList();
                    if (datas != null && datas.size() > 0) {
                        mRecycleManager.onDataLoadFinish(datas, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String message) {
                    // Code 201 counts as an empty page and is reported as handled; any other code
                    // is marked RESULT_FAILED and returns false.
                    if (code == 201) {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }
                }

                @Override
                public boolean onError(Throwable throwable) {
                    // A thrown error is also shown as a failed load, then the default error
                    // handling runs.
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(throwable);
                }
            });
        }
    }

    /**
     * Binds each course to item_new_multiple_list: a sized cover image, name, title and a
     * paid/free badge.
     */
    private static class MianHomeCourseMultipleAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
        private int mImgWidth;
        private boolean showBrowse;

        public MianHomeCourseMultipleAdapter(List<MWCourse> data, boolean showBrowse) {
            super(R.layout.item_new_multiple_list, data);
            int windowWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance());
            int dp2px = ScreenUtil.dp2px(MWApplication.getAppInstance(), 30);
            // Each image gets half of the window width left after 30dp of spacing, e.g. a 1080px
            // window at density 3: (1080 - 90) / 2 = 495px.
            mImgWidth = (windowWidth - dp2px) / 2;
            this.showBrowse = showBrowse;
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView iv_video = helper.getView(R.id.iv_video);
            RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) iv_video.getLayoutParams();
            videoParams.width = mImgWidth;
            // Height keeps a 342:200 ratio, multiplied before dividing to keep integer precision:
            // 495 * 200 / 342 = 289px.
            videoParams.height = (mImgWidth * 200 / 342);
            iv_video.setLayoutParams(videoParams);

            helper.setText(R.id.tv_video, item.getName());
            ImageLoader.loadFitCenter(mContext, item.getImage(), iv_video, R.drawable.default_image_horizontal);

            helper.setText(R.id.tv_num, item.getTitle());

            BigDecimal currentprice = item.getCurrentprice();

            // The badge is shown on every row; only its text and colour depend on the price.
            helper.setGone(R.id.tv_free_state, true);
            // When compareToZeroBigDecimal returns true the badge reads "付费" on the theme button
            // colour; otherwise it reads "免费" on red.
            if (BigDecimalHelper.compareToZeroBigDecimal(currentprice)) {
                helper.setText(R.id.tv_free_state, "付费");
                helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.colorAppButtonTheme));
            } else {
                helper.setText(R.id.tv_free_state, "免费");
                helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.color_red_de0041));
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_new_home_multiple;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

}
