/*
 * Binds FeedbackActivity's two EditText fields and routes clicks on the submit button to
 * onClickView through ButterKnife's debouncing click listener, which filters rapid repeated taps.
 * unbind clears the fields, detaches the listener and then runs the base unbind.
 */
package com.tellelor.omq.mvp.view.activity.common;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * The button reference is kept so that unbind can remove its click listener.
   */
  private View mSbtnFeedbackView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sbtn_feedback, "method 'onClickView'");
    mSbtnFeedbackView = view;
    // The clicked view is passed through, and onClickView switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mEtNumber = null;

    mSbtnFeedbackView.setOnClickListener(null);
    mSbtnFeedbackView = null;

    super.unbind();
  }
}
