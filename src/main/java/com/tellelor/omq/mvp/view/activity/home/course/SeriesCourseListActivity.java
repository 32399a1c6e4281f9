/*
 * Lists the courses of one entry, chosen by the "id" extra and fetched with
 * UserPresenter.queryCookbookDetails. The whole list arrives in one response, so the
 * RefreshRecycleViewManager only has pull-to-refresh and no load-more. A tapped item is handled
 * according to its sell type. A private adapter sizes each cover image from the screen width with
 * a fixed aspect ratio.
 */
package com.tellelor.omq.mvp.view.activity.home.course;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.encapsulation.DataMWCookbookDetails;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class SeriesCourseListActivity extends BaseActivity {

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;

    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, SeriesCourseAdapter> mPageManager;
    private UserPresenter mUserPresenter;
    private int mCurrentCookbookId;
    private String title;

    /**
     * Entry point for other screens; the "id" and "title" extras it sets are read in initViews.
     */
    public static void launch(Context context, int id, String title) {
        context.startActivity(new Intent(context, SeriesCourseListActivity.class)
                .putExtra("id", id)
                .putExtra("title", title));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mUserPresenter = new UserPresenter(this, new UserModel());

        // A missing id extra gives 0, which is still sent to the query.
        mCurrentCookbookId = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");

        initContentView();
    }

    private void initContentView() {

        // A null or empty title falls back to a fixed text.
        mTvTopTitle.setText(TextUtils.isEmpty(title) ? "私人菜单" : title);

        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(10);

        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, SeriesCourseAdapter>() {
            @Override
            public SeriesCourseAdapter create(List<MWCourse> list) {
                return new SeriesCourseAdapter(list);
            }
        });

        // A refresh requests the whole details object again; no page number is involved.
        mPageManager.addRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // status 3: pull to refresh
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mUserPresenter.queryCookbookDetails(mCurrentCookbookId);
            }
        });

        // The item's sell type decides what a tap does; the COURSE type opens VideoCourseActivity
        // with the course id.
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                MWCourse course = (MWCourse) adapter.getItem(position);
                if (course != null) {
                    String type = course.getSellType();

                    if (type.equals("LIVE")) {

                        course.getLivePlayStaut();
                    } else if (type.equals("COURSE")) {

                        VideoCourseActivity.launch(SeriesCourseListActivity.this, course.getId());

                    } else if (type.equals("MUSIC")) {

                    } else if (type.equals("COURSECHAPTERS")) {

                    }
                }
            }
        });
        // First load; no manager status is set before it.
        mUserPresenter.queryCookbookDetails(mCurrentCookbookId);
    }


    @Override
    public <T> void onRequestResult(int requestCode, int requestState, Result<T> data) {

        switch (requestCode) {
            case RepositoryManager.NET_COOKBOOK_DETALIS:
                hideLoadingDialog();
                handleRequestResult(requestState, data, new OnHandleResult<DataMWCookbookDetails>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCookbookDetails> result) {

                        // The course list sits two data levels deep in the result. A null or empty
                        // list is reported as RESULT_NO_DATA.
                        List<MWCourse> list = result.getData().getData().getCourseList();
                        if (list != null && list.size() > 0) {
                            mPageManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int failCode, String failMsg) {
                        // Fail code 201 counts as an empty list and returns true. Any other code
                        // marks the load as failed and returns false.
                        if (failCode == 201) {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // The manager is told the load failed before the default error handling
                        // runs.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
        }
    }

    /**
     * A tap on iv_back closes the screen, with a transition on API 21 and up. Ids not matched by
     * the switch are passed over.
     */
    @OnClick({2131362517, R.id.iv_share, R.id.iv_collect})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_series_course_list;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    /**
     * As a static nested class, the adapter keeps no reference to the activity; it measures the
     * screen through the application instance.
     */
    private static class SeriesCourseAdapter
            extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

        /**
         * Computed once per adapter in the instance initializer. For example, a 1080 px wide
         * screen at density 3 gives 1080 − 120 = 960.
         */
        private int mImgWidth;

        {
            // screen width minus 40dp
            mImgWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 40);
        }

        public SeriesCourseAdapter(List<MWCourse> data) {
            super(R.layout.item_series_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {

            ImageView ivVideo = helper.getView(R.id.iv_video);
            helper.setText(R.id.tv_name, item.getName());

            // The cast assumes that iv_video's parent in item_series_course is a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivVideo.getLayoutParams();
            params.width = mImgWidth;
            // Integer arithmetic keeps the 668:408 ratio. A width of 960 gives 960 × 408 / 668 =
            // 586 after truncation.
            params.height = (mImgWidth * 408) / 668;
            ivVideo.setLayoutParams(params);

            // The mobile logo is loaded fit-center, with a default horizontal image as
            // placeholder.
            ImageLoader.loadFitCenter(mContext, item.getMobileLogo(), ivVideo, R.drawable.default_image_horizontal);
        }
    }
}
