/*
 * Connects VipPayActivity to its layout: it looks up each bound view by id, attaches click
 * handlers to the coupon label, the pay button and the see link, and resolves the coupon-used
 * color and drawable from the views' context. The activity's view fields hold values only after
 * the constructor has run. unbind reverses each step, so the activity no longer holds views and
 * the views no longer hold listeners that call back into it.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class VipPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VipPayActivity target;

  private View couponView;

  private View payView;

  private View seeView;

  @UiThread
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    // With no source view given, the window's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAbout'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    // tv_use_coupon is both a field and a click target, so it is found once, cast for the field,
    // and kept as a plain View for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_use_coupon, "field 'mTvUseCoupon' and method 'onCouponClick'");
    target.mTvUseCoupon = Utils.castView(view, R.id.tv_use_coupon, "field 'mTvUseCoupon'", TextView.class);
    couponView = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself shortly after, so
    // a quick double tap cannot open two coupon screens or place two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onPayClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", SuperButton.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
    target.mRvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'mRvPrivilege'", RecyclerView.class);
    // tv_see has no field, only a click handler, so only the View is kept.
    view = Utils.findRequiredView(source, R.id.tv_see, "method 'onSeeClick'");
    seeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeClick();
      }
    });

    Context context = source.getContext();
    // The color and the drawable behind the @BindColor and @BindDrawable fields are resolved here
    // from the layout's context.
    target.mTextColorCouponUse = ContextCompat.getColor(context, R.color.colorCouponUse);
    target.mDrawCouponUsed = ContextCompat.getDrawable(context, R.drawable.icon_vip_coupon_used);
  }

  @Override
  public void unbind() {
    VipPayActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAbout = null;
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mIvStatus = null;
    target.mTvUseCoupon = null;
    target.mBtnPay = null;
    target.mRvPrivilege = null;

    // Each listener is detached before its view reference is dropped, so the views stop calling
    // into the activity.
    couponView.setOnClickListener(null);
    couponView = null;
    payView.setOnClickListener(null);
    payView = null;
    seeView.setOnClickListener(null);
    seeView = null;

    super.unbind();
  }
}
