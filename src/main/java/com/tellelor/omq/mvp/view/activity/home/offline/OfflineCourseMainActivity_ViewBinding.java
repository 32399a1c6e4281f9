/*
 * Connects OfflineCourseMainActivity's two tab TextViews and its ViewPager to their fields with
 * ButterKnife, sends clicks on four views to onMenuClick, and resolves the two tab colors into int
 * fields. unbind detaches the listeners and nulls the view fields, and a second call throws.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class OfflineCourseMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineCourseMainActivity target;

  private View tvCourseView;

  private View tvVoucherView;

  private View ivBackView;

  private View ivMoreMenuView;

  /**
   * Binding against the decor view makes the lookups search the whole activity window.
   */
  public OfflineCourseMainActivity_ViewBinding(OfflineCourseMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflineCourseMainActivity_ViewBinding(final OfflineCourseMainActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The two tab views are both fields and click targets, so each is found as a View, cast, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'mTvCourse' and method 'onMenuClick'");
    target.mTvCourse = Utils.castView(view, R.id.tv_course, "field 'mTvCourse'", TextView.class);
    tvCourseView = view;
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
    // The ViewPager is only stored in a field; page changes are handled by the activity's own
    // listener.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The back and more-menu views get only a click handler and are kept here only so that unbind
    // can remove it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onMenuClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_menu, "method 'onMenuClick'");
    ivMoreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    // The colors come from source's context as plain ints. unbind does not reset them because they
    // hold no view.
    Context context = source.getContext();
    target.white_bbbbbb = ContextCompat.getColor(context, R.color.color_bb);
    target.white_000000 = ContextCompat.getColor(context, R.color.color_00);
  }

  @Override
  public void unbind() {
    OfflineCourseMainActivity target = this.target;
    // A repeated unbind throws, because this.target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCourse = null;
    target.mTvVoucher = null;
    target.mViewPager = null;

    // The listeners refer to target, so detaching them keeps these views from holding the activity
    // after unbind.
    tvCourseView.setOnClickListener(null);
    tvCourseView = null;
    tvVoucherView.setOnClickListener(null);
    tvVoucherView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreMenuView.setOnClickListener(null);
    ivMoreMenuView = null;

    super.unbind();
  }
}
