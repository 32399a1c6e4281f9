/*
 * Connects the course-team screen's five fields to views found under the given root, and each
 * lookup must succeed. No listeners are attached, so unbind only nulls the fields and then lets
 * the base binding release its own.
 */
package com.tellelor.omq.mvp.view.activity.study;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class PurchasedCourseTeamActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PurchasedCourseTeamActivity target;

  public PurchasedCourseTeamActivity_ViewBinding(PurchasedCourseTeamActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PurchasedCourseTeamActivity_ViewBinding(PurchasedCourseTeamActivity target, View source) {
    // The base class fields are bound first, before this class's own.
    super(target, source);

    this.target = target;

    target.mIvCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'mIvCourse'", RoundedImageView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvCourseDes'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PurchasedCourseTeamActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCourse = null;
    target.mTvCourseName = null;
    target.mTvCourseDes = null;
    target.mTvPrice = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
