/*
 * Connects the user main fragment's layout to its fields and sends clicks from eight views to the
 * fragment's single onClick method, using ButterKnife's Utils lookups. The constructor finds each
 * required view by id and casts it into the matching fragment field. For each clickable view it
 * also keeps its own reference, so the listener can be detached later. unbind works backwards: it
 * nulls the fragment's fields, removes every listener it attached, drops its own view references
 * and then lets the base binding clear its part. A second unbind call throws.
 */
package com.tellelor.omq.mvp.view.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; it stays set until unbind, and null afterwards marks the binding as
   * already cleared.
   */
  private UserMainFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners. Four of them
   * (vip, course, order, coupon) have no matching field in the fragment.
   */
  private View mCookbookView;

  private View mSettingView;

  private View mLoginRegisterView;

  private View mEditUserView;

  private View mVipView;

  private View mCourseView;

  private View mOrderView;

  private View mCouponView;

  public UserMainFragment_ViewBinding(final UserMainFragment target, View source) {
    // The base binding runs first, so the views bound by BaseFragment are in place before this
    // class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // A single lookup serves both the field and the listener, which is why the description names
    // the field and the method together.
    view = Utils.findRequiredView(source, R.id.iv_cookbook, "field 'mIvCookbook' and method 'onClick'");
    target.mIvCookbook = Utils.castView(view, R.id.iv_cookbook, "field 'mIvCookbook'", ImageView.class);
    mCookbookView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All clickable views share this one method, so onClick has to tell them apart from the
        // view it receives.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClick'");
    target.mIvSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    mSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'mTvLoginOrRegister' and method 'onClick'");
    target.mTvLoginOrRegister = Utils.castView(view, R.id.tv_login_register, "field 'mTvLoginOrRegister'", TextView.class);
    mLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRlMineInfo = Utils.findRequiredViewAsType(source, R.id.rl_mine_info, "field 'mRlMineInfo'", RelativeLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_user, "field 'mTvEditUser' and method 'onClick'");
    target.mTvEditUser = Utils.castView(view, R.id.tv_edit_user, "field 'mTvEditUser'", TextView.class);
    mEditUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_mine, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // These four rows only get a listener; nothing is assigned to the fragment for them.
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onClick'");
    mVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course, "method 'onClick'");
    mCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    mOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    mCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserMainFragment target = this.target;
    // Calling unbind again after the target was cleared fails here instead of hitting null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds views after its view hierarchy is
    // released.
    target.mRefreshLayout = null;
    target.mIvCookbook = null;
    target.mIvSetting = null;
    target.mTvTopTitle = null;
    target.mIvHead = null;
    target.mTvLoginOrRegister = null;
    target.mRlMineInfo = null;
    target.mTvName = null;
    target.mTvSign = null;
    target.mTvEditUser = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Each anonymous listener captures target, so detaching it also breaks the link from the view
    // back to the fragment.
    mCookbookView.setOnClickListener(null);
    mCookbookView = null;
    mSettingView.setOnClickListener(null);
    mSettingView = null;
    mLoginRegisterView.setOnClickListener(null);
    mLoginRegisterView = null;
    mEditUserView.setOnClickListener(null);
    mEditUserView = null;
    mVipView.setOnClickListener(null);
    mVipView = null;
    mCourseView.setOnClickListener(null);
    mCourseView = null;
    mOrderView.setOnClickListener(null);
    mOrderView = null;
    mCouponView.setOnClickListener(null);
    mCouponView = null;

    // The base binding is cleared last, reversing the order used in the constructor.
    super.unbind();
  }
}
