/*
 * Binds TopicHomeActivity's list view from the layout on top of the base activity bindings, and
 * clears it again on unbind. The one-argument constructor searches the window's decor view. unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.tellelor.omq.mvp.view.activity.home.topic;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class TopicHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TopicHomeActivity target;

  public TopicHomeActivity_ViewBinding(TopicHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicHomeActivity_ViewBinding(TopicHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when rv_data_container is missing or is not a RefreshRecycleView.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    TopicHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
