/*
 * Binds the VIP activation form's views to ActivationMemberActivity fields, and routes tv_open
 * clicks through a debouncing listener to onClick. unbind nulls the fields, detaches the listener
 * and then lets the base class clear its own bindings.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 激活VIP
 */
public class ActivationMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivationMemberActivity target;

  /**
   * Held apart from target.mOpenTv so the click listener can still be removed after the target's
   * field is nulled.
   */
  private View mOpenTvView;

  public ActivationMemberActivity_ViewBinding(ActivationMemberActivity target) {
    // Uses the decor view as the root, so every required id must exist in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActivationMemberActivity_ViewBinding(final ActivationMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    // tv_open is both a field and a click source, so it is found once, then cast and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'mOpenTv' and method 'onClick'");
    target.mOpenTv = Utils.castView(view, R.id.tv_open, "field 'mOpenTv'", TextView.class);
    mOpenTvView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHeadIv'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mNumberEt = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mNumberEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivationMemberActivity target = this.target;
    // unbind can run only once. The second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mOpenTv = null;
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mNumberEt = null;
    target.mPasswordEt = null;

    // Detached so the view no longer refers to the activity through the listener.
    mOpenTvView.setOnClickListener(null);
    mOpenTvView = null;

    super.unbind();
  }
}
