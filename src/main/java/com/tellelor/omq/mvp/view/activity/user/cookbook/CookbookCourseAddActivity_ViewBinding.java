/*
 * Binds CookbookCourseAddActivity's views through ButterKnife: it fills mRefreshRecycleView and
 * routes clicks on the complete button to the activity's onClick, keeping that view so unbind can
 * detach its listener. unbind clears the target reference, the bound field and the listener, then
 * lets the base binding clean up.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class CookbookCourseAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CookbookCourseAddActivity target;

  private View mTvCompleteView;

  public CookbookCourseAddActivity_ViewBinding(CookbookCourseAddActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CookbookCourseAddActivity_ViewBinding(final CookbookCourseAddActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws with the given description if rv_data_container is missing or not a
    // RefreshRecycleView.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    mTvCompleteView = view;
    // ButterKnife's debouncing listener drops a second click posted in the same frame, so one tap
    // sends a single add request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CookbookCourseAddActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    mTvCompleteView.setOnClickListener(null);
    mTvCompleteView = null;

    super.unbind();
  }
}
