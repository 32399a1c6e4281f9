/*
 * Attaches OfflinePurchasedOrderListFragment's list view. The constructor finds
 * R.id.rv_data_container in the source view as a RefreshRecycleView, failing if the view is
 * absent, and unbind clears mRefreshRecycleView before the base binding unbinds.
 */
package com.tellelor.omq.mvp.view.fragment.user.order;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class OfflinePurchasedOrderListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OfflinePurchasedOrderListFragment target;

  @UiThread
  public OfflinePurchasedOrderListFragment_ViewBinding(OfflinePurchasedOrderListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    OfflinePurchasedOrderListFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
