/*
 * Connects EditUserInfoActivity's fields and click handling to the views in its layout, and undoes
 * that in unbind. The constructor looks up each view by id under the given root, casts it to the
 * field's type and stores it in the activity. Eight of these views also get a debounced click
 * listener that calls the activity's onClick(View), so that method has to tell them apart by view
 * id. Those eight views are kept in private fields so unbind can remove their listeners after it
 * clears the activity's fields. The superclass binding is built first and unbound last.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null and checks it to catch a second unbind call.
   */
  private EditUserInfoActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners. All eight are set in
   * the constructor and cleared in unbind.
   */
  private View tvEditView;

  private View tvSexView;

  private View tvBirthdayView;

  private View tvHeightView;

  private View tvStartWeightView;

  private View tvTargetWeightView;

  private View tvTargetDayView;

  private View rlUserView;

  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the quoted field and method names in the
    // message, if the id is absent. A layout without tv_edit therefore fails here rather than
    // later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread
    // re-enables it, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only display data, so they are cast and stored without listeners.
    // findRequiredViewAsType fails if a view is missing or is of another class.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvHead'", CircleImageView.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    target.mEtSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'mEtSign'", EditText.class);
    target.mEtTarget = Utils.findRequiredViewAsType(source, R.id.et_target, "field 'mEtTarget'", EditText.class);
    target.mEtTargetCalorie = Utils.findRequiredViewAsType(source, R.id.et_target_calorie, "field 'mEtTargetCalorie'", EditText.class);
    target.mTvCa = Utils.findRequiredViewAsType(source, R.id.tv_ca, "field 'mTvCa'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onClick'");
    target.mTvSex = Utils.castView(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id-card line is stored as a plain View, so no cast is needed.
    target.mVLineIdcard = Utils.findRequiredView(source, R.id.v_idcard, "field 'mVLineIdcard'");
    target.mTvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdcard'", TextView.class);
    target.mRlIdcard = Utils.findRequiredViewAsType(source, R.id.rl_idcard, "field 'mRlIdcard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'mTvHeight' and method 'onClick'");
    target.mTvHeight = Utils.castView(view, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    tvHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_weight, "field 'mTvStartWeight' and method 'onClick'");
    target.mTvStartWeight = Utils.castView(view, R.id.tv_start_weight, "field 'mTvStartWeight'", TextView.class);
    tvStartWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_target_weight, "field 'mTvTargetWeight' and method 'onClick'");
    target.mTvTargetWeight = Utils.castView(view, R.id.tv_target_weight, "field 'mTvTargetWeight'", TextView.class);
    tvTargetWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_target_day, "field 'mTvTargetDay' and method 'onClick'");
    target.mTvTargetDay = Utils.castView(view, R.id.tv_target_day, "field 'mTvTargetDay'", TextView.class);
    tvTargetDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_user gets a listener but no activity field, so the activity can only reach it through the
    // view passed to onClick.
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view hierarchy.
    target.mTvEdit = null;
    target.mIvHead = null;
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

    // Each listener is removed, not just dropped, because each one captures the activity through
    // target.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvHeightView.setOnClickListener(null);
    tvHeightView = null;
    tvStartWeightView.setOnClickListener(null);
    tvStartWeightView = null;
    tvTargetWeightView.setOnClickListener(null);
    tvTargetWeightView = null;
    tvTargetDayView.setOnClickListener(null);
    tvTargetDayView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;

    // The superclass bindings are released after this class's own.
    super.unbind();
  }
}
