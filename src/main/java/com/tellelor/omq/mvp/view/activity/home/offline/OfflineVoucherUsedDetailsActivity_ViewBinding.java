/*
 * Looks up each view that the activity marks with @BindView inside a root view and stores it in
 * the activity's fields, then nulls those fields again on unbind. The one-argument constructor
 * uses the window's decor view as the root. The two-argument constructor first lets the superclass
 * bind the base activity's own views. unbind works only once: it detaches the target, clears this
 * class's fields and then hands off to the superclass.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class OfflineVoucherUsedDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OfflineVoucherUsedDetailsActivity target;

    public OfflineVoucherUsedDetailsActivity_ViewBinding(OfflineVoucherUsedDetailsActivity target) {
        // The decor view is the top of the window's view tree, so every ID in the content layout
        // can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public OfflineVoucherUsedDetailsActivity_ViewBinding(OfflineVoucherUsedDetailsActivity target,
                                                         View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an error that names the quoted field when the ID is
        // absent or the view is not a TextView, so layout and fields must stay in step.
        target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvUserName'", TextView.class);
        target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
        // The layout ID tv6 feeds the paid-amount label field, so the ID and the field name do not
        // match.
        target.mTvPayMoneyName = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'mTvPayMoneyName'", TextView.class);
        target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
        target.mTvOrderOriginal = Utils.findRequiredViewAsType(source, R.id.tv_order_original, "field 'mTvOrderOriginal'", TextView.class);
        target.mTvOrderPreferential = Utils.findRequiredViewAsType(source, R.id.tv_order_preferential, "field 'mTvOrderPreferential'", TextView.class);
        target.mTvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        OfflineVoucherUsedDetailsActivity target = this.target;
        // A second unbind fails fast instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOrderName = null;
        target.mTvUserName = null;
        target.mTvOrderId = null;
        target.mTvPayMoneyName = null;
        target.mTvOrderTime = null;
        target.mTvOrderOriginal = null;
        target.mTvOrderPreferential = null;
        target.mTvPayWay = null;
        target.mTvPayMoney = null;

        // The superclass clears its own bindings last, after this subclass's fields are released.
        super.unbind();
    }
}
