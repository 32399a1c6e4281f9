/*
 * Binds the phone-binding layout into LoginBindingFragment. The two input fields are stored on the
 * target; the get-code text and the complete button are stored and also wired to the target's
 * onClick through debounced listeners. unbind clears the four target fields, detaches both
 * listeners and calls the base unbind last; it throws if the binding was already cleared.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class LoginBindingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private LoginBindingFragment target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View tvGetCodeView;
  private View sbtnCompleteView;

  public LoginBindingFragment_ViewBinding(final LoginBindingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvSendCode'", TextView.class);
    tvGetCodeView = view;
    // Both listeners call the same onClick, which chooses its branch by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbtn_complete, "field 'mBtnComplete' and method 'onClick'");
    target.mBtnComplete = Utils.castView(view, R.id.sbtn_complete, "field 'mBtnComplete'", SuperButton.class);
    sbtnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginBindingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mBtnComplete = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    sbtnCompleteView.setOnClickListener(null);
    sbtnCompleteView = null;

    super.unbind();
  }
}
