/*
 * Binds MyShippingAddressActivity's list view and its add button, whose debounced click calls the
 * activity's no-argument onClick. The button view is kept so unbind can remove its listener.
 * unbind throws if called twice and releases the superclass bindings last.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class MyShippingAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyShippingAddressActivity target;

  private View sbtnNewView;

  public MyShippingAddressActivity_ViewBinding(MyShippingAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShippingAddressActivity_ViewBinding(final MyShippingAddressActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with IllegalStateException if rv_data_container is missing or is not a
    // RefreshRecycleView.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    // The add button has a listener but no activity field, so the binding holds the only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.sbtn_new, "method 'onClick'");
    sbtnNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyShippingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    sbtnNewView.setOnClickListener(null);
    sbtnNewView = null;

    super.unbind();
  }
}
