/*
 * Binds the fragment's RefreshRecycleView from R.id.rcl_container when constructed and clears that
 * field on unbind, leaving the other bindings to BaseFragment_ViewBinding.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class MainHomeMultipleListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MainHomeMultipleListFragment target;

  public MainHomeMultipleListFragment_ViewBinding(MainHomeMultipleListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    MainHomeMultipleListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
