/*
 * Binds MyCouponActivity's dropdown menu, sliding tab layout and view pager after the base class
 * binds its own views, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as the lookup root.
 */
package com.tellelor.omq.mvp.view.activity.user.coupon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.zc.common.widget.dropdownmenu.DropdownMenu;

public class MyCouponActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mDropdownMenu = Utils.findRequiredViewAsType(source, R.id.dropdown_menu, "field 'mDropdownMenu'", DropdownMenu.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_coupon, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind call finds target already null and fails here rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropdownMenu = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
