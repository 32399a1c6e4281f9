/*
 * Binds the activation result screen's image, texts, panels and button to ActivationReslutActivity
 * fields. The bt_activation button's clicks go through a debouncing listener to onClick. unbind
 * clears the fields, then removes that listener, and is allowed only once.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

/**
 * 激活结果
 */
public class ActivationReslutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivationReslutActivity target;

  /**
   * Held separately so unbind can still reach the button after target.mActivationBtn is nulled.
   */
  private View mActivationBtnView;

  public ActivationReslutActivity_ViewBinding(ActivationReslutActivity target) {
    // Looks up views from the decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ActivationReslutActivity_ViewBinding(final ActivationReslutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mStateIv = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mStateIv'", ImageView.class);
    target.mCardTv = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mCardTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTv'", TextView.class);
    // The button is needed both as the mActivationBtn field and for onClick, so it is found once
    // and reused for both.
    view = Utils.findRequiredView(source, R.id.bt_activation, "field 'mActivationBtn' and method 'onClick'");
    target.mActivationBtn = Utils.castView(view, R.id.bt_activation, "field 'mActivationBtn'", Button.class);
    mActivationBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so finish is not called twice in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSuccessLl = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'mSuccessLl'", LinearLayout.class);
    target.mErrorLl = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mErrorLl'", LinearLayout.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mErrorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivationReslutActivity target = this.target;
    // Guards against double unbind: target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateIv = null;
    target.mCardTv = null;
    target.mDateTv = null;
    target.mActivationBtn = null;
    target.mSuccessLl = null;
    target.mErrorLl = null;
    target.mErrorTv = null;

    // Removing the listener breaks the button's reference back to the activity through target.
    mActivationBtnView.setOnClickListener(null);
    mActivationBtnView = null;

    // The base class clears its own bindings last, after this class's fields and listener.
    super.unbind();
  }
}
