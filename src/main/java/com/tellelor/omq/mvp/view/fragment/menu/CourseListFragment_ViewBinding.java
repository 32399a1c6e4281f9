/*
 * Assigns CourseListFragment's mRefreshRecycleView from the rv_data_container view in the inflated
 * layout and clears it on unbind. It chains to BaseFragment_ViewBinding so the base fragment's own
 * bindings are set and cleared too.
 */
package com.tellelor.omq.mvp.view.fragment.menu;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class CourseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseListFragment target;

  public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout lacks rv_data_container or if that view is not a
    // RefreshRecycleView.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    CourseListFragment target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
