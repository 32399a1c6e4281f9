/*
 * Binds the feedback screen's views into the activity's fields. The constructor looks up each id
 * in source, which is the window's decor view by default, and unbind clears the fields again.
 * Utils.findRequiredViewAsType throws when an id is missing or has the wrong type, and names the
 * field in the message, so the layout must contain all nine ids. unbind can run only once; a
 * second call throws IllegalStateException.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class OfflineFeedbackScoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineFeedbackScoreActivity target;

  public OfflineFeedbackScoreActivity_ViewBinding(OfflineFeedbackScoreActivity target) {
    // The decor view spans the whole window, so ids anywhere on the screen are found.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineFeedbackScoreActivity_ViewBinding(OfflineFeedbackScoreActivity target,
      View source) {
    // The parent binds the base-class views before this class binds its own.
    super(target, source);

    this.target = target;

    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRbE = Utils.findRequiredViewAsType(source, R.id.rb_e, "field 'mRbE'", SimpleRatingBar.class);
    target.mRbS = Utils.findRequiredViewAsType(source, R.id.rb_s, "field 'mRbS'", SimpleRatingBar.class);
    target.mRbL = Utils.findRequiredViewAsType(source, R.id.rb_l, "field 'mRbL'", SimpleRatingBar.class);
    target.mRbT = Utils.findRequiredViewAsType(source, R.id.rb_t, "field 'mRbT'", SimpleRatingBar.class);
    target.mRLTeacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'mRLTeacher'", RelativeLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEtContent'", EditText.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'mButton'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineFeedbackScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated unbind fails at the guard above.
    this.target = null;

    target.mIvGoods = null;
    target.mTvName = null;
    target.mRbE = null;
    target.mRbS = null;
    target.mRbL = null;
    target.mRbT = null;
    target.mRLTeacher = null;
    target.mEtContent = null;
    target.mButton = null;

    // This class's fields are released before the parent releases its own.
    super.unbind();
  }
}
