/*
 * Connects VideoHomeActivity's toolbar, title, add-video button and refresh-list fields to views
 * found under the given root. That root is the window's decor view when only the activity is
 * passed. Only the add-video view gets a click listener, a debouncing one that forwards to
 * target.onClick. It is kept in view2131362505 so unbind can detach it. unbind throws if called
 * twice, clears every bound field and that listener, then lets the base binding release its own.
 */
package com.tellelor.omq.mvp.view.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class VideoHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoHomeActivity target;

  private View view2131362505;

  public VideoHomeActivity_ViewBinding(VideoHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoHomeActivity_ViewBinding(final VideoHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'mIvAddVideo' and method 'onClick'");
    target.mIvAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'mIvAddVideo'", ImageView.class);
    view2131362505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no click handler, so it is looked up and typed in one step; a missing id
    // throws like the others.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    VideoHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvAddVideo = null;
    target.mRefreshRecycleView = null;

    view2131362505.setOnClickListener(null);
    view2131362505 = null;

    super.unbind();
  }
}
