/*
 * Shows one ranking's courses as a two-column grid with pull-to-refresh and load-more, and opens a
 * video course when a cell is tapped. initView reads the rank id and type from the arguments,
 * creates a MenuPresenter and wires a RefreshRecycleViewManager before sending the first query.
 * Every query asks for 10 items, and onRequestResult hands the returned list, a no-data result or
 * a failure back to the manager. The first load and load-more take their page from the manager's
 * increasePages counter, while refresh always requests page 1.
 */
package com.tellelor.omq.mvp.view.fragment.home.ranklist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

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
import com.tellelor.omq.mvp.model.MenuModel;
import com.tellelor.omq.mvp.presenter.MenuPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

public class RankListTypeFragment extends BaseFragment {

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Taken from the arguments once and passed unchanged to each queryRankList call.
     */
    private int mRankId, mType;

    /**
     * Null until initContentView runs; every listener and result callback depends on it.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, RankListAdapter> mRecycleManager;

    private MenuPresenter mMenuPresenter;

    /**
     * initView reads both values back from these arguments, so the fragment should be created
     * here.
     */
    public static RankListTypeFragment getIntence(int rankId, int type) {
        RankListTypeFragment fragment = new RankListTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("rankId", rankId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_rank_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Absent keys default to 0.
        mRankId = getArguments().getInt("rankId", 0);
        mType = getArguments().getInt("type", 0);
        mMenuPresenter = new MenuPresenter(this, new MenuModel());
        initContentView();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initContentView() {
        // Raw pixels, because View.setPadding does not apply density.
        mRefreshRecycleView.setPadding(14, 0, 14, 0);
        // Two columns laid out vertically; RankListAdapter's image width is sized to match one
        // column.
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new GridLayoutManager(getContext(), 2, OrientationHelper.VERTICAL, false));
        // A spacing of 10 is applied evenly between grid cells instead of the vertical spacing
        // plus item decoration used for a single-column list.
        mRecycleManager.initRecyclerViewEqualGridSpace(10);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, RankListAdapter>() {
            @Override
            public RankListAdapter create(List<MWCourse> data) {
                return new RankListAdapter(data);
            }
        });
        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item, such as one for a position beyond the data, opens nothing.
                MWCourse metarial = (MWCourse) adapter.getItem(position);
                if (metarial != null) {
                    VideoCourseActivity.launch(mContext, metarial.getId());
                }
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // status 3: refreshing
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh restarts at page 1 with a page size of 10.
                mMenuPresenter.queryRankList(mRankId, mType, 1, 10);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // status 2: loading more
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // The next page number comes from the manager's counter, which the first load
                // below also advances.
                mMenuPresenter.queryRankList(mRankId, mType, mRecycleManager.increasePages(), 10);
            }
        });
        // Initial request, made once while the view is set up.
        mMenuPresenter.queryRankList(mRankId, mType, mRecycleManager.increasePages(), 10);
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // NET_RANK_LIST: rank list query
        if (requestCode == RepositoryManager.NET_RANK_LIST) {
            // Responses with any other request code are not handled here.
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                    // An empty or null list is reported as RESULT_NO_DATA instead of being
                    // appended as data.
                    List<MWCourse> data = result.getData().getList();
                    if (data != null && data.size() > 0) {
                        mRecycleManager.onDataLoadFinish(data, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errorCode, String message) {
                    // 201: no data
                    if (errorCode == 201) {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }
                }

                @Override
                public boolean onError(Throwable e) {
                    // The failure is reported to the manager first, and the base onError result is
                    // then returned.
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        }
    }

    /**
     * Grid cell adapter. Each cell's image is sized to half the usable width at a fixed portrait
     * ratio.
     */
    private static class RankListAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

        private int mImgWidth;

        public RankListAdapter(List<MWCourse> data) {
            super(R.layout.item_multiple_list2, data);
            // The window width minus dp2px of 39 is split across two columns, and integer division
            // drops any odd pixel; for example, 1080 - 117 = 963, and 963/2 = 481.
            mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 39)) / 2;
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView topImage = helper.getView(R.id.iv_video);
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) topImage.getLayoutParams();
            imageParams.width = mImgWidth;
            // Keeps a 336:470 portrait ratio, multiplying first so precision is kept; a width of
            // 481 gives 481*470 = 226070, and 226070/336 = 672.
            imageParams.height = mImgWidth * 470 / 336;
            topImage.setLayoutParams(imageParams);

            helper.setText(R.id.tv_name, item.getName());
            String des = item.getContext();
            // A null or empty description falls back to the title.
            if (!TextUtils.isEmpty(des)) {
                helper.setText(R.id.tv_des, des);
            } else {
                helper.setText(R.id.tv_des, item.getTitle());
            }
            // Uses the second mobile thumbnail, not the mobile logo, with default_image_vertical
            // passed as the fallback drawable.
            ImageLoader.loadFitCenter(mContext, item.getMobileThumbLogo2(), topImage, R.drawable.default_image_vertical);
            KLog.e(topImage.getHeight() + "XXX" + topImage.getWidth());
        }
    }
}
