/*
 * Shows the logged-in user's shipping addresses in a pull-to-refresh list and lets them add, edit
 * or delete entries. Requests go through UserPresenter, and every response comes back in
 * onRequestResult, keyed by task code. There, the list query feeds RefreshRecycleViewManager and a
 * successful delete starts a new query. Adding and editing open NewAndEditShippingAddressActivity
 * for a result, and only RESULT_OK with this screen's request code triggers a reload. The nested
 * adapter draws each address in a swipe row and tracks open rows, so opening one row closes the
 * others.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWAddress;
import com.cyririo.repository.entity.MWUser;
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

import java.util.ArrayList;
import java.util.List;

public class MyShippingAddressActivity extends BaseActivity {

    /**
     * Request code shared by the new and edit launches. onActivityResult reloads only when the
     * returned code matches it.
     */
    private final static int REQUEST_ADDRESS_EDIT = 0xFF01;

    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    private UserPresenter mUserPresenter;
    /**
     * Set only when a user is logged in at initViews. The refresh, result and click handlers all
     * read it or mUserPresenter.
     */
    private MWUser mUser;
    private RefreshRecycleViewManager<MWAddress, BaseViewHolder, MyAddressAdapter> mPageManager;

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_shipping_address;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("选择收货地址");
        // With no logged-in user, the presenter, user and list manager are never created and no
        // request is sent.
        if (UserHelper.getInstance().isLogin()) {
            mUser = UserHelper.getInstance().getUser();
            mUserPresenter = new UserPresenter(this, new UserModel());
            initContentView();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initContentView() {
        // The manager owns the list's adapter, data and loading states. It builds the adapter from
        // the loaded data through the factory below.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceVNoFirst(2);
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWAddress, BaseViewHolder, MyAddressAdapter>() {
            @Override
            public MyAddressAdapter create(List<MWAddress> data) {
                return new MyAddressAdapter(data);
            }
        });
        mPageManager.addRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Login is checked again on every pull. When logged out, the refresh is ended
                // without sending a request.
                if(UserHelper.getInstance().isLogin()){
                    // The status is set before each query, here and after a delete or edit. The
                    // answer is then passed to onDataLoadFinish in onRequestResult.
                    mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                    mUserPresenter.queryUserAddressList(mUser.getId());
                }else {
                    mPageManager.refreshComplete(true);
                }
            }
        });
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the manager's data. The address goes in the "entity" extra,
                // which the add button's launch leaves out, so the target screen receives the
                // existing entry only from here.
                MWAddress address = mPageManager.getData(i);
                Intent intent = new Intent(MyShippingAddressActivity.this, NewAndEditShippingAddressActivity.class);
                intent.putExtra("entity", address);
                startActivityForResult(intent, REQUEST_ADDRESS_EDIT);
            }
        });
        mPageManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the delete button is registered as a child-click view in convert, but the
                // id is still checked before acting.
                if (view.getId() == R.id.tv_item_bgaswipe_delete) {
                    MWAddress address = mPageManager.getData(i);
                    MyAddressAdapter adapter = mPageManager.getAdapter();
                    // Open swipe rows are closed before the delete request. The loading dialog is
                    // hidden when the NET_USER_DEL_ADDRESS response arrives, whatever its outcome.
                    adapter.closeOpenedSwipeItemLayoutWithAnim();
                    showLoadingDialog("正在删除，请稍后~");
                    mUserPresenter.delAddress(address.getId());
                }
            }
        });

        // Initial load. Its result comes back through onRequestResult with task code
        // NET_USER_ADDRESS_LIST.
        mUserPresenter.queryUserAddressList(mUser.getId());
    }

    @OnClick(R.id.sbtn_new)
    void onClick() {
        // Launches without an extra, so the target screen gets no existing entry. A RESULT_OK
        // return reloads the list.
        startActivityForResult(new Intent(this, NewAndEditShippingAddressActivity.class), REQUEST_ADDRESS_EDIT);
    }

    @Override
    public <T> void onRequestResult(int taskCode, int resultCode, Result<T> result) {
        // Task codes NET_USER_ADDRESS_LIST and NET_USER_DEL_ADDRESS mark the list query and delete
        // responses. Any other code is ignored.
        switch (taskCode) {
            // address list query
            case RepositoryManager.NET_USER_ADDRESS_LIST:
                handleRequestResult(resultCode, result, new OnHandleResult<List<MWAddress>>() {
                    @Override
                    public boolean onSuccess(Result<List<MWAddress>> result) {
                        mPageManager.onDataLoadFinish(result.getData(), RefreshRecycleViewManager.RESULT_DATA);
                        return true;
                    }

                    @Override
                    public boolean onFail(int resultCode, String msg) {
                        // 201: no addresses
                        if (resultCode == 201) {
                            // This code is shown as the no-data state rather than a failure. Any
                            // other code shows the failed state and returns false to
                            // handleRequestResult.
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        // Errors also end the load in the failed state. The return value comes
                        // from the default onError.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(t);
                    }
                });
                break;
            // address delete
            case RepositoryManager.NET_USER_DEL_ADDRESS:
                // Hidden before the result is checked, so the dialog closes on failure too.
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        Toast.makeText(MyShippingAddressActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        // After a successful delete, the list is fetched again from the server
                        // rather than edited locally.
                        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        mUserPresenter.queryUserAddressList(mUser.getId());
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one with another request code, leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADDRESS_EDIT) {
            mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
            mUserPresenter.queryUserAddressList(mUser.getId());
        }
    }

    /**
     * Static, so it holds no reference to the activity.
     */
    private static class MyAddressAdapter extends BaseQuickAdapter<MWAddress, BaseViewHolder> {

        /**
         * Swipe rows that are currently open. They are kept so the activity can close them all
         * before a delete.
         */
        private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

        public MyAddressAdapter(List<MWAddress> data) {
            super(R.layout.item_my_shipping_address, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MWAddress address) {
            final BGASwipeItemLayout swipeItemLayout = baseViewHolder.getView(R.id.sil_item_bgaswipe_root);
            // The delegate is set on every bind because row views are reused for other positions.
            swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
                @Override
                public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                    // Other open rows close before this one is recorded, so the list holds just
                    // the newest open row.
                    closeOpenedSwipeItemLayoutWithAnim();
                    mOpenedSil.add(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                    mOpenedSil.remove(swipeItemLayout);
                }

                @Override
                public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });
            baseViewHolder.setText(R.id.tv_name, address.getReceiver());
            baseViewHolder.setText(R.id.tv_phone, address.getMobile());
            // setGone shows the status button only when isFirst is 1 and sets it to GONE
            // otherwise.
            baseViewHolder.setGone(R.id.btn_status, address.getIsFirst() == 1);
            // Province, city and town are joined with no separators, then a space and the street
            // address. For example, parts P, C and T with address X give "PCT X".
            baseViewHolder.setText(R.id.tv_address, address.getProvinceStr() + address.getCityStr() + address.getTownStr() + " " + address.getAddress());
            // Registers the delete button so its taps reach the activity's item-child click
            // listener.
            baseViewHolder.addOnClickListener(R.id.tv_item_bgaswipe_delete);
        }

        public void closeOpenedSwipeItemLayoutWithAnim() {
            // Each open row is animated closed, then the list is emptied in one step instead of
            // waiting for the close callbacks.
            for (BGASwipeItemLayout swipeItemLayout : mOpenedSil) {
                swipeItemLayout.closeWithAnim();
            }
            mOpenedSil.clear();
        }
    }
}
