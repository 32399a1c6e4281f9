/*
 * Binds QBRecordListFragment's two @BindView fields to views in the inflated layout, and clears
 * them again on unbind after the base fragment's bindings are handled.
 */
package com.tellelor.omq.mvp.view.fragment.user.qb;

import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class QBRecordListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QBRecordListFragment target;

  /**
   * Each lookup throws if its id is missing or the view has the wrong type, so the layout must
   * contain both views.
   */
  public QBRecordListFragment_ViewBinding(QBRecordListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    QBRecordListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
