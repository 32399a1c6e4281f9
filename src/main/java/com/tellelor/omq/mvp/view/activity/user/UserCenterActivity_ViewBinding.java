/*
 * Uses the ButterKnife library to attach UserCenterActivity's annotated view fields to views from
 * its layout by id, and sends taps on the follow button to the activity's onClick. The
 * required-view lookups throw if an id is missing from the layout, so the layout must contain
 * every bound id. unbind undoes all of this once, in reverse.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserCenterActivity target;

  private View tvFocusView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_taste, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvHead'", CircleImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'mTvNickName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    // The follow button is looked up once and serves as both the mTvFocus field and the click
    // source. It is also kept in tvFocusView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onClick'");
    target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
    tvFocusView = view;
    // The debouncing listener filters rapid repeated clicks before onClick runs; the activity adds
    // its own 1000 ms check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFocusNum = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'mTvFocusNum'", TextView.class);
    target.mTvPriseNum = Utils.findRequiredViewAsType(source, R.id.tv_prise_num, "field 'mTvPriseNum'", TextView.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    // The target is cleared before the fields, so calling unbind a second time fails fast instead
    // of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvHead = null;
    target.mTvNickName = null;
    target.mTvSex = null;
    target.mTvClass = null;
    target.mTvFocus = null;
    target.mTvFocusNum = null;
    target.mTvPriseNum = null;
    target.mTvFansNum = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;

    super.unbind();
  }
}
