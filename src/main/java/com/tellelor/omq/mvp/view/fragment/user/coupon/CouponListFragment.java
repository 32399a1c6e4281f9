/*
 * Shows a paged, pull-to-refresh list of the current user's coupons for one channel and one
 * status, both read from the arguments that newInstance stores. initView reads those arguments
 * and, only when they exist, sets up the presenter and the list manager through initContentView,
 * which also sends the first page request. Every request goes through UserPresenter and comes back
 * in onRequestResult, where a coupon-list result is handed to the manager as data, no data or
 * failure. A CouponEvent reloads page 1. The use button on a coupon either opens a screen or sends
 * a reservation, and a successful reservation triggers another reload.
 */
package com.tellelor.omq.mvp.view.fragment.user.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCoupon;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataCouponPageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.CouponEvent;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineCourseMainActivity;
import com.tellelor.omq.mvp.view.activity.user.coupon.CouponDetailsActivity;
import com.tellelor.omq.mvp.view.activity.user.coupon.adapter.CouponAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CouponListFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance and initView; if they did not match, initView would fall
     * back to 0 for both values.
     */
    private static final String COUPON_CHANNEL_ID = "coupon_channel_id";
    private static final String COUPON_STATUS_ID = "coupon_status_id";

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Starts from the arguments, but onCouponEvent replaces it when an event is not a refresh, so
     * all later requests use the new channel.
     */
    private int channelId; //优惠券渠道 1:线上,2:线下
    private int statusId;  //优惠券状态
    /**
     * Read once in initView, and every request calls getId() on it without a null check, so a user
     * must be present when the fragment starts.
     */
    private MWUser mUser;
    private UserPresenter mUserPresenter;
    private RefreshRecycleViewManager<MWCoupon, BaseViewHolder, CouponAdapter> mRecycleManager;

    /**
     * The values go into the arguments Bundle so the system can hand them back when it recreates
     * the fragment.
     */
    public static CouponListFragment newInstance(int channelId, int statusId) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(COUPON_CHANNEL_ID, channelId);
        bundle.putInt(COUPON_STATUS_ID, statusId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        // The presenter, the list manager and the first request all depend on arguments, which
        // newInstance always supplies.
        if (getArguments() != null) {
            channelId = getArguments().getInt(COUPON_CHANNEL_ID, 0);
            statusId = getArguments().getInt(COUPON_STATUS_ID, 0);
            mUser = UserHelper.getInstance().getUser();

            mUserPresenter = new UserPresenter(this, new UserModel());
            initContentView();
        }
    }

    /**
     * Visibility changes cause no reload here; the first page is requested once, at the end of
     * initContentView.
     */
    @Override
    protected void updateViews(boolean mIsVisibleToUser) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // onCouponEvent relies on this returning true.
        return true;
    }

    @Subscribe
    public void onCouponEvent(CouponEvent event) {
        // Both branches switch the manager to refresh mode and ask for page 1 with an unchanged
        // status. A refresh keeps this fragment's channel, while any other event first adopts
        // event.mChannelId. For example, an event with isRefresh false and mChannelId 2 reloads
        // page 1 of the channel 2 coupons.
        if (event.isRefresh) {
            mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
            mUserPresenter.queryCouponList(mUser.getId(), channelId, statusId, 1);
        } else {
            channelId = event.mChannelId;
            mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
            mUserPresenter.queryCouponList(mUser.getId(), channelId, statusId, 1);
        }

    }

    private void initContentView() {
        mUserPresenter = new UserPresenter(this, new UserModel());
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        //添加边距
        mRecycleManager.initRecyclerViewSpaceV(10);
        //设置recycleadapter
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCoupon, BaseViewHolder, CouponAdapter>() {
            @Override
            public CouponAdapter create(List<MWCoupon> data) {
                // The manager calls this factory with its data list whenever it needs an adapter.
                return new CouponAdapter(data);
            }
        });
        //设置下拉刷新，上拉加载
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more asks for the page number returned by increasePages(), while the
                // refresh below always restarts at page 1.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryCouponList(mUser.getId(), channelId, statusId, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mUserPresenter.queryCouponList(mUser.getId(), channelId, statusId, 1);
            }
        });

        //recycelview的item点击事件
        mRecycleManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is resolved to a coupon through the manager, which owns the
                // list data.
                MWCoupon mwCoupon = mRecycleManager.getData(position);
                switch (view.getId()){
                    case R.id.tv_use: {
                        // tv_use only opens the details screen for this coupon; it never starts a
                        // reservation.
                        CouponDetailsActivity.launch(getContext(), mwCoupon);
                        break;
                    }
                    case R.id.btn_to_use: {
                        // Channel 1 does nothing, and channel 2 opens the offline course home. Any
                        // other channel sends a reservation request, whose result comes back as
                        // requestCode NET_COUPON_GO_USE.
                        if (mwCoupon.getChannel() == 1) {
                            //线上优惠券不做处理
                        } else if (mwCoupon.getChannel() == 2) {
                            //线下优惠券立即使用跳到线下课程首页
                            startActivity(new Intent(mContext, OfflineCourseMainActivity.class));
                        } else {
                            //预约优惠券
                            showLoadingDialog("请稍后~");
                            mUserPresenter.goUseOfflineCoupon(mUser.getId(), mwCoupon.getId());
                        }
                        break;
                    }
                }
            }
        });
        // The first page request runs only after the adapter factory and the listeners are in
        // place. Its page number comes from increasePages(), unlike a refresh, which passes 1.
        mUserPresenter.queryCouponList(mUser.getId(), channelId, statusId, mRecycleManager.increasePages());
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // The loading dialog is hidden here as well as in the NET_COUPON_GO_USE branch. That also
        // closes the dialog shown while the list reloads after a reservation.
        if (requestCode == RepositoryManager.NET_COUPON_LIST) {
            hideLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<DataCouponPageEntity>() {
                @Override
                public boolean onSuccess(Result<DataCouponPageEntity> result) {
                    // getData() is read without a null check, so a successful result must carry a
                    // page entity.
                    List<MWCoupon> mWCoupons = result.getData().getCoupons();

                    // A null or empty list, such as a load-more page with 0 coupons, is reported
                    // as RESULT_NO_DATA instead of data.
                    if (mWCoupons != null && mWCoupons.size() > 0) {
                        mRecycleManager.onDataLoadFinish(mWCoupons, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // Code 201 is shown as an empty list and returns true. Any other fail code is
                    // shown as a failure and returns false to handleRequestResult.
                    if (code == 201) {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    }
                    return false;
                }

                @Override
                public boolean onError(Throwable tr) {
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    // The manager learns of the failure first, and then the base handler's return
                    // value is passed on.
                    return super.onError(tr);
                }
            });
        } else switch (requestCode) {
            case RepositoryManager.NET_COUPON_GO_USE: {
                hideLoadingDialog();
                // Only onSuccess is overridden, so failures and errors fall to OnHandleResult's
                // own methods; the dialog has already been hidden above.
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // On success the user is told, and a CouponEvent with isRefresh true makes
                        // subscribed lists reload page 1 on their own channel. This list then
                        // reloads page 1 behind a loading dialog that the NET_COUPON_LIST branch
                        // closes.
                        Toast.makeText(getContext(), "预约成功，24小时内客服会和您联系!", Toast.LENGTH_SHORT).show();

                        EventBus.getDefault().post(new CouponEvent(true, channelId));
                        //刷新列表
                        showLoadingDialog("更新中，请稍后~");
                        mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        mUserPresenter.queryCouponList(mUser.getId(), channelId, statusId, 1);

                        return true;
                    }
                });
                break;
            }
        }
    }

}
