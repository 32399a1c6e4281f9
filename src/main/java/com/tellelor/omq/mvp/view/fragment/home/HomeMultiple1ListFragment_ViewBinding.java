/*
 * Butter Knife binding that fills HomeMultiple1ListFragment's list view from the inflated layout
 * and clears it on unbind.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class HomeMultiple1ListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeMultiple1ListFragment target;

  public HomeMultiple1ListFragment_ViewBinding(HomeMultiple1ListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if rcl_container is missing or is not a RefreshRecycleView.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    HomeMultiple1ListFragment target = this.target;
    // Only one unbind is allowed; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
