/*
 * Fills and clears the empty layout field of any BaseFragment. The lookup is optional, so a layout
 * without R.id.empty_layout leaves mEmptyLayout null, which is why BaseFragment checks it before
 * use. unbind may run only once.
 */
package com.tellelor.omq.mvp.view.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.wiget.EmptyLayout;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
