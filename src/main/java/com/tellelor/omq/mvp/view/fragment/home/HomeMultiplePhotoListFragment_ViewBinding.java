/*
 * Generated ButterKnife binding that runs the base binding first and then puts the required
 * rcl_container view into the fragment's mRefreshRecycleView field; unbind clears that field
 * before handing off to the base unbind.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class HomeMultiplePhotoListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeMultiplePhotoListFragment target;

  public HomeMultiplePhotoListFragment_ViewBinding(HomeMultiplePhotoListFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    HomeMultiplePhotoListFragment target = this.target;
    // A second unbind fails fast here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
