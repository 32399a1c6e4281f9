/*
 * Shows a single order's details and lets the user cancel it. start passes the id as extra
 * "order_id", and initViews reads it, puts the MultiStateView into loading, hides menu group 0 and
 * queries the order through UserPresenter. onRequestResult fills the goods image, name,
 * description, order number, times and price from a NET_ORDER_INFO result, or switches to the
 * error state; tapping the empty or error view repeats the same query. Cancelling runs from the
 * menu item to a confirm dialog to cancelOrderWithId. A successful NET_ORDER_CANCEL posts
 * OrderUpdateEvent and reloads the detail.
 */
package com.tellelor.omq.mvp.view.activity.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.encapsulation.DataMWOrderPageEntity;
import com.cyririo.repository.net.Result;
import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.OrderUpdateEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.listener.SimpleListener;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.utils.DialogUtils;
import com.tellelor.omq.utils.MultiStateUtils;
import com.zc.common.view.SeparatedTextview;
import com.tortenix.spanbuilder.Spans;
import com.tortenix.spanbuilder.TextStyle;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.iv_goods)
    RoundedImageView mIvGoods;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.tv_order_id)
    SeparatedTextview mSTvOrderId;
    @BindView(R.id.tv_order_time)
    SeparatedTextview mSTvOrderTime;
    @BindView(R.id.tv_pay_time)
    SeparatedTextview mSTvPayTime;
    @BindView(R.id.tv_price)
    SeparatedTextview mSTvPrice;

    /**
     * Taken from the toolbar in initViews. Group 0's visibility is switched on this menu.
     */
    private Menu mMenu;
    private int mUid;
    private int mOrderId;
    /**
     * Replaced by every successful detail load, and left null when the response holds no order.
     */
    private MWOrder mOrder;
    private UserPresenter mUserPresenter;

    /**
     * The id is stored under "order_id", the key initViews reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("order_id", id);
        context.startActivity(intent);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("订单详情");
        mMenu = mToolbar.getMenu();

        mUserPresenter = new UserPresenter(this, new UserModel());

        // Falls back to 0 when the extra is absent, and 0 is then sent as the order id.
        mOrderId = getIntent().getIntExtra("order_id", 0);

        // Only the cancel request uses this value.
        mUid = UserHelper.getInstance().getUserId();

        // Retrying from the empty or error view only re-sends the query. This callback does not
        // switch back to the loading state.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                mUserPresenter.queryOrderInfo(mOrderId);
            }
        });

        // Loading is shown before the request, so the content appears only after a successful
        // load.
        MultiStateUtils.toLoading(msv);
        mMenu.setGroupVisible(0, false);

        mUserPresenter.queryOrderInfo(mOrderId);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            // NET_ORDER_INFO carries the order detail. NET_ORDER_CANCEL below carries the result
            // of a cancel.
            case RepositoryManager.NET_ORDER_INFO://订单详情
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onError(Throwable e) {
                        MultiStateUtils.toError(msv);
                        return super.onError(e);
                    }

                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        DataMWOrderPageEntity entity = result.getData();
                        mOrder = entity.getOrder();
                        // The price line reads "价格 ¥" followed by getAmount() turned into text by
                        // string concatenation, in sizes 12, 15 and 20. When getGoodsInfo() is
                        // null, the image, name and description keep their previous values.
                        if (mOrder != null) {
                            MWCourse course = mOrder.getGoodsInfo();
                            if (course != null) {
                                ImageLoader.loadFitCenter(OrderDetailsActivity.this, course.getImage(), mIvGoods, R.drawable.default_image_square);
                                mTvName.setText(course.getName());
                                mTvDes.setText(course.getDetail());
                            }

                            /*订单编号*/
                            mSTvOrderId.setSecondText(mOrder.getRequest_id());
                            /*订单时间*/
                            mSTvOrderTime.setSecondText(mOrder.getCreate_time());
                            /*支付时间*/
                            mSTvPayTime.setSecondText(mOrder.getPay_time());
                            /*支付金额*/
                            mSTvPrice.setSecondText(Spans.builder()
                                    .text("价格 ").size(12)
                                    .text("¥").size(15).style(TextStyle.BOLD)
                                    .text(mOrder.getAmount() + "").size(20).style(TextStyle.BOLD)
                                    .build());

                            /* 这些状态下隐藏取消订单菜单 */
                            int status = mOrder.getStatus();
                            // For these six status values group 0 is hidden. For any other status
                            // this code leaves the menu as it is.
                            if (status == -1 || status == 0 || status == 1 || status == 4 || status == 5 || status == 6) {
                                mMenu.setGroupVisible(0, false);
                            }

                            MultiStateUtils.toContent(msv);
                        } else {
                            MultiStateUtils.toError(msv);
                        }
                        // Returns true even for a null order, because the error state has already
                        // been set.
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // A failure code and a thrown error both end in the error state before the
                        // default handling runs.
                        MultiStateUtils.toError(msv);
                        return super.onFail(code, msg);
                    }
                });
                break;
            case RepositoryManager.NET_ORDER_CANCEL://取消订单
                // The dialog opened in onNormal is hidden first, so it closes whether the cancel
                // succeeds, fails or errors.
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        showProgressSuccess("取消订单成功");
                        // The event is posted, and the detail is queried again so the page shows
                        // the new status.
                        new OrderUpdateEvent().post();
                        mUserPresenter.queryOrderInfo(mOrderId);
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The menu item only asks for confirmation. The request itself is sent from
        // dialogClickListener.onNormal.
        if (i == R.id.action_order) {
            DialogUtils.showMyDialog(OrderDetailsActivity.this, "温馨提示", "是否确认取消此订单？", "取消订单", "否", dialogClickListener);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onNormal sends the cancel. onRed is empty, so choosing it sends nothing.
     */
    final DialogUtils.OnDialogClickListener dialogClickListener = new DialogUtils.OnDialogClickListener() {
        @Override
        public void onNormal() {
            showLoadingDialog();
            // Uses the current user id and the order id. The result comes back under request code
            // NET_ORDER_CANCEL.
            mUserPresenter.cancelOrderWithId(mUid, mOrderId);
        }

        @Override
        public void onRed() {

        }
    };
}
