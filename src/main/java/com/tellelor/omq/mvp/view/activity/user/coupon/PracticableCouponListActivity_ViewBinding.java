/*
 * Binds the activity's RefreshRecycleView field from the decor view, or from a given root, after
 * the base binding runs, and nulls it on unbind before the base binding clears its own views.
 */
package com.tellelor.omq.mvp.view.activity.user.coupon;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class PracticableCouponListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PracticableCouponListActivity target;

  public PracticableCouponListActivity_ViewBinding(PracticableCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticableCouponListActivity_ViewBinding(PracticableCouponListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view is not a
    // RefreshRecycleView.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    PracticableCouponListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
