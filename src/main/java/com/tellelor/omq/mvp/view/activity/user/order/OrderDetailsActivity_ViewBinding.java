/*
 * Binds OrderDetailsActivity's eight views through ButterKnife: the MultiStateView, the goods
 * image, the name and description texts, and four SeparatedTextview rows for order number, order
 * time, pay time and price. The base binding runs first. The views are then looked up in the given
 * root, which defaults to the window's decor view, and stored in the activity's fields. unbind
 * nulls the same eight fields and then calls the base unbind.
 */
package com.tellelor.omq.mvp.view.activity.user.order;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.zc.common.view.SeparatedTextview;

public class OrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderDetailsActivity target;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup names the field it fills, so a view that is missing from the layout or has the
    // wrong type fails here with that field's name.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mSTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mSTvOrderId'", SeparatedTextview.class);
    target.mSTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mSTvOrderTime'", SeparatedTextview.class);
    target.mSTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mSTvPayTime'", SeparatedTextview.class);
    target.mSTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mSTvPrice'", SeparatedTextview.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mIvGoods = null;
    target.mTvName = null;
    target.mTvDes = null;
    target.mSTvOrderId = null;
    target.mSTvOrderTime = null;
    target.mSTvPayTime = null;
    target.mSTvPrice = null;

    super.unbind();
  }
}
