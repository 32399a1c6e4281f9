/*
 * Binds OfflineVoucherListActivity's refresh list field to the rcl_container view, which by
 * default is looked up under the window's decor view; the lookup throws if the view is absent or
 * of another type. unbind clears the field, fails on a second call, and then lets the base binding
 * release its own views.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class OfflineVoucherListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineVoucherListActivity target;

  @UiThread
  public OfflineVoucherListActivity_ViewBinding(OfflineVoucherListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineVoucherListActivity_ViewBinding(OfflineVoucherListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    OfflineVoucherListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
