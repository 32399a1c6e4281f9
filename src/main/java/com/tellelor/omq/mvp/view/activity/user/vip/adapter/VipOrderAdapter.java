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

    /**
     * Binds nothing, so each row shows the item layout as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, MWOrder data) {

    }


}
