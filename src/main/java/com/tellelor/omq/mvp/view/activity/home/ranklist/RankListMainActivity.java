/*
 * Shows a refreshable list of rank sections that MenuPresenter fills. initContentView gives a
 * RefreshRecycleViewManager three seed entries, an adapter factory, listeners for the "see all"
 * controls and a pull-to-refresh listener. refresh fires four presenter queries for the best, new
 * and hot ranks and the rank menu. It runs on every onStart and on every pull. Replies come back
 * through onRequestResult, which routes them by request code into the matching update method of
 * RankDataItemAdapter. Only the best-rank reply ends the pull-to-refresh state.
 */
package com.tellelor.omq.mvp.view.activity.home.ranklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWRank;
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWRankEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.MenuModel;
import com.tellelor.omq.mvp.presenter.MenuPresenter;
import com.tellelor.omq.mvp.view.adapter.RankDataItemAdapter;
import com.tellelor.omq.mvp.view.adapter.entity.RankItemEntity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class RankListMainActivity extends BaseActivity {

    /**
     * Set to true by every successful reply, whichever request it answers.
     */
    private boolean isLoaded = false;

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    private RefreshRecycleViewManager<RankItemEntity, BaseViewHolder, RankDataItemAdapter> mPageManager;
    private MenuPresenter mMenuPresenter;

    public static void launch(Context context) {
        Intent i = new Intent(context, RankListMainActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mMenuPresenter = new MenuPresenter(this, new MenuModel());
        initContentView();
    }

    private void initContentView() {
        setToolbarAndTitle("搜索排行");
        // A vertical, non-reversed linear layout for the rows.
        mPageManager = new RefreshRecycleViewManager(mRefreshRecycleView, new LinearLayoutManager(RankListMainActivity.this, LinearLayoutManager.VERTICAL, false));
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getItemViewType(position);
            }
        });
        mPageManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item type is read first, and the clicked child then decides what happens;
                // the icon and the text of "see all" share one path.
                int itemType = adapter.getItemViewType(position);
                switch (view.getId()) {
                    case R.id.iv_tab_see_all:
                    case R.id.tv_tab_see_all:
                        // item type 3 opens the typed rank list, item type 4 the plain one
                        switch (itemType) {
                            case 3: {
                                // Rows of types 3 and 4 must hold an MWRank, or this cast throws
                                // ClassCastException.
                                MWRank data = (MWRank) mPageManager.getData(position).getData();
                                // Flag 1 makes RankListDetailActivity show RankListTypeFragment
                                // pages.
                                RankListDetailActivity.launch(RankListMainActivity.this, data.getName(), data.getId(), 1);
                            }
                            break;
                            case 4: {
                                MWRank data = (MWRank) mPageManager.getData(position).getData();
                                // Flag 0 makes RankListDetailActivity show RankListFragment pages.
                                RankListDetailActivity.launch(RankListMainActivity.this, data.getName(), data.getId(), 0);
                            }
                            break;
                        }
                        break;
                }
            }
        });
        mPageManager.addRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Marking the state as REFRESH before the queries go out lets the best-rank
                // handler know it must close the pull header.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                refresh();
            }
        });
        // The manager builds its adapter through this factory from the data list it holds.
        mPageManager.setAdapterCreate((datas) -> {
            return new RankDataItemAdapter(datas);
        });
        // Seeds one entry each of types 9, 10 and 11 before any reply arrives.
        mPageManager.setDatas(initDatas());
        mPageManager.setHoldData(true);
        mPageManager.earlyInit();
    }

    private List<RankItemEntity> initDatas() {
        List datas = new ArrayList();
        datas.add(new RankItemEntity(9));
        datas.add(new RankItemEntity(10));
        datas.add(new RankItemEntity(11));
        return datas;
    }

    private void refresh() {
        // Four separate requests with the same arguments 1 and 5 for the three rank lists, plus
        // the menu query. Each reply is handled by its own request code in onRequestResult.
        mMenuPresenter.queryBestRank(1, 5);
        mMenuPresenter.queryNewRank(1, 5);
        mMenuPresenter.queryHotRank(1, 5);
        mMenuPresenter.queryRankMenu();
    }

    /**
     * Reloads every time the screen becomes visible, including on return from a detail screen. The
     * status is not set to REFRESH here, so the best-rank reply does not call refreshComplete.
     */
    @Override
    public void onStart() {
        super.onStart();
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // The base class sees every reply before the request-code switch.
        super.onRequestResult(requestCode, resultCode, result);
        switch (requestCode) {
            // rank menu
            case RepositoryManager.NET_RANK_MENU:
                // This handler overrides no failure callbacks, so failures go to the default
                // handling, and it leaves the refresh state alone.
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWRankEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWRankEntity> result) {
                        mPageManager.getAdapter().updateRankMenuDatas(result.getData().getList());
                        isLoaded = true;
                        return true;
                    }
                });
                break;
            // best rank
            case RepositoryManager.NET_RANK_BEST:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onFail(int resultCode, String msg) {
                        // Only a pull started by the refresh listener is closed. A failure reports
                        // true to refreshComplete, while an error reports false.
                        if (mPageManager.getCurrentStatus() == RefreshRecycleViewManager.STATUS_REFRESH) {
                            mPageManager.refreshComplete(true);
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        if (mPageManager.getCurrentStatus() == RefreshRecycleViewManager.STATUS_REFRESH) {
                            mPageManager.refreshComplete(false);
                        }
                        // After closing the header, the error goes on to the default handling.
                        return super.onError(t);
                    }

                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        // The pull header is closed before the list changes. A null payload would
                        // then throw NullPointerException at getList.
                        if (mPageManager.getCurrentStatus() == RefreshRecycleViewManager.STATUS_REFRESH) {
                            mPageManager.refreshComplete(true);
                        }
                        mPageManager.getAdapter().updateBestRankDatas(result.getData().getList());
                        isLoaded = true;
                        return true;
                    }
                });
                break;
            // new rank
            case RepositoryManager.NET_RANK_NEW:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        mPageManager.getAdapter().updateNewRankDatas(result.getData().getList());
                        isLoaded = true;
                        return true;
                    }
                });
                break;
            // hot rank
            case RepositoryManager.NET_RANK_HOT:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                        mPageManager.getAdapter().updateHotRankDatas(result.getData().getList());
                        isLoaded = true;
                        return true;
                    }
                });
                break;
        }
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
    protected int attachLayoutRes() {
        return R.layout.activity_rank_list_main;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }
}
