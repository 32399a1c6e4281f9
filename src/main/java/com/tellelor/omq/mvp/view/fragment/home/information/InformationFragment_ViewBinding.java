/*
 * Binds the title text, tab strip and view pager of InformationFragment's layout into its fields
 * by id, and nulls them on unbind. Base bindings are set up before these and torn down after them,
 * and unbind may run only once.
 */
package com.tellelor.omq.mvp.view.fragment.home.information;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class InformationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InformationFragment target;

  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_infomation, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // The null check makes a repeated unbind fail with an explicit message instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTopTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
