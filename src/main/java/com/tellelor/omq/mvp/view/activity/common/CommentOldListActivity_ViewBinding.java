/*
 * Binds CommentOldListActivity's RefreshRecycleView field to the view with id rcl_container,
 * searching the window's decor view or a given root. unbind clears that field and then the base
 * class's bindings.
 */
package com.tellelor.omq.mvp.view.activity.common;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class CommentOldListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommentOldListActivity target;

  @UiThread
  public CommentOldListActivity_ViewBinding(CommentOldListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentOldListActivity_ViewBinding(CommentOldListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    CommentOldListActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
