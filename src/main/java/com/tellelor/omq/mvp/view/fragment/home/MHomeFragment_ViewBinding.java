/*
 * Generated ButterKnife binding for MHomeFragment. The constructor first runs the base binding,
 * then looks up the two tab labels and the pager as required views, and resolves the two tab
 * colors from resources. It also routes clicks on both labels and the more-menu icon to
 * onMenuClick through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class MHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MHomeFragment target;

  /**
   * Kept so unbind can remove the click listeners; the more-menu icon has no fragment field of its
   * own.
   */
  private View tvCourseView;
  private View tvVoucherView;
  private View ivMoreMenuView;

  public MHomeFragment_ViewBinding(final MHomeFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'mTvCourse' and method 'onMenuClick'");
    target.mTvCourse = Utils.castView(view, R.id.tv_course, "field 'mTvCourse'", TextView.class);
    tvCourseView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat taps before
    // calling onMenuClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voucher, "field 'mTvVoucher' and method 'onMenuClick'");
    target.mTvVoucher = Utils.castView(view, R.id.tv_voucher, "field 'mTvVoucher'", TextView.class);
    tvVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_more_menu, "method 'onMenuClick'");
    ivMoreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });

    // Colors are resolved once here with the source view's context, not on each tab change.
    Context context = source.getContext();
    target.white_bbbbbb = ContextCompat.getColor(context, R.color.color_bb);
    target.white_000000 = ContextCompat.getColor(context, R.color.color_00);
  }

  @Override
  public void unbind() {
    MHomeFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCourse = null;
    target.mTvVoucher = null;
    target.mViewPager = null;

    // Removing the listeners stops clicks on still-attached views from reaching a fragment whose
    // fields are cleared.
    tvCourseView.setOnClickListener(null);
    tvCourseView = null;
    tvVoucherView.setOnClickListener(null);
    tvVoucherView = null;
    ivMoreMenuView.setOnClickListener(null);
    ivMoreMenuView = null;

    super.unbind();
  }
}
