/*
 * Links VoteWebActivity's webView and bar fields to views found by id, and clears them again.
 * findRequiredViewAsType throws if either id is missing or its view has a different type. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.tellelor.omq.mvp.view.activity.vote;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class VoteWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VoteWebActivity target;

  public VoteWebActivity_ViewBinding(VoteWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoteWebActivity_ViewBinding(VoteWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.herbwebview, "field 'webView'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.webProgress, "field 'bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VoteWebActivity target = this.target;
    // Bindings can be cleared once; target is nulled here, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.bar = null;

    super.unbind();
  }
}
