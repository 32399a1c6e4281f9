/*
 * Binds the account screen's views into AccountManagementFragment's fields and later releases
 * them. The constructor looks up each required view, stores it in the fragment and keeps the
 * clickable ones locally so their listeners can be removed. unbind must run exactly once: it
 * clears the fragment fields, detaches the listeners, then lets the base binding clean up.
 */
package com.tellelor.omq.mvp.view.fragment.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.zc.common.view.SeparatedTextview;

/**
 * Binds the account rows of AccountManagementFragment; the QQ, WeChat, Sina, Huawei and phone rows
 * forward their clicks to onClick.
 */
public class AccountManagementFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which treats null as already unbound.
   */
  private AccountManagementFragment target;

  /**
   * These five references exist only so unbind can detach the listeners.
   */
  private View mTvQqView;
  private View mTvWechatView;
  private View mTvPhoneView;
  private View mTvSinaView;
  private View mTvHuaweiView;

  public AccountManagementFragment_ViewBinding(final AccountManagementFragment target, View source) {
    super(target, source);

    this.target = target;

    // One shared instance serves all five clickable rows; onClick receives the tapped view to tell
    // them apart.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'mSTvQQ' and method 'onClick'");
    target.mSTvQQ = Utils.castView(view, R.id.tv_qq, "field 'mSTvQQ'", SeparatedTextview.class);
    mTvQqView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mSTvWechat' and method 'onClick'");
    target.mSTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mSTvWechat'", SeparatedTextview.class);
    mTvWechatView = view;
    view.setOnClickListener(click);
    // The next two rows are bound to fields only and get no click listener here.
    target.mSTvEvernote = Utils.findRequiredViewAsType(source, R.id.tv_evernote, "field 'mSTvEvernote'", SeparatedTextview.class);
    target.mSTvDouban = Utils.findRequiredViewAsType(source, R.id.tv_douban, "field 'mSTvDouban'", SeparatedTextview.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mSTvPhone' and method 'onClick'");
    target.mSTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mSTvPhone'", SeparatedTextview.class);
    mTvPhoneView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_sina, "field 'mSTvSina' and method 'onClick'");
    target.mSTvSina = Utils.castView(view, R.id.tv_sina, "field 'mSTvSina'", SeparatedTextview.class);
    mTvSinaView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_huawei, "field 'mSTvHuaWei' and method 'onClick'");
    target.mSTvHuaWei = Utils.castView(view, R.id.tv_huawei, "field 'mSTvHuaWei'", SeparatedTextview.class);
    mTvHuaweiView = view;
    view.setOnClickListener(click);
    // mVHuawei is bound as a plain View with no click handling.
    target.mVHuawei = Utils.findRequiredView(source, R.id.v_huawei, "field 'mVHuawei'");
  }

  @Override
  public void unbind() {
    AccountManagementFragment target = this.target;
    // A second unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSTvQQ = null;
    target.mSTvWechat = null;
    target.mSTvEvernote = null;
    target.mSTvDouban = null;
    target.mSTvPhone = null;
    target.mSTvSina = null;
    target.mSTvHuaWei = null;
    target.mVHuawei = null;

    mTvQqView.setOnClickListener(null);
    mTvQqView = null;
    mTvWechatView.setOnClickListener(null);
    mTvWechatView = null;
    mTvPhoneView.setOnClickListener(null);
    mTvPhoneView = null;
    mTvSinaView.setOnClickListener(null);
    mTvSinaView = null;
    mTvHuaweiView.setOnClickListener(null);
    mTvHuaweiView = null;

    // The base binding is released last, after this class's own references.
    super.unbind();
  }
}
