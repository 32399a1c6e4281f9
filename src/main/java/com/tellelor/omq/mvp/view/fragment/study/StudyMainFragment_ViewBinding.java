/*
 * Connects StudyMainFragment's annotated fields and click handler to the views of its inflated
 * layout, and later releases them. The constructor looks up each id in source, casts it to the
 * field's type and stores it on the target; the three clickable views also get a debouncing
 * listener that forwards to target.onClick. unbind reverses this and may run only once, since a
 * second call finds target null and throws.
 */
package com.tellelor.omq.mvp.view.fragment.study;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudyMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept only so unbind can clear the target's fields; it is null once unbind has run.
   */
  private StudyMainFragment target;

  /**
   * The clickable views are held separately so unbind can detach their listeners.
   */
  private View ivUserView;

  private View tvLoginRegisterView;

  private View rlUserInfoView;

  public StudyMainFragment_ViewBinding(final StudyMainFragment target, View source) {
    // The superclass binds its own views first; unbind releases them last.
    super(target, source);

    this.target = target;

    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    View view;
    // Required lookup: a missing id fails here with a message naming both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_user, "field 'mIvHead'", CircleImageView.class);
    ivUserView = view;
    // The debouncing listener ignores further taps that arrive in quick succession, so one tap
    // cannot start the login or editor screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'mTvLoginOrRegister' and method 'onClick'");
    target.mTvLoginOrRegister = Utils.castView(view, R.id.tv_login_register, "field 'mTvLoginOrRegister'", TextView.class);
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'mRlUserInfo' and method 'onClick'");
    target.mRlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StudyMainFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTopTitle = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvLoginOrRegister = null;
    target.mRlUserInfo = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the views' references to the fragment, so a destroyed view no
    // longer holds it in memory.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;

    super.unbind();
  }
}
