/*
 * Butter Knife binding that looks up rcl_container in the fragment's inflated view, assigns it to
 * mRefreshRecycleView, and sets that field back to null when unbound.
 */
package com.tellelor.omq.mvp.view.fragment.home.ranklist;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class RankListTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RankListTypeFragment target;

  public RankListTypeFragment_ViewBinding(RankListTypeFragment target, View source) {
    super(target, source);

    this.target = target;

    // This call throws if rcl_container is absent or has another type; the string names the field
    // in that error message.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    RankListTypeFragment target = this.target;
    // target is cleared after the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
