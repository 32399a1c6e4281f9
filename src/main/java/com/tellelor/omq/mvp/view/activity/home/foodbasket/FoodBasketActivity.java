/*
 * Shows the current user's purchase basket and re-queries it every time the screen resumes. The
 * adapter receives the presenter and user id, and replies to delete, select-all, cancel-all and
 * clear requests come back here, where a success triggers a fresh list query. The list reply sets
 * the item count, the clear button visibility and the adapter data. Tapping the right text of the
 * bottom bar opens BuyListActivity.
 */
package com.tellelor.omq.mvp.view.activity.home.foodbasket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWBasketListEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.adapter.FoodBasketAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

/**
 * <pre>
 *     desc   : 采购篮
 * </pre>
 */
public class FoodBasketActivity extends BaseActivity {

    @BindView(R.id.rv_data_container)
    RecyclerView mRecycleView;
    @BindView(R.id.stv_go_buylist)
    SuperTextView mStvGoBuyList;
    @BindView(R.id.tv_clear)
    TextView mClearTv;
    private FoodBasketAdapter mAdapter;
    private MWUser mUser;
    private UserPresenter mUserPresenter;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_food_basket;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("采购篮");
        // mUser is assigned inside the condition. When there is no user, nothing is set up, and
        // onResume skips the query because of its own null check.
        if ((mUser = UserHelper.getInstance().getUser()) != null) {
            mUserPresenter = new UserPresenter(this, new UserModel());
            initContentView();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the basket whenever the screen comes back, for example after returning from
        // BuyListActivity.
        if (mUser != null) {
            mUserPresenter.queryCourseBasketList(mUser.getId());
        }
    }

    private void initContentView() {
        UM.monitor().onEvent(this, UAppConfig.U_EVENT68);
        // This presenter replaces the one created in initViews, and the adapter and all later
        // queries use this one.
        mUserPresenter = new UserPresenter(this, new UserModel());
        // The adapter is given the presenter and user id so it can send requests whose replies
        // reach onRequestResult.
        mAdapter = new FoodBasketAdapter(null, mUserPresenter, mUser.getId());
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRecycleView, mAdapter, 2);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        showLoading();
        mUserPresenter.queryCourseBasketList(mUser.getId());
        mStvGoBuyList.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                startActivity(new Intent(FoodBasketActivity.this, BuyListActivity.class));
            }
        });
    }

    @Override
    public void onRequestResult(int requestId, int resultCode, Result result) {
        hideLoadingDialog();
        switch (requestId) {
            // Null data leaves the screen unchanged. Example: two lists show the clear button and
            // set the left text to "共2个购物单".
            case RepositoryManager.NET_FOOD_BASKET_LIST: //请求采购单列表
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWBasketListEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWBasketListEntity> result) {
                        if (result.getData() != null) {
                            if (result.getData().getList().size() > 0) {
                                mClearTv.setVisibility(View.VISIBLE);
                            } else {
                                mClearTv.setVisibility(View.GONE);
                            }
                            mStvGoBuyList.setLeftString(String.format("共%d个购物单", result.getData().getList().size()));
                            mAdapter.setNewData(result.getData().getList());
                        }
                        return true;
                    }
                });
                break;
            // 采购篮变更成功后重新查询列表
            case RepositoryManager.NET_FOOD_BASKET_DELETE:
            case RepositoryManager.NET_FOOD_BASKET_FOOD_SELECTALL:
            case RepositoryManager.NET_FOOD_BASKET_FOOD_CANCELALL:
            case RepositoryManager.NET_FOOD_BASKET_CLEAR:
                // A change that is not successful does not trigger a re-query, so the list keeps
                // its previous contents.
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        if (result.isSuccessful()) {
                            mUserPresenter.queryCourseBasketList(mUser.getId());
                        }
                        return true;
                    }
                });
                break;
            default:
                break;

        }
    }

    @OnClick(R.id.tv_clear)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // The dialog is hidden by onRequestResult when the clear reply or the following
                // list reply arrives.
                showLoadingDialog("正在清空采购篮中");
                mUserPresenter.clearBasketList(mUser.getId());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
