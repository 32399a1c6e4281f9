/*
 * Binds the tab strip and the pager of VipOrderListActivity by view id. A missing id fails with an
 * error that names the field, and unbind clears both fields again.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class VipOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VipOrderListActivity target;

  @UiThread
  public VipOrderListActivity_ViewBinding(VipOrderListActivity target) {
    // With only the activity given, the views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipOrderListActivity_ViewBinding(VipOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_coupon, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VipOrderListActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
