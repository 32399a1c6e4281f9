/*
 * Wires the activity's rating bar, comment field, submit button and image list from the view tree
 * into its fields, and routes taps on the submit button to the activity's onClick. unbind clears
 * those fields and the listener again.
 */
package com.tellelor.omq.mvp.view.activity.home.course;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;

public class CourseCommentAndScoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseCommentAndScoreActivity target;

  private View view2131363829;

  public CourseCommentAndScoreActivity_ViewBinding(CourseCommentAndScoreActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  public CourseCommentAndScoreActivity_ViewBinding(final CourseCommentAndScoreActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRbComment = Utils.findRequiredViewAsType(source, R.id.srb_comment, "field 'mRbComment'", SimpleRatingBar.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    // The required-view lookup throws if tv_put is absent from the layout. The same view is both
    // stored in mTvPut and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_put, "field 'mTvPut' and method 'onClick'");
    target.mTvPut = Utils.castView(view, R.id.tv_put, "field 'mTvPut'", TextView.class);
    view2131363829 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseCommentAndScoreActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbComment = null;
    target.mEtComment = null;
    target.mTvPut = null;
    target.mRvImg = null;

    // Removing the listener stops the button from keeping a reference back to the activity after
    // unbinding.
    view2131363829.setOnClickListener(null);
    view2131363829 = null;

    super.unbind();
  }
}
