/*
 * Butter Knife binding that, once the base class has bound its own views, looks up the required
 * MultiStateView and RefreshRecycleView and assigns them to the fragment.
 */
package com.tellelor.omq.mvp.view.fragment.user.order;

import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class OrderListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // Unbinding may run only once: target is cleared first so a second call throws, then the view
    // fields are released before the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
