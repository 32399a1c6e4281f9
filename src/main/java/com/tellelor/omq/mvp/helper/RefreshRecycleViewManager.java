package com.tellelor.omq.mvp.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a paged list in a RefreshRecycleView.
 * <p>
 * The caller sets the status before each request (2 load more, 3 refresh; a new manager is in 1,
 * the first load), asks for the page number with increasePages() (or 1 to refresh), and hands the
 * answer to onDataLoadFinish with a code: 0 data, 1 failed, 2 no (more) data. The adapter is
 * created through the IAdapterCreate on the first answer (or earlyInit), and gets the header,
 * empty view and click listeners given before.
 */
public class RefreshRecycleViewManager<T, K extends BaseViewHolder, A extends BaseQuickAdapter<T, K>> {

    public static final int STATUS_FIRST = 1;
    public static final int STATUS_LOAD_MORE = 2;
    public static final int STATUS_REFRESH = 3;

    public static final int RESULT_DATA = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_NO_DATA = 2;

    public interface IAdapterCreate<T, K extends BaseViewHolder, A extends BaseQuickAdapter<T, K>> {
        A create(List<T> datas);
    }

    public interface IdoSomeAfterAdapterInitialize {
        void doSomeThings();
    }

    private final RefreshRecycleView mRefreshRecycleView;
    private final RecyclerView mRecyclerView;
    private final SmartRefreshLayout mRefreshLayout;

    private IAdapterCreate<T, K, A> mAdapterCreate;
    private IdoSomeAfterAdapterInitialize mAfterAdapterInitialize;
    private A mAdapter;
    private List<T> mDatas;
    private View mHeaderView;
    private View mEmptyView;
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener;
    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener;

    private int mStatus = STATUS_FIRST;
    private int mPage;
    private boolean mHoldData;

    public RefreshRecycleViewManager(RefreshRecycleView refreshRecycleView, RecyclerView.LayoutManager layoutManager) {
        mRefreshRecycleView = refreshRecycleView;
        mRecyclerView = refreshRecycleView.getRecyclerView();
        mRefreshLayout = refreshRecycleView.getRefreshLayout();
        mRecyclerView.setLayoutManager(layoutManager);
    }

    // ---- setup ----

    public void setAdapterCreate(IAdapterCreate<T, K, A> adapterCreate) {
        mAdapterCreate = adapterCreate;
    }

    /**
     * Runs once, right after the adapter has been created and set on the list.
     */
    public void setIdoSomeAfterAdapterInitialize(IdoSomeAfterAdapterInitialize afterAdapterInitialize) {
        mAfterAdapterInitialize = afterAdapterInitialize;
    }

    /**
     * Creates the adapter now, on the data given to setDatas (or none), instead of on the first
     * answer.
     */
    public void earlyInit() {
        ensureAdapter();
    }

    public void addRefreshLoadmoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshLayout.setOnRefreshLoadMoreListener(listener);
    }

    public void addRefreshListener(OnRefreshListener listener) {
        mRefreshLayout.setOnRefreshListener(listener);
    }

    public void addLoadMoreListener(OnLoadMoreListener listener) {
        mRefreshLayout.setOnLoadMoreListener(listener);
    }

    public void setEnableRefresh(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
    }

    public void addOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
        }
    }

    public void addOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
        if (mAdapter != null) {
            mAdapter.setOnItemChildClickListener(listener);
        }
    }

    /**
     * A row above the data.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        if (mAdapter != null) {
            mAdapter.setHeaderView(headerView);
        }
    }

    /**
     * Shown in place of the rows while there is no data.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        if (mAdapter != null) {
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * With hold set, a first page or refresh that brings no data leaves the list as it is (for
     * lists whose rows are set up by the screen itself) instead of emptying it.
     */
    public void setHoldData(boolean holdData) {
        mHoldData = holdData;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRefreshRecycleView.addItemDecoration(decoration);
    }

    /**
     * Vertical list with `space` dp above every row, the first included.
     */
    public void initRecyclerViewSpaceV(int space) {
        addItemDecoration(new RecyclerViewHelper.SpaceItemDecoration(dp(space), false, false, true));
    }

    /**
     * Vertical list with `space` dp between rows, none above the first.
     */
    public void initRecyclerViewSpaceVNoFirst(int space) {
        addItemDecoration(new RecyclerViewHelper.SpaceItemDecoration(dp(space), false, false, false));
    }

    /**
     * Grid with `space` dp between items and along the left, right and top edges.
     */
    public void initRecyclerViewEqualGridSpace(int space) {
        addItemDecoration(new RecyclerViewHelper.SpaceItemDecoration(dp(space), true, true, true));
    }

    /**
     * As initRecyclerViewEqualGridSpace; the header row takes no spacing and the first row is the
     * one below it.
     */
    public void initRecyclerViewEqualGridSpaceWithHead(int space) {
        initRecyclerViewEqualGridSpace(space);
    }

    /**
     * Grid with `space` dp between items and along the left and right edges, none above the first
     * row.
     */
    public void initRecyclerViewEqualTwoGridSpace(int space) {
        addItemDecoration(new RecyclerViewHelper.SpaceItemDecoration(dp(space), true, true, false));
    }

    private int dp(int space) {
        return ScreenUtil.dp2px(mRecyclerView.getContext(), space);
    }

    // ---- paging ----

    public void setCurrentStatus(int status) {
        mStatus = status;
    }

    public int getCurrentStatus() {
        return mStatus;
    }

    /**
     * True unless the last request was a load-more (the first load counts as a refresh).
     */
    public boolean isRefreshStatus() {
        return mStatus != STATUS_LOAD_MORE;
    }

    /**
     * The number of the next page, 1 for the first call.
     */
    public int increasePages() {
        return ++mPage;
    }

    /**
     * Takes the answer to the last request: with code 0 the list shows (first load or refresh) or
     * gets (load more) these rows; code 2 means nothing more to load; code 1 a failure, which takes
     * back the page asked for by increasePages().
     */
    public void onDataLoadFinish(List<T> datas, int code) {
        ensureAdapter();
        if (mStatus == STATUS_LOAD_MORE) {
            if (code == RESULT_DATA && datas != null) {
                mAdapter.addData(datas);
                mRefreshLayout.finishLoadMore(true);
            } else if (code == RESULT_NO_DATA) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                backPage();
                mRefreshLayout.finishLoadMore(false);
            }
            return;
        }
        if (code == RESULT_DATA && datas != null) {
            mPage = 1;
            mAdapter.setNewData(new ArrayList<>(datas));
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.finishRefresh(true);
        } else if (code == RESULT_NO_DATA) {
            mPage = 1;
            if (!mHoldData) {
                mAdapter.setNewData(new ArrayList<T>());
            }
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.finishRefresh(true);
        } else {
            if (mStatus == STATUS_FIRST) {
                backPage();
            }
            mRefreshLayout.finishRefresh(false);
        }
    }

    private void backPage() {
        if (mPage > 0) {
            mPage--;
        }
    }

    /**
     * Ends the refresh animation.
     */
    public void refreshComplete(boolean success) {
        mRefreshLayout.finishRefresh(success);
    }

    // ---- data ----

    /**
     * The rows to show; the adapter shows this very list once created.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        if (mAdapter != null) {
            mAdapter.setNewData(datas);
        }
    }

    public List<T> getDatas() {
        return mAdapter != null ? mAdapter.getData() : mDatas;
    }

    /**
     * The row at this data position (headers not counted), or null.
     */
    public T getData(int position) {
        if (mAdapter != null) {
            return mAdapter.getItem(position);
        }
        return mDatas != null && position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    public A getAdapter() {
        return mAdapter;
    }

    private void ensureAdapter() {
        if (mAdapter != null) {
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mAdapter = mAdapterCreate.create(mDatas);
        if (mHeaderView != null) {
            mAdapter.setHeaderView(mHeaderView);
        }
        if (mEmptyView != null) {
            mAdapter.setEmptyView(mEmptyView);
        }
        if (mOnItemClickListener != null) {
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        }
        if (mOnItemChildClickListener != null) {
            mAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
        }
        mAdapter.bindToRecyclerView(mRecyclerView);
        if (mAfterAdapterInitialize != null) {
            mAfterAdapterInitialize.doSomeThings();
        }
    }
}
