/*
 * Connects SplashActivity's two views. It looks up iv_bg and btn_jump in the source view, assigns
 * them to mIvSplash and mBtnJump, and sends clicks on both through debouncing listeners to
 * onViewClicked. unbind undoes this by clearing the fields and listeners, and it throws if called
 * a second time.
 */
package com.tellelor.omq.mvp.view.activity.splash;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  /**
   * The view fields are kept only so unbind can detach their listeners.
   */
  private View view2131362525;

  private View view2131362105;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'mIvSplash' and method 'onViewClicked'");
    target.mIvSplash = Utils.castView(view, R.id.iv_bg, "field 'mIvSplash'", ImageView.class);
    view2131362525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'mBtnJump' and method 'onViewClicked'");
    target.mBtnJump = Utils.castView(view, R.id.btn_jump, "field 'mBtnJump'", Button.class);
    view2131362105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target here turns a second unbind call into this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSplash = null;
    target.mBtnJump = null;

    view2131362525.setOnClickListener(null);
    view2131362525 = null;
    view2131362105.setOnClickListener(null);
    view2131362105 = null;

    super.unbind();
  }
}
