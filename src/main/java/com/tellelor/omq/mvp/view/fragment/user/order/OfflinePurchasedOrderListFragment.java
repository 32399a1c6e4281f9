/*
 * Lists the user's offline course orders of goods type GOODS_TYPE_COURSE with pull-to-refresh and
 * paging, and lets each row cancel its order or open the feedback screen. initContentView wires up
 * the page manager and sends the first request. Refresh, load-more, an OfflneOrderEvent and a
 * successful cancel all call queryOfflineCourseOrderList, and each NET_USER_OFFLINE_COURSE_ORDER
 * result is reported to mPageManager. A cancel goes from showDeleteDialog to
 * cancelReservationOrder and then to the NET_OFFLINE_PAY_ORDER_CANCEL result, which reloads page
 * 1. The nested adapter turns each order's status and sell type into labels, colours and the
 * visibility of the cancel button.
 */
package com.tellelor.omq.mvp.view.fragment.user.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWOfflineCourse;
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
import com.tellelor.omq.mvp.event.OfflneOrderEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineFeedbackScoreActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 已购线下课程
 */
@Deprecated
public class OfflinePurchasedOrderListFragment extends BaseFragment {
    /**
     * Filled in by OfflinePurchasedOrderListFragment_ViewBinding from R.id.rv_data_container and
     * set back to null in its unbind.
     */
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Holds the order list and its page counter; every query below takes its page number from here
     * or uses 1, and every result is reported back through onDataLoadFinish.
     */
    private RefreshRecycleViewManager<MWOrder, BaseViewHolder, ReservationOrderRvAdapter> mPageManager;
    private UserPresenter mUserPresenter;
    /**
     * Id of the logged-in user, or 0 when UserHelper has no user; every order query and every
     * cancel request sends it.
     */
    private int mUid;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_offline_purchased_order_list;
    }

    /**
     * Left empty; the first page is requested at the end of initContentView instead.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // onOfflneOrderEvent is a @Subscribe handler, so it receives events only while this
        // fragment is registered on the event bus.
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mUserPresenter = new UserPresenter(this, new UserModel());

        MWUser user = UserHelper.getInstance().getUser();
        mUid = user != null ? user.getId() : 0;

        initContentView();
    }

    private void initContentView() {
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(10);
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWOrder, BaseViewHolder, ReservationOrderRvAdapter>() {
            @Override
            public ReservationOrderRvAdapter create(List<MWOrder> bean) {
                return new ReservationOrderRvAdapter(bean);
            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // Load-more asks for the next page from increasePages(); refresh and every other
                // reload in this class ask for page 1.
                mUserPresenter.queryOfflineCourseOrderList(MWOfflineCourse.GOODS_TYPE_COURSE, mUid, mPageManager.increasePages());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mUserPresenter.queryOfflineCourseOrderList(MWOfflineCourse.GOODS_TYPE_COURSE, mUid, 1);
            }
        });
        mPageManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's order is read from the adapter that raised the click.
                MWOrder mwOrder = (MWOrder) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        showDeleteDialog(mwOrder.getId());
                        break;
                    case R.id.tv_see_code:
                        int status = mwOrder.getStatus();
                        // Only orders with status 2 open OfflineFeedbackScoreActivity from
                        // tv_see_code; taps on rows with any other status are ignored.
                        if (status == 2)
                            OfflineFeedbackScoreActivity.launch(mContext, mwOrder, false);
                        break;
                }
            }
        });

        // This first page request must come after mPageManager is created above, because it reads
        // increasePages() from the manager.
        mUserPresenter.queryOfflineCourseOrderList(MWOfflineCourse.GOODS_TYPE_COURSE, mUid, mPageManager.increasePages());
    }

    @Subscribe
    public void onOfflneOrderEvent(OfflneOrderEvent offlneOrderEvent) {
        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mUserPresenter.queryOfflineCourseOrderList(MWOfflineCourse.GOODS_TYPE_COURSE, mUid, 1);
    }

    @Override
    public void onRequestResult(int taskcode, int resultcode, Result returnParam) {
        switch (taskcode) {
            case RepositoryManager.NET_USER_OFFLINE_COURSE_ORDER: {
                // Both task codes hide the loading dialog before handling the result, whether or
                // not a dialog is showing.
                hideLoadingDialog();
                handleRequestResult(resultcode, returnParam, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                        // A null or empty order list is reported as RESULT_NO_DATA rather than as
                        // an empty RESULT_DATA page.
                        List<MWOrder> orderlist = result.getData().getOrderlist();
                        if (orderlist != null && orderlist.size() > 0) {
                            mPageManager.onDataLoadFinish(orderlist, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int resultcode, String msg) {
                        // Result code 201 counts as an empty result and returns true; any other
                        // code is reported as RESULT_FAILED and returns false to
                        // handleRequestResult.
                        if (resultcode == 201) {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                            return false;
                        }
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        // The manager is told about the failure first, and then OnHandleResult's
                        // own onError supplies the return value.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(throwable);
                    }
                });
            }
            break;

            // Cancel result: on success it shows a toast, then a new loading dialog, and refreshes
            // page 1. The NET_USER_OFFLINE_COURSE_ORDER result later hides that dialog.
            case RepositoryManager.NET_OFFLINE_PAY_ORDER_CANCEL: {
                hideLoadingDialog();
                // Only onSuccess is overridden, so a failed cancel falls back to OnHandleResult's
                // default handling and the list is not reloaded.
                handleRequestResult(resultcode, returnParam, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
                        showLoadingDialog("更新中,请稍后~");
                        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        mUserPresenter.queryOfflineCourseOrderList(MWOfflineCourse.GOODS_TYPE_COURSE, mUid, 1);
                        return true;
                    }
                });
            }
            break;
        }
    }

    /**
     * oid is the id of the tapped order. Only the first action sends the cancel request; the
     * negative action just closes the dialog.
     */
    private void showDeleteDialog(int oid) {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("温馨提示")
                .setMessage("确定取消本订单？")
                .addAction("继续", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // This loading dialog stays until the NET_OFFLINE_PAY_ORDER_CANCEL result
                        // hides it.
                        showLoadingDialog("正在取消，请稍后~");
                        mUserPresenter.cancelReservationOrder(mUid, oid);
                        dialog.dismiss();
                    }
                })
                .addAction(0, "否", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Draws one MWOrder into an item_purchased_offline_course_order row, including its status text
     * and action buttons.
     */
    private static class ReservationOrderRvAdapter extends BaseQuickAdapter<MWOrder, BaseViewHolder> {

        public ReservationOrderRvAdapter(@Nullable List<MWOrder> data) {
            super(R.layout.item_purchased_offline_course_order, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWOrder item) {
            ImageView mImageIv = helper.getView(R.id.iv_goods);
            helper.setText(R.id.tv_order_time, item.getCreate_time());
            ImageLoader.loadFitCenter(mContext, item.getGoods_image(), mImageIv, R.drawable.default_image_square);

            helper.setText(R.id.tv_name, item.getGoods_name());//课程名
            helper.setText(R.id.tv_shop, item.getShop_name());
            helper.setText(R.id.tv_money, "价格：¥" + item.getOrder_amount());

            // The reservation time is cleared first. It is then set to the first 10 characters of
            // appointment_time only when the sell type is not GOODS_TYPE_PACKAGE and the time is
            // not empty, so package orders keep it blank.
            helper.setText(R.id.tv_reservation_time, "");
            if (!item.getSell_type().equals(MWOfflineCourse.GOODS_TYPE_PACKAGE)) {
                String time = item.getAppointment_time();//预约上课时间
                if (!TextUtils.isEmpty(time)) {
                    String substring = time.substring(0, 10);
                    helper.setText(R.id.tv_reservation_time, substring);
                }
            }

            int status = item.getStatus();//订单状态
            // Status sets the status text, its colour and the tv_see_code label. Statuses 0 and 1
            // use colorAppTextTheme, while 2, 3 and 4 use color_88. Only case 0 passes true to
            // setGone for tv_cancel; cases 1 to 4 pass false.
            switch (status) {
                case 0:  //待支付
                    helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.colorAppTextTheme));

                    helper.setText(R.id.tv_status, "待付款");
                    helper.setText(R.id.tv_see_code, "立即支付");

                    helper.setGone(R.id.tv_cancel, true);//取消预约按钮
                    break;
                case 1:  //购买成功
                    helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.colorAppTextTheme));

                    // Package and voucher orders are worded as a purchase; every other sell type
                    // is worded as a reservation with a code.
                    if (item.getSell_type().equals(MWOfflineCourse.GOODS_TYPE_PACKAGE) || item.getSell_type().equals(MWOfflineCourse.GOODS_TYPE_VOUCHER)) {
                        helper.setText(R.id.tv_status, "购买成功");
                        helper.setText(R.id.tv_see_code, "查看订单");

                    } else {
                        helper.setText(R.id.tv_status, "预约成功");
                        helper.setText(R.id.tv_see_code, "查看预约码");
                    }

                    helper.setGone(R.id.tv_cancel, false);//取消预约按钮
                    break;
                case 2:  //已完成服务
                    helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_88));
                    helper.setText(R.id.tv_status, "已完成服务");
                    helper.setText(R.id.tv_see_code, "立即评价");

                    helper.setGone(R.id.tv_cancel, false);//取消预约按钮
                    break;
                case 4:  //已取消
                    helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_88));
                    helper.setText(R.id.tv_status, "已取消");
                    helper.setText(R.id.tv_see_code, "已取消");

                    helper.setGone(R.id.tv_cancel, false);//取消预约按钮
                    break;
                case 3:    //已完成
                    helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_88));
                    helper.setText(R.id.tv_status, "已完成服务");
                    helper.setText(R.id.tv_see_code, "查看详情");

                    helper.setGone(R.id.tv_cancel, false);//取消预约按钮
                    break;
            }

            // Registering these child clicks is what sends tv_cancel and tv_see_code taps to the
            // listener set up in initContentView.
            helper.addOnClickListener(R.id.tv_cancel);
            helper.addOnClickListener(R.id.tv_see_code);

            helper.addOnClickListener(R.id.ll_content);
        }
    }
}
