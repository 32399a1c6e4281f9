/*
 * Hosts the home screen: a vertical RefreshRecycleView whose list starts as three fixed
 * HomeItemEntity rows, with their data held by the manager and set up early. Pull-to-refresh, and
 * showing the fragment until isLoaded is set, both call refresh, which asks the presenter for the
 * banner and menu icons. Results arrive in onRequestResult, after the base class has handled them.
 * "See all" taps on rows of view types 13, 14, 15 and 17 open HomeMultipleListActivity with a
 * matching adapter type constant, and header buttons open ranking and basket screens.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.encapsulation.DataHomeMWPhotoCardEntity;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.HomeMultipleListActivity;
import com.tellelor.omq.mvp.view.activity.home.foodbasket.FoodBasketActivity;
import com.tellelor.omq.mvp.view.activity.home.ranklist.RankListMainActivity;
import com.tellelor.omq.mvp.view.adapter.NewHomeDataItemAdapter;
import com.tellelor.omq.mvp.view.adapter.entity.HomeItemEntity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment extends BaseFragment {

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    @BindView(R.id.tv_unread_num)
    TextView mTvUnreadNum;
    @BindView(R.id.real_tab)
    TabLayout mRealTablayout;

    /**
     * Drives the home list; only a refresh listener is added, so this list has no load-more.
     */
    private RefreshRecycleViewManager<HomeItemEntity, BaseViewHolder, NewHomeDataItemAdapter> mPageManager;
    private UserPresenter mUserPresenter;
    /**
     * Set only by a successful NET_HOME_PHOTO_LIST response. After that, showing the fragment no
     * longer triggers a refresh.
     */
    private boolean isLoaded = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mUserPresenter = new UserPresenter(this, new UserModel());

        initContentView();
    }


    private void initContentView() {
        // Keeps up to 20 off-screen rows cached so sections scrolled back into view are not
        // rebound.
        mRefreshRecycleView.getRecyclerView().setItemViewCacheSize(20);

        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getItemViewType(position);
            }
        });
        mPageManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's view type decides the target screen; the icon and the text "see all"
                // buttons behave the same.
                int itemViewType = adapter.getItemViewType(position);
                switch (view.getId()) {
                    case R.id.iv_tab_see_all:
                    case R.id.tv_tab_see_all:
                        switch (itemViewType) {
                            case 13:
                                // For types 13 to 15 the row data is cast to HomeRecommend, whose
                                // title and id are passed on; only the adapter type constant
                                // differs.
                                HomeRecommend sqRecommend = (HomeRecommend) mPageManager.getData(position).getData();
                                HomeMultipleListActivity.launch(getContext(), sqRecommend.getTitle(), sqRecommend.getId(), HomeMultipleListActivity.CLASS_ADAPTER_TYPE1);
                                break;
                            case 14:
                                HomeRecommend ftRecommend = (HomeRecommend) mPageManager.getData(position).getData();

                                HomeMultipleListActivity.launch(getContext(), ftRecommend.getTitle(), ftRecommend.getId(), HomeMultipleListActivity.CLASS_ADAPTER_TYPE2);
                                break;
                            case 15:
                                HomeRecommend innerPacketRecommend = (HomeRecommend) mPageManager.getData(position).getData();

                                HomeMultipleListActivity.launch(getContext(), innerPacketRecommend.getTitle(), innerPacketRecommend.getId(), HomeMultipleListActivity.CLASS_ADAPTER_TYPE3);
                                break;
                            case 17://美食卡片
                                // The food-card row has no backing HomeRecommend, so a fixed title
                                // and id 0 are sent.
                                HomeMultipleListActivity.launch(getContext(), "美食卡片", 0, HomeMultipleListActivity.CLASS_ADAPTER_TYPE4);
                                break;

                        }
                        break;
                }
            }
        });


        mPageManager.addRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Marks the manager as refreshing before the requests go out.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                refresh();
            }
        });

        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<HomeItemEntity, BaseViewHolder, NewHomeDataItemAdapter>() {
            @Override
            public NewHomeDataItemAdapter create(List<HomeItemEntity> datas) {
                return new NewHomeDataItemAdapter(datas);
            }
        });

        // The fixed rows are set, the manager told to hold its data, then earlyInit is called, in
        // that order.
        mPageManager.setDatas(initDatas());

        mPageManager.setHoldData(true);
        mPageManager.earlyInit();

    }

    /**
     * Builds the starting rows from the values 20, 21 and 22, in that order.
     */
    private List<HomeItemEntity> initDatas() {
        List<HomeItemEntity> datas = new ArrayList<>();
        datas.add(new HomeItemEntity(20));
        datas.add(new HomeItemEntity(21));
        datas.add(new HomeItemEntity(22));

        return datas;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // After isLoaded is set, showing the fragment never refreshes again; before that, every
        // change to visible calls refresh, and hiding never does.
        if (isLoaded) return;
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        //刷新首页轮播图
        mUserPresenter.getHomeBanner();
        mUserPresenter.queryMenuIcon(4);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.ll_srearch, R.id.iv_basket, R.id.rl_message})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_srearch:
                RankListMainActivity.launch(mContext);
                break;
            case R.id.iv_basket:
                // Opens the basket screen with an explicit intent rather than a launch helper.
                Intent intent = new Intent(getContext(), FoodBasketActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // Base handling runs for every request code; only NET_HOME_PHOTO_LIST gets extra handling
        // here.
        super.onRequestResult(requestCode, resultCode, result);
        // Only onSuccess is overridden, so failures and errors keep the OnHandleResult defaults
        // and leave isLoaded false.
        if (requestCode == RepositoryManager.NET_HOME_PHOTO_LIST) {
            handleRequestResult(resultCode, result, new OnHandleResult<DataHomeMWPhotoCardEntity>() {
                @Override
                public boolean onSuccess(Result<DataHomeMWPhotoCardEntity> result) {
                    isLoaded = true;
                    return true;
                }
            });
        }
    }



    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
