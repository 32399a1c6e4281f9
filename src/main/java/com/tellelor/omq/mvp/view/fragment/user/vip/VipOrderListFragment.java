/*
 * Shows the signed-in user's member orders for one order status as a paged list with
 * pull-to-refresh, and lets the user pay for or cancel each order. initView reads the status and
 * the user, and only when a user exists does initContentView create both presenters and the list
 * manager and send the first query. A pay tap saves the order's request id and opens a pay-way
 * dialog. The chosen way requests a WX or Ali signature, whose data goes to
 * VipPayActivity.paySigned, and mPayCallback reloads page 1 on success. A cancel tap is confirmed
 * in a dialog and calls cancelVipOrder, and page 1 reloads when NET_VIP_ORDER_CANCEL succeeds.
 */
package com.tellelor.omq.mvp.view.fragment.user.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWOrderPageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.VipJoinEvent;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.PayModel;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.PayPresenter;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.user.vip.VipPayActivity;
import com.tellelor.omq.mvp.view.activity.user.vip.adapter.VipOrderAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.mvp.view.wiget.pay.RxMWPayDialog;
import com.tellelor.omq.utils.ToastUtils;
import com.xinhua.easypay.callback.IPayCallback;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the listener of its own RxMWPayDialog, so the chosen pay way comes back to
 * payWaySelectListener.
 */
@Deprecated
public class VipOrderListFragment extends BaseFragment implements RxMWPayDialog.PayWaySelectListener {

    private static final String ORDER_TYPE_KEY = "orderTypeKey";

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    private UserPresenter mUserPresenter;
    private PayPresenter mPayPresenter;

    private MWUser mUser;
    /**
     * Passed unchanged to every order query; it is 0 when the argument is missing.
     */
    private Integer mOrderStatus; //订单类型

    private RxMWPayDialog mPayWayDialog;
    /**
     * Set on a pay tap and read later in payWaySelectListener. It holds the order's request id,
     * while cancelling uses getId instead.
     */
    private String mCurrentPayOrderId; //当前选中支付的订单号

    /**
     * recycleview manage assistant
     */
    private RefreshRecycleViewManager<MWOrder, BaseViewHolder, VipOrderAdapter> mRecycleManager;

    public static VipOrderListFragment newInstance(int orderType) {
        VipOrderListFragment fragment = new VipOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE_KEY, orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_vip_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            int type = getArguments().getInt(ORDER_TYPE_KEY, 0);
            // A missing key gives the default 0.
            mOrderStatus = type != 0 ? type : 0;

            mUser = UserHelper.getInstance().getUser();
            // With no user, nothing is set up: the presenters and mRecycleManager stay null, no
            // listeners are added and no request is sent.
            if(mUser != null){
                mUserPresenter = new UserPresenter(this, new UserModel());
                mPayPresenter = new PayPresenter(this, new PayModel());
                initContentView();
            }
        }
    }

    private void initContentView() {
        // 会员订单列表
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Adds vertical spacing of 10 between order rows.
        mRecycleManager.initRecyclerViewSpaceV(10);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWOrder, BaseViewHolder, VipOrderAdapter>() {
            @Override
            public VipOrderAdapter create(List<MWOrder> data) {
                return new VipOrderAdapter(data);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // Load-more takes its page number from the manager's counter, and every query
                // passes the literal MEMBER type.
                mUserPresenter.queryAllOrderListWithType("MEMBER", mUser.getId(), mOrderStatus, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always asks for page 1.
                mUserPresenter.queryAllOrderListWithType("MEMBER", mUser.getId(), mOrderStatus, 1);
            }
        });
        mRecycleManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped order is read from the manager's data by adapter position.
                MWOrder item = mRecycleManager.getData(position);
                switch (view.getId()) {
                    case R.id.btn_pay: //支付
                        // The request id is saved before the dialog opens, because the pay way
                        // only arrives later through payWaySelectListener.
                        mCurrentPayOrderId = item.getRequest_id();
                        skipPayDialog(item.getAmount());
                        break;

                    case R.id.tv_cancel:
                        showCancelDialog(item.getId());
                        break;
                }
            }
        });
        // 请求会员订单列表
        mUserPresenter.queryAllOrderListWithType("MEMBER", mUser.getId(), mOrderStatus, mRecycleManager.increasePages());
    }

    /**
     * This overload, with the extra objects, does nothing; every response is handled by the
     * three-argument overload below.
     */
    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result, Object... objects) {
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // NET_ORDER_LIST carries the order page and NET_VIP_ORDER_CANCEL the cancel result. Both
        // hide the loading dialog first.
        if (requestCode == RepositoryManager.NET_ORDER_LIST) {
            hideLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>(){

                @Override
                public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                    // A null list and an empty list both count as no data; unlike the QB list,
                    // there is no empty or error screen to switch.
                    List<MWOrder> list = result.getData().getOrderlist();
                    if (list != null && list.size() > 0) {
                        mRecycleManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errorCode, String errorMsg) {

                    // Code 201 is handled as "no data" and returns true; other codes mark the load
                    // failed.
                    if (errorCode == 201) {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }

                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return false;
                }


                @Override
                public boolean onError(Throwable e) {
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        } else if (requestCode == RepositoryManager.NET_VIP_ORDER_CANCEL) {
            hideLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>(){

                @Override
                public boolean onSuccess(Result<String> result) {
                    Toast.makeText(getContext(), "取消订单成功!", Toast.LENGTH_SHORT).show();
                    // This dialog stays up until the NET_ORDER_LIST response hides it.
                    showLoadingDialog("更新中,请稍后~");

                    // 请求订单列表
                    mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                    mUserPresenter.queryAllOrderListWithType("MEMBER", mUser.getId(), mOrderStatus, 1);

                    return true;
                }
            });
        } else if (requestCode == RepositoryManager.NET_ORDER_PAY_WITH_ALI || requestCode == RepositoryManager.NET_ORDER_PAY_WITH_WX) {
            //支付宝 / 微信支付签名串
            hideLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<Object>() {
                @Override
                public boolean onSuccess(Result<Object> result) {
                    // The signed data goes to paySigned unchanged, and the payment result comes
                    // back through mPayCallback.
                    VipPayActivity.paySigned(getContext(), result.getData(), mPayCallback);
                    return true;
                }
            });
        }
    }

    /**
     * oid is the order's getId value, not the request id used for payment.
     */
    private void showCancelDialog(int oid) {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("温馨提示")
                .setMessage("确定取消本订单？")
                .addAction("继续取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        // This dialog is hidden when the NET_VIP_ORDER_CANCEL response arrives.
                        showLoadingDialog("取消中,请稍后~");
                        // The loading dialog shown above is hidden when the NET_VIP_ORDER_CANCEL
                        // response arrives.
                        mUserPresenter.cancelVipOrder(mUser.getId(), oid);
                    }
                })
                .addAction(0, "否", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The dialog is created once and reused; only the amount changes on each show.
     */
    private void skipPayDialog(BigDecimal money) {
        if (mPayWayDialog == null) {
            mPayWayDialog = new RxMWPayDialog(mContext);
            mPayWayDialog.setPayListener(this);
            mPayWayDialog.setScreen();
        }
        mPayWayDialog.setMoney(money);
        mPayWayDialog.show();
    }

    /**
     * 选择支付方式
     */
    @Override
    public void payWaySelectListener(String payWay) {
        showLoadingDialog("校验订单,请稍后~");
        // Only WEIXIN and ALIPAY send a request, and a null payWay would throw
        // NullPointerException on equals.
        if (payWay.equals("WEIXIN")) {
            // The order key joins the user id and the saved request id with a hyphen, for example
            // user 12 and request id R7 give "12-R7".
            mUserPresenter.payOrderWithWXSign(mUser.getId() + "-" + mCurrentPayOrderId);
        } else if (payWay.equals("ALIPAY")) {
            mUserPresenter.payOrderWithAliSign(mUser.getId() + "-" + mCurrentPayOrderId);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Handed to VipPayActivity.paySigned together with each signed payment.
     */
    final IPayCallback mPayCallback = new IPayCallback() {

        @Override
        public void success(String data) {
            // VipJoinEvent(true) is posted on the default EventBus before the list reloads from
            // page 1.
            EventBus.getDefault().post(new VipJoinEvent(true));
            //刷新订单信息
            Toast.makeText(getContext(), "订单支付成功!", Toast.LENGTH_SHORT).show();
            showLoadingDialog("更新中,请稍后~");
            // 请求订单列表
            mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
            mUserPresenter.queryAllOrderListWithType("MEMBER", mUser.getId(), mOrderStatus, 1);
        }

        @Override
        public void failed() {
            // Failure and cancel only show a toast; the list is not reloaded.
            ToastUtils.showToast("订单支付失败，如未开通请联系客服!");
        }

        @Override
        public void cancel() {
            ToastUtils.showToast("订单支付取消!");
        }
    };

}
