/*
 * Connects UpdateBindingPhoneFragment to its layout. The constructor looks up the number field,
 * the code field, the get-code view and the bind button by id, writes them into the fragment's
 * fields, and sends clicks on the last two to the fragment's onClick. unbind undoes every step and
 * can run only once, since it clears target and rejects a second call.
 */
package com.tellelor.omq.mvp.view.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class UpdateBindingPhoneFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UpdateBindingPhoneFragment target;

  private View mTvGetCodeView;
  private View mBtnBindingView;

  public UpdateBindingPhoneFragment_ViewBinding(final UpdateBindingPhoneFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when its id is missing or has the wrong view type, rather than
    // leaving the field null.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    mTvGetCodeView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not send two sign or bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding, "field 'mBtnBinding' and method 'onClick'");
    target.mBtnBinding = Utils.castView(view, R.id.btn_binding, "field 'mBtnBinding'", SuperButton.class);
    mBtnBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateBindingPhoneFragment target = this.target;
    // target is cleared on the first call, so this rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mBtnBinding = null;

    // The listeners capture the fragment, so they are removed to stop the views from keeping it
    // reachable after unbinding.
    mTvGetCodeView.setOnClickListener(null);
    mTvGetCodeView = null;
    mBtnBindingView.setOnClickListener(null);
    mBtnBindingView = null;

    super.unbind();
  }
}
