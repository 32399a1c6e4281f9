/*
 * Binds VipOrderListFragment's one @BindView field to the list view in the inflated layout, and
 * clears it again on unbind before the base bindings are released.
 */
package com.tellelor.omq.mvp.view.fragment.user.vip;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class VipOrderListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VipOrderListFragment target;

  public VipOrderListFragment_ViewBinding(VipOrderListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no rcl_container or that view is not a RefreshRecycleView.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    VipOrderListFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
