/*
 * Connects HomeMultiple2ListFragment to its layout. The constructor looks up rcl_container in the
 * source view and stores it in the fragment's list field, and it fails if the view is missing or
 * of another type. unbind clears that field and the stored target, then runs the base unbinding; a
 * second call throws IllegalStateException.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

/**
 * HomeMultiple2ListFragment view binding
 */
public class HomeMultiple2ListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeMultiple2ListFragment target;

  @UiThread
  public HomeMultiple2ListFragment_ViewBinding(HomeMultiple2ListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    HomeMultiple2ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
