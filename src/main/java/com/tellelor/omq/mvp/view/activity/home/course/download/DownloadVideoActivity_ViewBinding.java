/*
 * Connects DownloadVideoActivity to its layout: rv_video is looked up into mRvVideo, and btn_list
 * is routed to onClick through a debouncing listener. unbind clears both and may run only once.
 */
package com.tellelor.omq.mvp.view.activity.home.course.download;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class DownloadVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadVideoActivity target;

  private View btnListView;

  @UiThread
  public DownloadVideoActivity_ViewBinding(DownloadVideoActivity target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadVideoActivity_ViewBinding(final DownloadVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_list, "method 'onClick'");
    btnListView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst opens the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadVideoActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideo = null;

    btnListView.setOnClickListener(null);
    btnListView = null;

    super.unbind();
  }
}
