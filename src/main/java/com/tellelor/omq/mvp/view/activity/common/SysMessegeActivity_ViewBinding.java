/*
 * Binds SysMessegeActivity's RefreshRecycleView field to the view with id rcl_container, searching
 * the decor view or a given root. unbind nulls the field, throws IllegalStateException if called
 * twice, and then runs the base unbind.
 */
package com.tellelor.omq.mvp.view.activity.common;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class SysMessegeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SysMessegeActivity target;

  @UiThread
  public SysMessegeActivity_ViewBinding(SysMessegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysMessegeActivity_ViewBinding(SysMessegeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    SysMessegeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
