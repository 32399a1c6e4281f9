/*
 * Lets a user search their orders by text, shows the matches, and either opens an order or takes
 * an unpaid one through payment. Text entry drives the search button: the watcher switches its
 * label between search and cancel, and an IME search action or a tap on the button sends the
 * trimmed text to the user presenter. Every network reply comes back through onRequestResult,
 * keyed by request code, so payment is a chain. skipOrder asks for the unified order, that reply
 * opens the pay dialog, the chosen sign reply launches Alipay or WeChat Pay, and mPayCallback then
 * queries the order to confirm it. mCurrentPayOrderId and mCurrentUserAccountMoney carry state
 * between these asynchronous steps.
 */
package com.tellelor.omq.mvp.view.activity.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.encapsulation.DataMWOrderPageEntity;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.OrderUpdateEvent;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.listener.SimpleCallback;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.PayModel;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.PayPresenter;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.adapter.OrderListAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.dialog.TipDialog;
import com.tellelor.omq.mvp.view.wiget.pay.PayDialog;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.omq.utils.ToastUtils;
import com.xinhua.easypay.EasyOwnPay;
import com.xinhua.easypay.alipay.AliPayNewOwn;
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli;
import com.xinhua.easypay.base.WXSign;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPay;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.common.utils.SoftKeyboardUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends BaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_or_cancel)
    TextView mTvSearchOrCancel;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    private OrderListAdapter mAdapter;

    /**
     * Balance passed to the pay dialog; it stays zero until the NET_USER_INFO reply arrives, so a
     * dialog opened before that shows a zero balance.
     */
    private BigDecimal mCurrentUserAccountMoney = new BigDecimal(0);
    /**
     * Order id that is queried after a payment; skipOrder, the unified-order reply and a WeChat
     * trxorderId can each overwrite it, and the last write wins.
     */
    private int mCurrentPayOrderId;
    private int mUid;
    /**
     * Used here only for the unified-order check in skipOrder.
     */
    private PayPresenter mPayPresenter;
    /**
     * Handles search, user info, Alipay and WeChat sign requests, and order-info queries, all
     * answered in onRequestResult.
     */
    private UserPresenter mPresenter;
    /**
     * After the first successful search this same list instance is the adapter's data, so it is
     * cleared and refilled rather than replaced.
     */
    private List<MWOrder> mDatas;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, OrderSearchActivity.class));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUid = UserHelper.getInstance().getUserId();
        mPresenter = new UserPresenter(this, new UserModel());
        mPayPresenter = new PayPresenter(this, new PayModel());

        mDatas = new ArrayList<>();
        // Starts with no data; rows appear only after a NET_ORDER_SEARCH reply calls setNewData.
        mAdapter = new OrderListAdapter(null);
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRecyclerView, mAdapter, 10);


        mEtSearch.addTextChangedListener(mSimpleTextWatcher);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty input shows a toast and sends no request, but the action is still consumed
                // by returning true; other IME actions return false so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String trim = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        mPresenter.searchOrder(mUid,trim);
                        SoftKeyboardUtils.closeSoftInput(OrderSearchActivity.this);
                    } else {
                        Toast.makeText(OrderSearchActivity.this, "请输入课程名称！", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWOrder mwOrder = (MWOrder) adapter.getItem(position);
                // Guards against a position with no item, for example if the list changed before
                // the click was delivered.
                if (mwOrder == null) return;
                // 查看订单详情
                OrderDetailsActivity.start(OrderSearchActivity.this, mwOrder.getId());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MWOrder mwOrder = (MWOrder) adapter.getItem(position);
                if (mwOrder == null) return;
                // Child-view clicks route by order status instead of opening the details page.
                skipOrder(mwOrder);
            }
        });

        //获取用户余额
        mPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this));
    }

    /*搜索订单按钮消失监听器*/
    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        // Runs after every edit, so clearing the field empties the results at once and turns the
        // button into a cancel action that finishes the screen.
        @Override
        public void afterTextChanged(Editable s) {
            String trim = mEtSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                mTvSearchOrCancel.setText("搜索");
            } else {
                // Passing null detaches mDatas from the adapter; the next search reattaches it
                // through setNewData(mDatas).
                mAdapter.setNewData(null);
                mTvSearchOrCancel.setText("取消");
            }
        }
    };

    /**
     * Chooses an action from the order status: -1 and 0 first re-check the order with the server
     * before paying, while 1, 2, 3 and 6 open the bought content. Any other status does nothing.
     */
    private void skipOrder(MWOrder order) {
        int orderStatus = order.getStatus();
        // 订单付款状态(-1:删除；0：未付款；1：付款成功；2：退款中，3：退款成功,6:支付成功)
        switch (orderStatus) {
            case -1:
            case 0:
                // The loading dialog stays open until the NET_PAY_UNIFIED_ORDER reply hides it.
                // The request key is "uid-request_id", so uid 42 with request_id "abc" sends
                // "42-abc".
                showLoadingDialog("核对订单中，请稍后");
                // 未支付：更新订单状态以后再进行支付
                mCurrentPayOrderId = order.getId();
                //获取订单的最新状态
                mPayPresenter.requestUnifiedOrder(mUid + "-" + order.getRequest_id());
                break;
            case 1:
            case 2:
            case 3:
            case 6: {
                //已支付： 进入课程列表
                MWCourse goodsInfo = order.getGoodsInfo();
                if (order == null || goodsInfo == null) return;
                //判读类型
                String sell_type = goodsInfo.getSell_type();
                //直播或者视频课程 判读直播状态，进学习页面
                if (sell_type.equals("LIVE")) {
                    // Status 2 opens the live room, but only after the login check passes. Status
                    // 3 opens the preview/review page with replay set to true, and any other value
                    // opens it with replay false.
                    int livePlayStatus = goodsInfo.getLivePlayStau();
                    if (livePlayStatus == 2) {
                        if (UserHelper.getInstance().doIfLogin(this)) {
                            PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(this,
                                    goodsInfo.getCourseId(),
                                    goodsInfo.getChannelId(),
                                    "", true, false, "rtcType");
                        }
                    } else {
                        boolean isReplayVideo = false;
                        if (livePlayStatus == 3) {
                            isReplayVideo = true;
                        }
                        WebCastPreviewOrReviewActivity.launch(this, order.getGoods_id(),
                                isReplayVideo);
                    }
                } else if (sell_type.equals("COURSE")) {
                    VideoCourseActivity.launch(this, order.getGoods_id());
                } else if (sell_type.equals("PACKAGE")) {
                    PackageCourseActivity.launch(this, order.getGoods_id());
                }
                // A sell type other than LIVE, COURSE or PACKAGE opens nothing.
                break;
            }
        }
    }


    @OnClick({R.id.tv_search_or_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            // 搜索或取消
            case R.id.tv_search_or_cancel:
                // The label set by the text watcher acts as the mode: "搜索" sends the trimmed text
                // as a search, and any other label closes the screen. Unlike the IME path, this
                // path does not check for empty text.
                if (mTvSearchOrCancel.getText().equals("搜索")) {
                    mPresenter.searchOrder(mUid,mEtSearch.getText().toString().trim());
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        super.onRequestResult(requestCode, resultCode, result);

        // The base handler runs first, then each request code is dispatched to its own success
        // handler. Most payment-related cases hide the loading dialog before handling, so it
        // closes whatever the outcome.
        switch (requestCode) {
            //获取订单列表
            case RepositoryManager.NET_ORDER_SEARCH: {
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        if (result.getData() != null) {
                            // Clearing first means a new search replaces the previous rows instead
                            // of appending to them. A null order list shows a "no results" toast
                            // and leaves the list empty.
                            mDatas.clear();
                            if (result.getData().getOrderlist() != null) {
                                mDatas.addAll(result.getData().getOrderlist());
                            } else {
                                ToastUtils.showToast("暂无搜索结果");
                            }
                            // Only reached when data is non-null; a reply with null data leaves
                            // the current rows on screen.
                            mAdapter.setNewData(mDatas);
                        }
                        return true;
                    }
                });
                break;
            }
            case RepositoryManager.NET_ORDER_PAY_WITH_ALI: {
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        String data = result.getData();
                        // An empty sign string starts no payment, and no message is shown.
                        if (!TextUtils.isEmpty(data)) {
                            AliPayNewOwn aliPay = new AliPayNewOwn();
                            AlipayOwnInfoImpli info = new AlipayOwnInfoImpli();
                            info.setSign(data);
                            EasyOwnPay.pay(aliPay, OrderSearchActivity.this, info, mPayCallback);
                        }
                        return true;
                    }
                });
                break;
            }
            case RepositoryManager.NET_ORDER_PAY_WITH_WX: {
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<WXSign>() {
                    @Override
                    public boolean onSuccess(Result<WXSign> result) {
                        WXSign wxSign = result.getData();
                        KLog.e(result.getRaw());
                        if (wxSign != null) {
                            // When the server returns a trxorderId, it replaces
                            // mCurrentPayOrderId, so the confirmation query after payment looks up
                            // that id.
                            if (!TextUtils.isEmpty(wxSign.getTrxorderId())) {
                                mCurrentPayOrderId = Integer.parseInt(wxSign.getTrxorderId());
                            }

                            //  如果返回数据解析成功 开始调起支付
                            WXPay wxOwn = WXPay.getInstance(OrderSearchActivity.this, wxSign.getAppid());
                            // The WXPay instance is taken for the appid in the sign reply, and the
                            // whole sign object is handed to the pay info.
                            WXPayInfoImpli info = new WXPayInfoImpli();
                            info.setWXSign(wxSign);
                            EasyOwnPay.pay(wxOwn, OrderSearchActivity.this, info, mPayCallback);
                        }
                        return true;
                    }
                });
                break;
            }
            case RepositoryManager.NET_USER_INFO: {
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {
                        if (result.getData() != null) {
                            BigDecimal balance_cz = result.getData().getBalance_cz();
                            BigDecimal balance = result.getData().getBalance();
                            // The pay dialog shows one figure combining both balances, computed
                            // through BigDecimalHelper.add.
                            mCurrentUserAccountMoney = BigDecimalHelper.add(balance, balance_cz);
                        }
                        return true;
                    }
                });
                break;
            }

            //查询订单信息
            case RepositoryManager.NET_PAY_UNIFIED_ORDER: {
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                    @Override
                    public boolean onSuccess(Result<MWOrder> result) {
                        MWOrder mCurrentOrder = result.getData();
                        if (mCurrentOrder != null) {
                            // The status is re-read from the server rather than trusted from the
                            // list row. Only 0 and -1 open the pay dialog, 1 reports a purchase
                            // already made with the balance, and any other status does nothing.
                            switch (mCurrentOrder.getStatus()) {
                                case 0:
                                case -1: {
                                    mCurrentPayOrderId = mCurrentOrder.getId();
                                    BigDecimal order_amount = mCurrentOrder.getOrder_amount();
                                    // The dialog cannot be cancelled, so the user must pick an
                                    // option. It shows the order amount next to the stored
                                    // balance.
                                    PayDialog.with(OrderSearchActivity.this)
                                            .cancelable(false)
                                            .setPayMoney(order_amount)
                                            .setBalance(mCurrentUserAccountMoney)
                                            .listener(new PayDialog.OnItemSelectedListener() {
                                                @Override
                                                public void onSelect(String text, int position) {
                                                    // Position 0 requests an Alipay sign and 1 a WeChat
                                                    // sign, both with the same "uid-request_id" key;
                                                    // other positions do nothing and the dialog's result
                                                    // is ignored.
                                                    switch (position) {
                                                        case 0:
                                                            //支付宝支付
                                                            showLoadingDialog("请稍后~");
                                                            mPresenter.payOrderWithAliSign(mUid + "-" + mCurrentOrder.getRequest_id());
                                                            break;
                                                        case 1:
                                                            //微信支付
                                                            showLoadingDialog("请稍后~");
                                                            mPresenter.payOrderWithWXSign(mUid + "-" + mCurrentOrder.getRequest_id());
                                                            break;
                                                        default:
                                                            break;
                                                    }

                                                }
                                            })
                                            .show();
                                    break;
                                }
                                // Status 1 here means the order is already paid, so after the user
                                // confirms, the screen refreshes the order and the balance instead
                                // of paying.
                                case 1: {
                                    TipDialog.with(OrderSearchActivity.this)
                                            .cancelable(false)
                                            .singleYesBtn()
                                            .message("已使用奇币购买成功！")
                                            .onYes(new SimpleCallback<Void>() {
                                                @Override
                                                public void onResult(Void value) {
                                                    showLoadingDialog("更新中，请稍后~");
                                                    // These two requests run side by side; the
                                                    // NET_ORDER_INFO reply produces the final message,
                                                    // and the NET_USER_INFO reply updates the stored
                                                    // balance.
                                                    mPresenter.queryOrderInfo(mCurrentPayOrderId);
                                                    mPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(OrderSearchActivity.this));
                                                }
                                            })
                                            .show();
                                    break;
                                }
                            }
                        }
                        return true;
                    }
                });
                break;
            }
            case RepositoryManager.NET_ORDER_INFO: {
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        // A null data wrapper and a null order are handled the same way, both as
                        // an unfinished payment.
                        MWOrder order = result.getData() != null ? result.getData().getOrder() : null;
                        if (order != null) {
                            // Only status 1 counts as success here. A success posts
                            // OrderUpdateEvent so that other order lists can refresh.
                            if (order.getStatus() != 1) {
                                showProgressError("订单未完成支付,请联系客服处理!");
                            } else {
                                showProgressSuccess("订单支付成功!");
                                //更新订单列表
                                OrderUpdateEvent orderUpdateEvent = new OrderUpdateEvent();
                                orderUpdateEvent.post();
                            }
                        } else
                            showProgressError("订单未完成支付,请联系客服处理!");
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // Errors and failures both show the same unfinished-payment message, and
                        // return true to mark the reply as handled.
                        showProgressError("订单未完成支付,请联系客服处理!");
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String message) {
                        showProgressError("订单未完成支付,请联系客服处理!");

                        return true;
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    //支付回调(成功，失败，取消)
    final IPayCallback mPayCallback = new IPayCallback() {
        @Override
        public void success(String msg) {
            // The confirmation reuses mCurrentPayOrderId as it stands after the sign replies, then
            // also refreshes the balance.
            showLoadingDialog("查询订单状态,请稍后!");
            //查询订单状态
            mPresenter.queryOrderInfo(mCurrentPayOrderId);
            mPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(OrderSearchActivity.this));
        }

        @Override
        public void failed() {
            // Failure and cancel only show a message; they do not query the order status.
            showProgressError("订单支付失败，如购买成功请联系客服!");
        }

        @Override
        public void cancel() {
            showProgressError("订单支付取消!");
        }


    };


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
        return R.layout.activity_order_search;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
