/*
 * Routes clicks on PolyvDownloadListActivity's emptyView to its onClick through a debouncing
 * listener. The ListView and TextView fields are looked up in initViews instead. unbind detaches
 * the listener and throws if called a second time.
 */
package com.tellelor.omq.mvp.view.activity.home.course.download;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class PolyvDownloadListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PolyvDownloadListActivity target;

  private View emptyViewView;

  @UiThread
  public PolyvDownloadListActivity_ViewBinding(PolyvDownloadListActivity target) {
    // Uses the window's decor view as the root for the emptyView lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolyvDownloadListActivity_ViewBinding(final PolyvDownloadListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.emptyView, "method 'onClick'");
    emptyViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PolyvDownloadListActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    emptyViewView.setOnClickListener(null);
    emptyViewView = null;

    super.unbind();
  }
}
