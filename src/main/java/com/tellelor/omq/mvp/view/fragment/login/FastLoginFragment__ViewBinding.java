/*
 * Looks up the fast-login layout's views in a source view, stores them in the FastLoginFragment_
 * target's fields, and wires clicks on eight of those views to the target's single onClick method
 * through debounced listeners. The constructor does all lookups and wiring after the base binding
 * has run with the same target and source. unbind undoes this in layers: it clears the target's
 * fields, then detaches and drops the eight listener views, then calls the base unbind. The target
 * reference doubles as the bound flag, so unbind may run only once per binding.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.InputCodeLayout;
import com.tellelor.omq.mvp.view.wiget.InputMethodLayout;

public class FastLoginFragment__ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind nulls it first and throws if it is already
   * null.
   */
  private FastLoginFragment_ target;

  /**
   * Each click source is kept here so unbind can remove its listener; tv_account_login,
   * iconWechat, iconQQ and iconWeibo have no field on the target, so these fields are the only
   * references to them.
   */
  private View ivCleanView;
  private View tvResendView;
  private View sbtnGetCodeView;
  private View iconHuaweiView;
  private View tvAccountLoginView;
  private View iconWechatView;
  private View iconQqView;
  private View iconWeiboView;

  public FastLoginFragment__ViewBinding(final FastLoginFragment_ target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the quoted field or method when the id is
    // absent from source or the view has another type, so a layout that drops one of these ids
    // fails at bind time.
    target.mRlRootView = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRlRootView'", InputMethodLayout.class);
    target.mLlLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'mLlLogo'", LinearLayout.class);
    target.mLlInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'mLlInput'", LinearLayout.class);
    target.mLlInputCode = Utils.findRequiredViewAsType(source, R.id.ll_input_code, "field 'mLlInputCode'", LinearLayout.class);
    target.mLlInputBottom = Utils.findRequiredViewAsType(source, R.id.ll_input_bottom, "field 'mLlInputBottom'", LinearLayout.class);
    View view;
    // The view is looked up once and then cast, because the same view is both stored in a target
    // field and used as a click source.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'mIvClean' and method 'onClick'");
    target.mIvClean = Utils.castView(view, R.id.iv_clean, "field 'mIvClean'", ImageView.class);
    ivCleanView = view;
    // Every listener forwards to the same target.onClick, which must tell the sources apart by the
    // clicked view it receives; the debouncing base filters rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_CodePhone, "field 'mTvCodePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'mTvResend' and method 'onClick'");
    target.mTvResend = Utils.castView(view, R.id.tv_resend, "field 'mTvResend'", TextView.class);
    tvResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sbtn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = Utils.castView(view, R.id.sbtn_get_code, "field 'mBtnGetCode'", SuperButton.class);
    sbtnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconHuaWei, "field 'mIvHuawei' and method 'onClick'");
    target.mIvHuawei = Utils.castView(view, R.id.iconHuaWei, "field 'mIvHuawei'", ImageView.class);
    iconHuaweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputCodeLayout = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCodeLayout'", InputCodeLayout.class);
    // Listener only: this view and the three after it are not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_account_login, "method 'onClick'");
    tvAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconWechat, "method 'onClick'");
    iconWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconQQ, "method 'onClick'");
    iconQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iconWeibo, "method 'onClick'");
    iconWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FastLoginFragment_ target = this.target;
    // A second unbind on the same binding throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRootView = null;
    target.mLlLogo = null;
    target.mLlInput = null;
    target.mLlInputCode = null;
    target.mLlInputBottom = null;
    target.mIvClean = null;
    target.mTvCodePhone = null;
    target.mTvResend = null;
    target.mEtPhone = null;
    target.mBtnGetCode = null;
    target.mIvHuawei = null;
    target.mInputCodeLayout = null;

    // Removing each listener drops the views' references to the anonymous listeners, which hold
    // the target fragment.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;
    sbtnGetCodeView.setOnClickListener(null);
    sbtnGetCodeView = null;
    iconHuaweiView.setOnClickListener(null);
    iconHuaweiView = null;
    tvAccountLoginView.setOnClickListener(null);
    tvAccountLoginView = null;
    iconWechatView.setOnClickListener(null);
    iconWechatView = null;
    iconQqView.setOnClickListener(null);
    iconQqView = null;
    iconWeiboView.setOnClickListener(null);
    iconWeiboView = null;

    // The base unbind runs last, after this class's own fields are released.
    super.unbind();
  }
}
