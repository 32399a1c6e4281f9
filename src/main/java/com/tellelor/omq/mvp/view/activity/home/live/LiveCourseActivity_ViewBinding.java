/*
 * Assigns the recycler container view to LiveCourseActivity's field on construction and clears it
 * on unbind. The one-argument constructor uses the window's decor view as the lookup root.
 */
package com.tellelor.omq.mvp.view.activity.home.live;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class LiveCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LiveCourseActivity target;

  public LiveCourseActivity_ViewBinding(LiveCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCourseActivity_ViewBinding(LiveCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    LiveCourseActivity target = this.target;
    // Unbinding works only once. A second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
