/*
 * Binds OnlineCoursePurchasedActivity's RefreshRecycleView (R.id.rcl_container) through
 * ButterKnife after the base binding has run. The root view defaults to the window's decor view.
 * unbind nulls the field and then calls the base unbind.
 */
package com.tellelor.omq.mvp.view.activity.user.online;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class OnlineCoursePurchasedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnlineCoursePurchasedActivity target;

  public OnlineCoursePurchasedActivity_ViewBinding(OnlineCoursePurchasedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlineCoursePurchasedActivity_ViewBinding(OnlineCoursePurchasedActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    OnlineCoursePurchasedActivity target = this.target;
    // The first unbind nulls target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
