/*
 * Binds CouponDetailsActivity's annotated fields to views: the constructor finds each view by id
 * under the given root and assigns it to the activity. It also wires btn_to_use to onUseClick.
 * unbind clears those fields, removes the click listener and then calls the base class's unbind,
 * so it must run only once per binding.
 */
package com.tellelor.omq.mvp.view.activity.user.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class CouponDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CouponDetailsActivity target;

  private View viewBtnToUse;

  public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public CouponDetailsActivity_ViewBinding(final CouponDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTvUseTime'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mTvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'mTvRange'", TextView.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    // Kept as a plain View first so the same reference can be stored in viewBtnToUse and have its
    // listener removed in unbind.
    view = Utils.
        findRequiredView(source, R.id.btn_to_use,
        "field 'mTvToUse' and method 'onUseClick'");

    target.mTvToUse = Utils.castView(view,
        R.id.btn_to_use,
        "field 'mTvToUse'", SuperButton.class);

    viewBtnToUse = view;
    // Butter Knife's debouncing listener drops a click that arrives right after another one, so a
    // fast double tap calls onUseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseClick();
      }
    });
  }

  @Override
  public void unbind() {
    CouponDetailsActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mTvValue = null;
    target.mTvType = null;
    target.mTvId = null;
    target.mTvUseTime = null;
    target.mTvRule = null;
    target.mTvRange = null;
    target.mTvLimit = null;
    target.mTvToUse = null;

    viewBtnToUse.setOnClickListener(null);
    viewBtnToUse = null;

    // The base class is unbound last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
