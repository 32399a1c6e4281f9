/*
 * Butter Knife binding that finds the required video_player view in the given root, which is the
 * window's decor view by default, and assigns it to mPlayerView. unbind clears the field and the
 * stored target before calling the base unbind. A second call throws IllegalStateException,
 * because the target is already null.
 */
package com.tellelor.omq.mvp.view.activity.home.course.download.play;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ixnotec.player.media.XHPlayerView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class DownFullscreenPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownFullscreenPlayActivity target;

  @UiThread
  public DownFullscreenPlayActivity_ViewBinding(DownFullscreenPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownFullscreenPlayActivity_ViewBinding(DownFullscreenPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mPlayerView'", XHPlayerView.class);
  }

  @Override
  public void unbind() {
    DownFullscreenPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;

    super.unbind();
  }
}
