/*
 * Wires the search icon of `CourseListActivity` to its `onClick` method and removes that wiring
 * again on `unbind`. The constructor must run after the layout is set so that the view lookup
 * succeeds.
 */
package com.tellelor.omq.mvp.view.activity.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class CourseListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseListActivity target;

  private View view7f0a0348;

  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // `findRequiredView` throws when `iv_search` is missing from the layout. The description
    // string is only used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view7f0a0348 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so repeated taps do
    // not start several search screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // `target` doubles as the bound flag, so a second `unbind` call fails here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a0348.setOnClickListener(null);
    view7f0a0348 = null;

    super.unbind();
  }
}
