/*
 * Wires the views a UserCardFragment needs. The superclass constructor binds the optional empty
 * layout, then the list container is looked up as a required RefreshRecycleView, which fails if
 * the layout lacks it. unbind clears this field before handing off to the superclass, and throws
 * if it is called twice.
 */
package com.tellelor.omq.mvp.view.fragment.card;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class UserCardFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserCardFragment target;

  public UserCardFragment_ViewBinding(UserCardFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    UserCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
