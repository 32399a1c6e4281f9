/*
 * Connects the fragment's list field to its view in the inflated layout, and clears that field
 * again when the binding is released.
 */
package com.tellelor.omq.mvp.view.fragment.home.course;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class PackageCourseCatalogFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PackageCourseCatalogFragment target;

  public PackageCourseCatalogFragment_ViewBinding(PackageCourseCatalogFragment target, View view) {
    super(target, view);
    this.target = target;

    // Fails at bind time if the layout has no rcl_container of this type.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(view, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    PackageCourseCatalogFragment target = this.target;
    // A second unbind is rejected because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
