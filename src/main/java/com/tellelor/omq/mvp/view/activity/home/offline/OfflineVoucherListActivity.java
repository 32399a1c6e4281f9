/*
 * Lists the current user's shop vouchers in a pull-to-refresh list driven by
 * RefreshRecycleViewManager. The first load and each refresh send the same queryShopVoucher
 * request for the user id. The NET_OFFLINE_VOUCHER_LIST result is reported to the manager as data,
 * no data or failure. Each voucher row shows its order's goods name and a nested list of voucher
 * levels with their unused counts. Tapping a row opens the used-voucher details for that order.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWShopVoucher;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWShopVoucherEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.helper.RecyclerViewHelper;

import java.util.List;

/**
 * 功能描述：商家抵用券界面
 */
public class OfflineVoucherListActivity extends BaseActivity {

    private UserPresenter mUserPresenter;


    /**
     * Owns the refresh list: it builds the adapter through the factory set in initViews and
     * receives each load outcome through onDataLoadFinish.
     */
    private RefreshRecycleViewManager<MWShopVoucher, BaseViewHolder, VoucherListRvAdapter> mPageManager;

    /**
     * Set to 0 when no user is stored; the request is still sent with that value.
     */
    private int mUid;

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;//刷新列表组件

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_offline_voucher_list;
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
        setToolbarAndTitle("商家抵用券");
        mUserPresenter = new UserPresenter(this, new UserModel());
        MWUser mwUser = UserHelper.getInstance().getUser();
        mUid = mwUser != null ? mwUser.getId() : 0;
        // Vertical linear layout, not reversed.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(10);
        // Gives the manager a way to build the list adapter from a list of vouchers.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWShopVoucher, BaseViewHolder, VoucherListRvAdapter>() {
            @Override
            public VoucherListRvAdapter create(List<MWShopVoucher> data) {
                return new VoucherListRvAdapter(data);
            }
        });

        mPageManager.addRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The status is set before the query so the manager knows the coming result
                // belongs to a refresh.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);//刷新状态
                mUserPresenter.queryShopVoucher(mUid);
            }
        });


        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWShopVoucher mwShopVoucher = (MWShopVoucher) adapter.getItem(position);
                if (mwShopVoucher != null) {
                    // Passes the voucher's order, not the voucher itself, to the details screen.
                    OfflineVoucherUsedDetailsActivity.launch(OfflineVoucherListActivity.this, mwShopVoucher.getOrder());
                }
            }
        });
        // Initial load; refresh later sends this same request, with no paging argument.
        mUserPresenter.queryShopVoucher(mUid);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int requestCode, int errCode, Result result) {
        // Only request code NET_OFFLINE_VOUCHER_LIST is handled here.
        if (requestCode == RepositoryManager.NET_OFFLINE_VOUCHER_LIST) {
            handleRequestResult(errCode, result, new OnHandleResult<DataMWShopVoucherEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWShopVoucherEntity> result) {
                    DataMWShopVoucherEntity dataMWShopVoucherEntity = result.getData();
                    List<MWShopVoucher> shopVoucherList = dataMWShopVoucherEntity.getUserVouchers();
                    // A null or empty list is reported as RESULT_NO_DATA rather than RESULT_DATA.
                    if (shopVoucherList != null && shopVoucherList.size() > 0) {
                        mPageManager.onDataLoadFinish(shopVoucherList, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errCode, String errMsg) {
                    // Error code 201 counts as an empty result and returns true; any other code is
                    // reported as RESULT_FAILED and returns false.
                    if (errCode == 201) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }
                }

                @Override
                public boolean onError(Throwable throwable) {
                    // Marks the load as failed before the default error handling runs.
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(throwable);
                }
            });
        }
    }

    /**
     * Shows one row per voucher level: its name and how many vouchers remain unused; for example,
     * a count of 3 reads "剩余3张未使用".
     */
    private static class VoucherListChildRvAdapter extends BaseQuickAdapter<MWShopVoucher.Voucher, BaseViewHolder> {

        public VoucherListChildRvAdapter() {
            super(R.layout.item_voucher_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWShopVoucher.Voucher item) {
            helper.setText(R.id.tv_name, item.getLevel_name());
            helper.setText(R.id.tv_num, String.format("剩余%s张未使用", item.getCount()));
        }
    }

    private static class VoucherListRvAdapter extends BaseQuickAdapter<MWShopVoucher, BaseViewHolder> {

        /**
         * Replaced on every bind, so it refers only to the child adapter of the row bound most
         * recently.
         */
        private VoucherListChildRvAdapter mAdapter;

        public VoucherListRvAdapter(@Nullable List<MWShopVoucher> data) {
            super(R.layout.item_voucher, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWShopVoucher item) {
            helper.setText(R.id.tv_name, item.getOrder().getGoods_name());
            // Registers tv_to_next for the adapter's child-click callback.
            helper.addOnClickListener(R.id.tv_to_next);
            RecyclerView mRvVoucher = helper.getView(R.id.rv_voucher);
            // Disabling nested scrolling lets the inner voucher list move with the outer list.
            mRvVoucher.setNestedScrollingEnabled(false);
            mRvVoucher.setFocusableInTouchMode(false);
            mRvVoucher.requestFocus();
            // Each bind creates a fresh child adapter, so a recycled row never shows another
            // voucher's levels.
            mAdapter = new VoucherListChildRvAdapter();
            RecyclerViewHelper.initRecyclerViewSpaceV(helper.itemView.getContext(), mRvVoucher, mAdapter, 0);
            mAdapter.setNewData(item.getVoucherList());
        }
    }

}
