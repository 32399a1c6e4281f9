/*
 * Wires the views of the package course info layout into the fragment's fields and routes taps on
 * the pay button to the fragment's onClick. Unbind undoes all of this. The constructor must run
 * against the inflated layout before the fragment touches any of these fields. Unbind may run only
 * once; after it, the fields are null and the pay button has no listener. Base-class bindings are
 * set up first and torn down last.
 */
package com.tellelor.omq.mvp.view.fragment.home.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;

public class PackageCourseInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PackageCourseInfoFragment target;

  /**
   * Holds the pay button view so that unbind can remove the click listener the constructor
   * attached to it.
   */
  private View view7f0a0141;

  public PackageCourseInfoFragment_ViewBinding(final PackageCourseInfoFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // type, so a layout change fails here at binding time rather than later as a null field.
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvCourseScore'", TextView.class);
    target.mRbCourse = Utils.findRequiredViewAsType(source, R.id.rb_course, "field 'mRbCourse'", SimpleRatingBar.class);
    target.mTvCommentScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_score_num, "field 'mTvCommentScoreNum'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_difficulty, "field 'mTvDifficulty'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTaste = Utils.findRequiredViewAsType(source, R.id.tv_taste, "field 'mTvTaste'", TextView.class);
    target.mTvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'mTvCalorie'", TextView.class);
    target.mTvCookTime = Utils.findRequiredViewAsType(source, R.id.tv_cook_time, "field 'mTvCookTime'", TextView.class);
    target.mTvStudyPerson = Utils.findRequiredViewAsType(source, R.id.tv_study_person, "field 'mTvStudyPerson'", TextView.class);
    target.mTvNeedPrice = Utils.findRequiredViewAsType(source, R.id.tv_need_price, "field 'mTvNeedPrice'", TextView.class);
    View view;
    // The pay button is found once as a plain View, so the same instance is both cast into the
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", SuperButton.class);
    view7f0a0141 = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlXCourse = Utils.findRequiredViewAsType(source, R.id.ll_x_course, "field 'mLlXCourse'", LinearLayout.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PackageCourseInfoFragment target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from touching the
    // already cleared button view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCourseName = null;
    target.mTvCourseScore = null;
    target.mRbCourse = null;
    target.mTvCommentScoreNum = null;
    target.mTvDes = null;
    target.mTvDifficulty = null;
    target.mTvTime = null;
    target.mTvTaste = null;
    target.mTvCalorie = null;
    target.mTvCookTime = null;
    target.mTvStudyPerson = null;
    target.mTvNeedPrice = null;
    target.mBtnPay = null;
    target.mLlXCourse = null;
    target.mSvContent = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the
    // button no longer keeps it reachable.
    view7f0a0141.setOnClickListener(null);
    view7f0a0141 = null;

    super.unbind();
  }
}
