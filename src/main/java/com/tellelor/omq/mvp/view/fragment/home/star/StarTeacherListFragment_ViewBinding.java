/*
 * Binds StarTeacherListFragment to its layout. The constructor runs the base binding, then looks
 * up rcl_container as a RefreshRecycleView and stores it in the fragment's field. unbind releases
 * that field and then delegates to the base class.
 */
package com.tellelor.omq.mvp.view.fragment.home.star;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class StarTeacherListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StarTeacherListFragment target;

  public StarTeacherListFragment_ViewBinding(StarTeacherListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    StarTeacherListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
