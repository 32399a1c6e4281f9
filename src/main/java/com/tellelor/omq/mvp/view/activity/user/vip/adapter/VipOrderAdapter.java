package com.tellelor.omq.mvp.view.activity.user.vip.adapter;

import com.cyririo.repository.entity.MWOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

import java.util.List;

/**
 * Description：VIP 订单
 */
@Deprecated
public class VipOrderAdapter extends BaseQuickAdapter<MWOrder, BaseViewHolder> {

    public VipOrderAdapter(List<MWOrder> data) {
        super(R.layout.item_vip_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWOrder data) {
        helper.setText(R.id.tv_name, data.getGoods_name());
        helper.setText(R.id.tv_price, "价格：¥" + data.getAmount());
        helper.setText(R.id.tv_order_time, data.getCreate_time());
        // 0 awaits payment, 1 is paid, 2 is cancelled; only an unpaid order can be cancelled or paid.
        boolean unpaid = data.getStatus() == 0;
        helper.setText(R.id.tv_status, unpaid ? "待付款" : data.getStatus() == 1 ? "支付成功" : "已取消");
        helper.setGone(R.id.tv_cancel, unpaid);
        helper.setGone(R.id.btn_pay, unpaid);
        // Taps on the two buttons are reported through the child-click listener.
        helper.addOnClickListener(R.id.tv_cancel);
        helper.addOnClickListener(R.id.btn_pay);
    }


}
