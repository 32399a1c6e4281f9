/*
 * Binds the password field, name label and unbind button of RemoveBindingActivity, and sends
 * button clicks to its onClick through a debounced listener. unbind nulls these fields, detaches
 * the listener and throws if it is called a second time.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class RemoveBindingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RemoveBindingActivity target;

  private View unbindingView;

  public RemoveBindingActivity_ViewBinding(RemoveBindingActivity target) {
    // With no root given, lookups use the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RemoveBindingActivity_ViewBinding(RemoveBindingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The button is found once and then cast, so one View fills the mBtnUnBinding field and
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.btn_unbinding, "field 'mBtnUnBinding' and method 'onClick'");
    target.mBtnUnBinding = Utils.castView(view, R.id.btn_unbinding, "field 'mBtnUnBinding'", SuperButton.class);
    unbindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemoveBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mTvName = null;
    target.mBtnUnBinding = null;

    // The kept reference lets the listener be removed after the activity's field has been nulled.
    unbindingView.setOnClickListener(null);
    unbindingView = null;

    super.unbind();
  }
}
