/*
 * Binds MessegeMainActivity's tab strip and pager through ButterKnife. The constructor lets the
 * base binding run first, then finds R.id.stl_messege and R.id.vp in the given root (the window's
 * decor view when none is passed) and stores them in the activity. unbind nulls those two fields
 * before calling the base unbind.
 */
package com.tellelor.omq.mvp.view.activity.user.messege;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class MessegeMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessegeMainActivity target;

  public MessegeMainActivity_ViewBinding(MessegeMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessegeMainActivity_ViewBinding(MessegeMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_messege, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessegeMainActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
