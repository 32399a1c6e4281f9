/*
 * Binds GoodsWebActivity's progress bar, status-bar spacer and toolbar layout to its fields by
 * view id, and routes clicks on the back button to its onClick through a debouncing listener. The
 * constructor does all lookups and unbind undoes them, so unbind may run only once per binding.
 */
package com.tellelor.omq.mvp.view.activity.goods;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class GoodsWebActivity_ViewBinding extends BaseActivity_ViewBinding {

  private GoodsWebActivity target;

  private View ivBackView;

  public GoodsWebActivity_ViewBinding(GoodsWebActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsWebActivity_ViewBinding(GoodsWebActivity target, View source) {
    super(target, source);
    this.target = target;

    target.bar = Utils.findRequiredViewAsType(source, R.id.webProgress, "field 'bar'", ProgressBar.class);
    target.mStatusView2 = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusView2'");
    target.mRlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolBar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so one
    // tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsWebActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
    target.mStatusView2 = null;
    target.mRlToolBar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
