/*
 * Binds the RefreshRecycleView in the user video fragment's layout to its field after the base
 * binding runs; unbind clears that field and then calls the base unbind.
 */
package com.tellelor.omq.mvp.view.fragment.user;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class UserVideoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserVideoFragment target;

  public UserVideoFragment_ViewBinding(UserVideoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    UserVideoFragment target = this.target;
    // A second unbind call throws instead of clearing an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
