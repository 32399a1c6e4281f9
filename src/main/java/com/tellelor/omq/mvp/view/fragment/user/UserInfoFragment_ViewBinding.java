/*
 * Connects each view field of UserInfoFragment to its view in the inflated layout and later
 * releases those references. The constructor finds the fourteen views by resource id, checks their
 * types, assigns them to the target, and keeps the target for unbind. unbind clears the same
 * fields, then lets the base binding clear its own.
 */
package com.tellelor.omq.mvp.view.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class UserInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private UserInfoFragment target;

  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    // The base binding runs first, so fields declared in BaseFragment are bound before this
    // fragment's own fields.
    super(target, source);

    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type.
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    target.mEtSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'mEtSign'", EditText.class);
    target.mEtTarget = Utils.findRequiredViewAsType(source, R.id.et_target, "field 'mEtTarget'", EditText.class);
    target.mEtTargetCalorie = Utils.findRequiredViewAsType(source, R.id.et_target_calorie, "field 'mEtTargetCalorie'", EditText.class);
    target.mTvCa = Utils.findRequiredViewAsType(source, R.id.tv_ca, "field 'mTvCa'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    // This field is a plain View, so the lookup does no type check.
    target.mVLineIdcard = Utils.findRequiredView(source, R.id.v_idcard, "field 'mVLineIdcard'");
    target.mTvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdcard'", TextView.class);
    target.mRlIdcard = Utils.findRequiredViewAsType(source, R.id.rl_idcard, "field 'mRlIdcard'", RelativeLayout.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvStartWeight = Utils.findRequiredViewAsType(source, R.id.tv_start_weight, "field 'mTvStartWeight'", TextView.class);
    target.mTvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'mTvTargetWeight'", TextView.class);
    target.mTvTargetDay = Utils.findRequiredViewAsType(source, R.id.tv_target_day, "field 'mTvTargetDay'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later call stops at the check
    // above.
    this.target = null;

    target.mEtNickName = null;
    target.mEtSign = null;
    target.mEtTarget = null;
    target.mEtTargetCalorie = null;
    target.mTvCa = null;
    target.mTvSex = null;
    target.mVLineIdcard = null;
    target.mTvIdcard = null;
    target.mRlIdcard = null;
    target.mTvBirthday = null;
    target.mTvHeight = null;
    target.mTvStartWeight = null;
    target.mTvTargetWeight = null;
    target.mTvTargetDay = null;

    // The base fields are released last, after this class's fields, which is the reverse of the
    // order in the constructor.
    super.unbind();
  }
}
