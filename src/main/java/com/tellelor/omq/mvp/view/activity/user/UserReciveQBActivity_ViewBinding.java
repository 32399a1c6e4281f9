/*
 * Uses the ButterKnife library to attach UserReciveQBActivity's account text and two input fields
 * to layout views by id, and sends taps on the activation button to the activity's onClick. The
 * button has no field on the activity, so this class keeps its view so that unbind can detach the
 * listener.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class UserReciveQBActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserReciveQBActivity target;

  private View btnActivationView;

  @UiThread
  public UserReciveQBActivity_ViewBinding(UserReciveQBActivity target) {
    // Looks views up from the window's decor view, so it can reach every id in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserReciveQBActivity_ViewBinding(final UserReciveQBActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvAccount'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdcardNum = Utils.findRequiredViewAsType(source, R.id.et_idcard_id, "field 'mEtIdcardNum'", EditText.class);
    // Only the click is bound here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_activation, "method 'onClick'");
    btnActivationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserReciveQBActivity target = this.target;
    // A second unbind throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccount = null;
    target.mEtName = null;
    target.mEtIdcardNum = null;

    // Removing the listener releases the button's reference back to the activity.
    btnActivationView.setOnClickListener(null);
    btnActivationView = null;

    super.unbind();
  }
}
