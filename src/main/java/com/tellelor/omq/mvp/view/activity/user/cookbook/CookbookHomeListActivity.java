/*
 * Shows the courses of one cookbook as a vertical, pull-to-refreshable list, with the cookbook id
 * and toolbar title taken from the launching Intent. initViews builds the presenter and a
 * RefreshRecycleViewManager, wires refresh and item taps, then sends the first details query. Both
 * the first load and each refresh end in onRequestResult under NET_COOKBOOK_DETALIS, which passes
 * the course list, or an empty or failed status, back to the manager. The nested adapter sizes
 * each item image from the screen width before loading it.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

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
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class CookbookHomeListActivity extends BaseActivity {

    /**
     * Filled in by CookbookHomeListActivity_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Holds the list's load status and adapter. It is created in initViews, so every listener and
     * result callback depends on initViews having run first.
     */
    private RefreshRecycleViewManager<MWCourse,
            BaseViewHolder, MWCookbookCourseHomeAdapter> mPageManager;

    private String title;
    private UserPresenter mUserPresenter;
    /**
     * Read from the "id" extra, defaulting to 0 when the extra is absent, and reused by every
     * refresh query.
     */
    private int mCurrentCookbookId;

    /**
     * The extra keys "id" and "title" must match the keys read in initViews.
     */
    public static void launch(Context context,int id, String title) {
        Intent intent = new Intent(context, CookbookHomeListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cookbook_home_list;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUserPresenter = new UserPresenter(this, new UserModel());
        mCurrentCookbookId = getIntent().getIntExtra("id", 0);
        title = getIntent()
                .getStringExtra("title");
        // A null or empty title falls back to a fixed default toolbar title.
        String mToolbarTitle = TextUtils.isEmpty(title) ? "私人菜单" : title;
        setToolbarAndTitle(mToolbarTitle);
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(10);
        // The manager calls this factory with a course list whenever it needs a
        // MWCookbookCourseHomeAdapter.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse,
                BaseViewHolder, MWCookbookCourseHomeAdapter>() {
            @Override
            public MWCookbookCourseHomeAdapter create(List<MWCourse> list) {
                return new MWCookbookCourseHomeAdapter(list);
            }
        });
        // Refresh repeats the initial details query. Its result arrives through request code
        // NET_COOKBOOK_DETALIS like the first load.
        mPageManager.addRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 3: refreshing
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mUserPresenter.queryCookbookDetails(mCurrentCookbookId);
            }
        });
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when no course is found at the tapped position.
                MWCourse item = (MWCourse) adapter.getItem(position);
                if (item == null) return;
                // Only the "COURSE" type opens another screen; it passes the course id to
                // VideoCourseActivity.
                String sellType = item.getSellType();
                if (sellType.equals("LIVE")) {
                    item.getLivePlayStaut();
                } else if (sellType.equals("COURSE")) {
                    //跳转视频
                    VideoCourseActivity.launch(CookbookHomeListActivity.this, item.getId());
                } else if (sellType.equals("MUSIC")) {
                } else if (sellType.equals("COURSECHAPTERS")) {
                }
            }
        });
        // The first load sets no manager status here, unlike a refresh; its result comes back
        // asynchronously through onRequestResult.
        mUserPresenter.queryCookbookDetails(mCurrentCookbookId);
    }

    /**
     * Left empty because loading is driven from initViews and the refresh listener.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // Only NET_COOKBOOK_DETALIS is handled; any other request code is ignored.
        switch (requestCode) {
            case RepositoryManager.NET_COOKBOOK_DETALIS:
                // Hidden before the outcome is examined, so success, failure and error all close
                // the dialog.
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCookbookDetails>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCookbookDetails> result) {
                        // The course list sits two levels deep: the Result payload, then that
                        // payload's own data object.
                        List<MWCourse> entityList = result.getData().getData().getCourseList();
                        // A null list and an empty list are both reported as RESULT_NO_DATA rather
                        // than as data.
                        if (entityList != null && entityList.size() > 0) {
                            mPageManager.onDataLoadFinish(entityList, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            //空布局
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // Code 201 is reported to the manager as an empty result and returns true.
                        // Every other failure code is reported as RESULT_FAILED and returns false
                        // to handleRequestResult.
                        if (code == 201) {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        // Marks the load as failed, then defers to the default OnHandleResult
                        // error handling.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(error);
                    }
                });
                break;
        }
    }

    /**
     * Being static, it holds no reference to the activity; it measures the screen through the
     * application instance and loads images with the adapter's own mContext.
     */
    private static class MWCookbookCourseHomeAdapter
            extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

        /**
         * Computed once per adapter as the window width minus 28 dp. For example, a 1080 px window
         * at density 3 gives 1080 − 84 = 996 px.
         */
        private int mImgWidth;

        public MWCookbookCourseHomeAdapter(List<MWCourse> data) {
            super(R.layout.item_home_cookbook_course, data);
            mImgWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance())
                    - ScreenUtil.dp2px(MWApplication.getAppInstance(), 28);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView mIvVideo = helper.getView(R.id.iv_video);
            helper.setText(R.id.tv_video, item.getName());
            // The cast requires the image's parent to be a LinearLayout; any other parent type
            // would throw ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvVideo.getLayoutParams();
            // With a width of 996, the next line gives 996 * 354 / 694 = 352584 / 694 = 508,
            // because integer division truncates. Multiplying before dividing keeps this
            // precision; dividing first would give 1 * 354 = 354.
            params.width = mImgWidth;
            // keep a 694:354 aspect ratio
            params.height = mImgWidth * 354 / 694;
            mIvVideo.setLayoutParams(params);
            // Falls back to default_image_horizontal when there is no logo or it fails to load.
            ImageLoader.loadFitCenter(mContext, item.getMobileLogo(), mIvVideo, R.drawable.default_image_horizontal);
        }
    }
}
