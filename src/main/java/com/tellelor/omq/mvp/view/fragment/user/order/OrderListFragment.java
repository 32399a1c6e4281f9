/*
 * Shows one user's orders, optionally filtered by an order state, as a paged pull-to-refresh list
 * from which each order can be paid or opened. initView wires the list manager, then sends the
 * first page query and a user-info query. Every server reply comes back through onRequestResult,
 * keyed by request id, which fills the list, switches the MultiStateView between loading, content,
 * empty and error, and caches the account balance. Paying is an asynchronous chain: skipOrder
 * requests a unified order, its reply opens PayDialog, the chosen channel's sign reply starts the
 * payment SDK, and mPayCallback re-queries the order, with mCurrentPayOrderId carrying the id
 * between steps.
 */
package com.tellelor.omq.mvp.view.fragment.user.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.encapsulation.DataMWOrderPageEntity;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.OrderUpdateEvent;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.listener.SimpleCallback;
import com.tellelor.omq.mvp.listener.SimpleListener;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.PayModel;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.PayPresenter;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.activity.user.order.OrderDetailsActivity;
import com.tellelor.omq.mvp.view.adapter.OrderListAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.mvp.view.wiget.dialog.TipDialog;
import com.tellelor.omq.mvp.view.wiget.pay.PayDialog;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.omq.utils.MultiStateUtils;
import com.xinhua.easypay.EasyOwnPay;
import com.xinhua.easypay.alipay.AliPayNewOwn;
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli;
import com.xinhua.easypay.base.WXSign;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPay;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;
import com.zc.common.itemdecoration.linear.LinearLayoutSpaceItemDecoration_;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends BaseFragment {

    @BindView(R.id.msv)
    MultiStateView       msv;
    @BindView(R.id.rcl_container)
    RefreshRecycleView   mRefreshRecycleView;
    /**
     * Order-state filter sent with every list query; after initView it is null when the argument
     * was -2, so those queries carry no state value.
     */
    private Integer      mState;
    private int          mUid;
    private UserPresenter              mPresenter;
    private PayPresenter               mPayPresenter;
    private RefreshRecycleViewManager<MWOrder, BaseViewHolder, OrderListAdapter> mRecycleManager;
    /**
     * Sum of both balances from the latest user-info reply, shown as the available balance in
     * PayDialog; it starts at zero, so a dialog opened before that reply shows zero.
     */
    private BigDecimal                 mCurrentUserAccountMoney = new BigDecimal(0);
    /**
     * Id of the order being paid, read when mPayCallback or the purchased tip re-queries the
     * order; set in skipOrder, then overwritten from the unified-order reply and, for WeChat, from
     * the sign's trxorderId.
     */
    private int mCurrentPayOrderId;


    /**
     * The state is stored in the arguments Bundle and read back in initView; putInt unboxes it, so
     * a null state throws NullPointerException, and -2 is the value initView turns into a null
     * filter.
     */
    public static OrderListFragment create(Integer state) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mState = getArguments().getInt("state");
        // The value came from getInt, so it is never null here and the comparison unboxes safely.
        if (mState == -2) mState = null;
        mUid = UserHelper.getInstance().getUserId();
        mPresenter = new UserPresenter(this, new UserModel());
        mPayPresenter = new PayPresenter(this, new PayModel());
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecycleManager.addItemDecoration(new LinearLayoutSpaceItemDecoration_.Builder().setSpaceSize(10).build());


        // The manager builds the adapter through this factory, handing it the list the manager
        // holds.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWOrder, BaseViewHolder, OrderListAdapter>() {
            @Override
            public OrderListAdapter create(List<MWOrder> list) {
                return new OrderListAdapter(list);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status must be set before the query so onRequestResult can tell through
                // isRefreshStatus whether an empty or failed reply replaces the whole view or only
                // ends the load-more.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // increasePages advances the manager's page counter and returns the page to
                // request.
                mPresenter.queryOrderList(mUid, mState, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // A refresh always restarts from page 1.
                mPresenter.queryOrderList(mUid, mState, 1);
            }
        });

        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWOrder order = (MWOrder) adapter.getItem(position);
                if (order != null) {
                    OrderDetailsActivity.start(mContext, order.getId());
                }
            }
        });
        mRecycleManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MWOrder order = (MWOrder) adapter.getItem(position);
                if (order != null) {
                    skipOrder(order);
                }
            }
        });
        // Tapping the empty or error view reloads through refresh().
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });
        // The loading state stays until the first NET_ORDER_LIST reply moves it to content, empty
        // or error.
        MultiStateUtils.toLoading(msv);
        // The first load takes its page from increasePages rather than passing 1, keeping the
        // manager's counter in step with later load-more requests.
        mPresenter.queryOrderList(mUid, mState, mRecycleManager.increasePages());
        // Fetched up front so the balance is ready when PayDialog opens.
        mPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(mContext));
    }


    /**
     * Unlike the pull gesture, this shows a loading dialog and also reloads the balance; each
     * reply hides the dialog.
     */
    private void refresh() {
        showLoadingDialog();
        mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mPresenter.queryOrderList(mUid, mState, 1);
        mPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(mContext));
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 订单跳转
     */
    private void skipOrder(MWOrder order) {
        // Handles a tap on an item's child view by order status: -1 and 0 start payment, 1, 2, 3
        // and 6 open the purchased goods, and any other status does nothing.
        int status = order.getStatus();
        switch (status) {
            case -1:
            case 0:
                showLoadingDialog("核对订单中，请稍后");
                mCurrentPayOrderId = order.getId();
                // The unified-order key is the user id, a hyphen and the order's request_id; user
                // 42 with request_id "R7" gives "42-R7", and the sign requests later use the same
                // shape.
                mPayPresenter.requestUnifiedOrder(mUid + "-" + order.getRequest_id());
                break;
            case 1:
            case 2:
            case 3:
            case 6:
                MWCourse goodsInfo = order.getGoodsInfo();
                if (order != null && goodsInfo != null) {
                    String sell_type = goodsInfo.getSell_type();
                    // sell_type picks the screen: LIVE branches on livePlayStau, COURSE and
                    // PACKAGE open their screens by goods id, and any other value does nothing.
                    if (sell_type.equals("LIVE")) {
                        int livePlayStau = goodsInfo.getLivePlayStau();
                        // Status 2 joins the live channel only if doIfLogin returns true; any
                        // other value opens the preview/review screen with the flag true only for
                        // 3, so 1 passes false and 3 passes true.
                        if (livePlayStau == 2) {
                            //参加直播
                            if (UserHelper.getInstance().doIfLogin(mContext)) {
                                PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(mContext, goodsInfo.getCourseId(), goodsInfo.getChannelId(),
                                        "", true, false, "rtc" + "Type");
                            }
                        } else //预告或回放
                            WebCastPreviewOrReviewActivity.launch(mContext, order.getGoods_id(),
                                    livePlayStau == 3);
                    } else if (sell_type.equals("COURSE")) {//点播
                        VideoCourseActivity.launch(mContext, order.getGoods_id());
                    } else if (sell_type.equals("PACKAGE")) {//课程包
                        PackageCourseActivity.launch(mContext, order.getGoods_id());
                    }
                }
                break;
        }
    }


    /**
     * Delivered by EventBus because isRegisterEventBus returns true; it reloads page 1 without a
     * loading dialog, so order changes made elsewhere appear in this list.
     */
    @Subscribe
    public void onOrderUpdateEvent(OrderUpdateEvent event) {
        mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mPresenter.queryOrderList(mUid, mState, 1);
    }

    @Override
    public void onRequestResult(int requestid, int resultCode, final Result result) {
        switch (requestid) {
            case RepositoryManager.NET_USER_INFO:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {

                        // With null data the cached balance keeps its previous value.
                        if (result.getData() != null) {
                            BigDecimal money = result.getData().getBalance_cz();
                            BigDecimal gift_money = result.getData().getBalance();
                            mCurrentUserAccountMoney = BigDecimalHelper.add(gift_money, money);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_LIST:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        List<MWOrder> list = result.getData().getOrderlist();
                        // A non-empty page shows the content; an empty one ends paging with
                        // RESULT_NO_DATA and shows the empty view only during a refresh, so an
                        // empty load-more page keeps the rows already listed.
                        if (list != null && list.size() > 0) {
                            MultiStateUtils.toContent(msv);
                            mRecycleManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            if (mRecycleManager.isRefreshStatus())
                                MultiStateUtils.toEmpty(msv);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int error, String msg) {
                        // During a refresh the error view is shown first, even for error 201,
                        // which then ends paging as no data rather than as a failure.
                        if (mRecycleManager.isRefreshStatus())
                            MultiStateUtils.toError(msv);
                        if (error == 201) {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        // Handled like a failed reply: error view only during a refresh, then
                        // super.onError decides the return value.
                        if (mRecycleManager.isRefreshStatus())
                            MultiStateUtils.toError(msv);
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(error);
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_INFO:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        // Status 1 is the only outcome shown as success; missing data, any other
                        // status, a failed reply and an error all show the same error message.
                        MWOrder mwOrder = result.getData() != null ? result.getData().getOrder() : null;
                        if (mwOrder != null) {
                            if (mwOrder.getStatus() == 1) {
                                showProgressSuccess("订单支付成功!");
                            } else showProgressError("订单未完成支付,请联系客服处理!");
                        } else showProgressError("订单未完成支付,请联系客服处理!");
                        return true;
                    }

                    @Override
                    public boolean onFail(int error, String msg) {
                        showProgressError("订单未完成支付,请联系客服处理!");
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        showProgressError("订单未完成支付,请联系客服处理!");
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_PAY_UNIFIED_ORDER:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        // The reply's status decides the next step: -1 or 0 opens PayDialog with
                        // the order amount and cached balance, 1 shows a purchased tip, and any
                        // other status does nothing.
                        final MWOrder mCurrentOrder = result.getData();
                        if (mCurrentOrder != null) {
                            //判断订单状态
                            switch (mCurrentOrder.getStatus()) {
                                case -1:
                                case 0:
                                    mCurrentPayOrderId = mCurrentOrder.getId();
                                    BigDecimal orderAmount = mCurrentOrder.getOrder_amount();
                                    PayDialog.with(getActivity()).cancelable(false)
                                            .setPayMoney(orderAmount)
                                            .setBalance(mCurrentUserAccountMoney)
                                            .listener(new PayDialog.OnItemSelectedListener() {
                                                @Override
                                                public void onSelect(String text, int position) {
                                                    // Position 0 requests an Alipay sign and 1 a WeChat
                                                    // sign, each keyed by user id and request_id as in
                                                    // skipOrder.
                                                    switch (position) {
                                                        case 0://AliPay
                                                            showLoadingDialog("请稍后~");
                                                            mPresenter.payOrderWithAliSign(mUid + "-" + mCurrentOrder.getRequest_id());
                                                            break;
                                                        case 1://WxPay
                                                            showLoadingDialog("请稍后~");
                                                            mPresenter.payOrderWithWXSign(mUid + "-" + mCurrentOrder.getRequest_id());
                                                            break;
                                                    }
                                                }
                                            }).show();
                                    break;
                                case 1:
                                    // Status 1 here means no external payment is needed;
                                    // confirming re-queries the order by mCurrentPayOrderId and
                                    // reloads the balance.
                                    TipDialog.with(getActivity()).cancelable(false).singleYesBtn()
                                            .message("已使用奇币购买成功！")
                                            .onYes(new SimpleCallback<Void>() {
                                                @Override
                                                public void onResult(Void data) {
                                                    showLoadingDialog("更新中，请稍后~");
                                                    mPresenter.queryOrderInfo(mCurrentPayOrderId);
                                                    mPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(mContext));
                                                }
                                            }).show();
                                    break;
                            }
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_PAY_WITH_ALI:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        String signResult = result.getData();
                        // An empty sign string ends the flow silently, with the loading dialog
                        // already hidden.
                        if (!TextUtils.isEmpty(signResult)) {
                            AliPayNewOwn aliPay = new AliPayNewOwn();
                            AlipayOwnInfoImpli info = new AlipayOwnInfoImpli();
                            info.setSign(signResult);
                            EasyOwnPay.pay(aliPay, getActivity(), info, mPayCallback);
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_PAY_WITH_WX:
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<WXSign>() {
                    @Override
                    public boolean onSuccess(Result<WXSign> result) {
                        WXSign signResult = result.getData();
                        if (signResult != null) {
                            // A non-empty trxorderId replaces mCurrentPayOrderId so the query
                            // after payment checks that id; Integer.parseInt throws
                            // NumberFormatException if it is not a decimal integer.
                            if (!TextUtils.isEmpty(signResult.getTrxorderId())) {
                                mCurrentPayOrderId = Integer.parseInt(signResult.getTrxorderId());
                            }
                            WXPay wxPay = WXPay.getInstance(getActivity(), signResult.getAppid());
                            WXPayInfoImpli info = new WXPayInfoImpli();
                            info.setWXSign(signResult);
                            EasyOwnPay.pay(wxPay, getActivity(), info, mPayCallback);
                        }
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Shared by both payment channels; on success it does not rely on the SDK result alone but
     * re-queries the order, whose NET_ORDER_INFO reply shows the final message, and reloads the
     * balance, while failure and cancel only show a message.
     */
    final IPayCallback mPayCallback = new IPayCallback() {
        @Override
        public void success(String s) {
            //查询订单状态，如果 成功就显示成功界面
            showLoadingDialog("查询订单状态,请稍后!");
            mPresenter.queryOrderInfo(mCurrentPayOrderId);
            mPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(mContext));
        }

        @Override
        public void failed() {
            showProgressError("订单支付失败，如购买成功请联系客服!");
        }

        @Override
        public void cancel() {
            showProgressError("订单支付取消!");
        }
    };
}
