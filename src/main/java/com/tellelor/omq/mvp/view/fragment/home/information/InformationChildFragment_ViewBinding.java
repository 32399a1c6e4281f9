/*
 * Looks up the recycler view for InformationChildFragment by id at binding time and clears it on
 * unbind. The base class binds first and unbinds last, and a second unbind throws because the
 * target is already null.
 */
package com.tellelor.omq.mvp.view.fragment.home.information;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class InformationChildFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InformationChildFragment target;

  public InformationChildFragment_ViewBinding(InformationChildFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws at binding time if the layout lacks this id or the view is not a RefreshRecycleView.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    InformationChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
