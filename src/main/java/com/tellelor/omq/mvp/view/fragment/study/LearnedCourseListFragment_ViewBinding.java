/*
 * Connects LearnedCourseListFragment to its layout. The constructor finds the RefreshRecycleView
 * and the MultiStateView by id and stores them in the fragment's fields, failing if either is
 * absent or of the wrong type. unbind clears both fields, then clears the base bindings, and
 * throws if it is called a second time.
 */
package com.tellelor.omq.mvp.view.fragment.study;

import android.view.View;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class LearnedCourseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LearnedCourseListFragment target;

  public LearnedCourseListFragment_ViewBinding(LearnedCourseListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    LearnedCourseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;
    target.msv = null;

    super.unbind();
  }
}
