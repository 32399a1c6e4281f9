/*
 * Shows a read-only detail screen for one order that the caller passes in the launching Intent as
 * a Parcelable under the key "entity". launch builds and starts that Intent, and initViews reads
 * the order back and copies its fields into the TextViews that the companion binding class fills.
 * If the extra is missing, nothing is copied and every label keeps its layout text.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cyririo.repository.entity.MWOrder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity;

public class OfflineVoucherUsedDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_name)
    TextView mTvUserName;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv6)
    TextView mTvPayMoneyName;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_order_original)
    TextView mTvOrderOriginal;
    @BindView(R.id.tv_order_preferential)
    TextView mTvOrderPreferential;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;

    private MWOrder mOrderDetail;

    public static void launch(Context context, MWOrder data) {
        Intent i = new Intent(context, OfflineVoucherUsedDetailsActivity.class);
        // The key "entity" must match the one read in initViews, or the screen opens with no
        // order.
        i.putExtra("entity", data);
        context.startActivity(i);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("套餐详情");
        mOrderDetail = getIntent().getParcelableExtra("entity");
        // A missing or unparcelable extra yields null, so the screen stays on its default texts
        // instead of throwing.
        if (mOrderDetail != null) {
            mTvOrderName.setText(mOrderDetail.getGoods_name());
            mTvPayMoneyName.setText("实付款：");

            mTvUserName.setText(mOrderDetail.getBuyer_name());
            mTvOrderId.setText(mOrderDetail.getRequest_id());
            // Keeps only the first 16 characters of the creation time; a shorter string throws
            // StringIndexOutOfBoundsException and a null one throws NullPointerException.
            mTvOrderTime.setText(mOrderDetail.getCreate_time().substring(0, 16));
            // The original amount gets a "元" suffix, while the coupon and paid amounts below get a
            // "¥" prefix.
            mTvOrderOriginal.setText(mOrderDetail.getOrder_amount() + "元");
            mTvOrderPreferential.setText("¥" + mOrderDetail.getCoupon_amount());
            mTvPayMoney.setText("¥" + mOrderDetail.getAmount());

        }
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
    protected int attachLayoutRes() {
        return R.layout.activity_offline_voucher_used_details;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

}
