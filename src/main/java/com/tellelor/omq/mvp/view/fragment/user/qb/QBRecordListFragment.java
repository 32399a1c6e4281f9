/*
 * Shows the signed-in user's QB records as a paged list with pull-to-refresh and load-more.
 * initView reads the state argument and the user id, then builds the presenter and the
 * RefreshRecycleViewManager, and sends the first queryQBRecord call. Later calls come from refresh
 * and load-more gestures, and from taps on the empty or error view. Each NET_QB_RECORD response
 * returns through onRequestResult, which passes the page to the manager and switches the
 * MultiStateView between content, empty and error. The status that refresh and load-more set
 * before their requests is read in the response handlers. It decides whether an empty or failed
 * response replaces the whole screen or only ends a load-more.
 */
package com.tellelor.omq.mvp.view.fragment.user.qb;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.QBEntity;
import com.cyririo.repository.entity.encapsulation.DataQBRecordEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.listener.SimpleListener;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.utils.MultiStateUtils;
import com.zc.common.itemdecoration.linear.LinearLayoutSpaceItemDecoration_;

import java.util.List;

public class QBRecordListFragment extends BaseFragment {

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    @BindView(R.id.msv)
    MultiStateView msv;

    private UserPresenter mPresenter;

    /**
     * Holds the state argument, except that initView stores -2 as null.
     */
    private Integer mState; //QB状态
    private int mUid;

    /**
     * recycleview manage assistant
     */
    private RefreshRecycleViewManager<QBEntity, BaseViewHolder, QBRerordListAdapter> mRecycleManager;

    /**
     * state must be non-null, since Bundle.putInt takes an int and unboxing a null Integer throws
     * NullPointerException.
     */
    public static QBRecordListFragment create(Integer state) {
        QBRecordListFragment fragment = new QBRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_qbrecord_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Relies on the arguments set by create; a fragment built another way has none, and
        // getArguments() returns null here.
        mState = getArguments().getInt("state");
        if (mState == -2) {
            mState = null;
        }

        // The user id is read once here, and every later query uses this same value.
        mUid = UserHelper.getInstance().getUserId();

        mPresenter = new UserPresenter(this, new UserModel());

        //init recycler
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Puts a space of size 1 between rows.
        mRecycleManager.addItemDecoration(new LinearLayoutSpaceItemDecoration_.Builder().setSpaceSize(1).build());

        // The manager builds its adapter through this factory and hands it the data list.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<QBEntity, BaseViewHolder, QBRerordListAdapter>() {
            @Override
            public QBRerordListAdapter create(List<QBEntity> data) {
                return new QBRerordListAdapter(data);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status is set before the request so the response handlers can tell a
                // load-more from a refresh.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mPresenter.queryQBRecord(mUid, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always asks for page 1 and does not touch the page counter.
                mPresenter.queryQBRecord(mUid, 1);
            }
        });

        // A tap on the empty or error view runs refresh(), which also shows the loading dialog
        // that onRequestResult hides.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });
        // The loading view stays until the first response switches msv to content, empty or error.
        MultiStateUtils.toLoading(msv);

        // The first page is fetched through increasePages, the same way as a load-more, and no
        // status is set beforehand.
        mPresenter.queryQBRecord(mUid, mRecycleManager.increasePages());
    }

    private void refresh() {
        showLoadingDialog();
        mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mPresenter.queryQBRecord(mUid,1);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {

        // Only responses with request code NET_QB_RECORD are handled. The dialog is hidden first
        // so it closes whatever the outcome.
        if (requestCode == RepositoryManager.NET_QB_RECORD) {
            hideLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<DataQBRecordEntity>(){

                @Override
                public boolean onSuccess(Result<DataQBRecordEntity> result) {
                    List<QBEntity> list = result.getData().getUserAccounthistoryList();
                    // A null list and an empty list both count as no data.
                    if (list != null && list.size() > 0) {
                        MultiStateUtils.toContent(msv);
                        mRecycleManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        // Only a refresh shows the empty screen; an empty load-more page leaves
                        // the rows already on screen.
                        if (mRecycleManager.isRefreshStatus()) {
                            MultiStateUtils.toEmpty(msv);
                        }
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errorCode, String errorMsg) {
                    if (mRecycleManager.isRefreshStatus()) {
                        MultiStateUtils.toError(msv);
                    }

                    // Code 201 is handled as "no data" and returns true, unlike other codes; on a
                    // refresh the error view has already been set above.
                    if (errorCode == 201) {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }

                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return false;
                }


                @Override
                public boolean onError(Throwable e) {
                    if (mRecycleManager.isRefreshStatus()) {
                        MultiStateUtils.toError(msv);
                    }
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    // The load is marked failed first, and the rest is left to the default
                    // onError.
                    return super.onError(e);
                }
            });
        }
    }


    /**
     * 奇币记录适配器
     */
    private static class QBRerordListAdapter extends BaseQuickAdapter<QBEntity, BaseViewHolder> {

        public QBRerordListAdapter(List<QBEntity> data) {
            super(R.layout.item_qbrecord_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QBEntity item) {

            helper.setText(R.id.tv_action,item.getDescription());
            // Keeps the first 16 characters of createTime; a shorter string makes substring throw
            // StringIndexOutOfBoundsException.
            helper.setText(R.id.tv_time, item.getCreateTime().substring(0,16));


            // Shows the amount followed by a fixed unit suffix.
            helper.setText(R.id.tv_rank, item.getTrxAmount()+"奇币");

        }
    }

}
