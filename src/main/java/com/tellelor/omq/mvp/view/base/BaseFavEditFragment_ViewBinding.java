/*
 * Binds and clears the views of a BaseFavEditFragment. The constructor lets
 * BaseFragment_ViewBinding fill the shared empty layout, then looks up the list container as a
 * required RefreshRecycleView. unbind clears this class's field first, then the parent's, and
 * throws if it is called a second time.
 */
package com.tellelor.omq.mvp.view.base;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class BaseFavEditFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseFavEditFragment target;

  public BaseFavEditFragment_ViewBinding(BaseFavEditFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    BaseFavEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
