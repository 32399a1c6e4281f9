/*
 * Looks up the download screen's required views in a source view, stores them on the activity's
 * fields, and makes the finish button call the activity's onClick. Binding happens in the
 * constructor and unbind undoes it, and unbind may run only once because a second call throws.
 */
package com.tellelor.omq.polyv.download;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class PolyvDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PolyvDownloadActivity target;

  private View ivFinishView;

  public PolyvDownloadActivity_ViewBinding(PolyvDownloadActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PolyvDownloadActivity_ViewBinding(final PolyvDownloadActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vp_download = Utils.findRequiredViewAsType(source, R.id.vp_download, "field 'vp_download'", ViewPager.class);
    target.tv_downloaded = Utils.findRequiredViewAsType(source, R.id.tv_downloaded, "field 'tv_downloaded'", TextView.class);
    target.tv_downloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'tv_downloading'", TextView.class);
    target.v_tabline = Utils.findRequiredView(source, R.id.v_tabline, "field 'v_tabline'");
    // The view is kept in a field, not on the activity, so unbind can later detach its listener.
    ivFinishView =     Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so onClick is not fired several times by
    // one quick burst.
    ivFinishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PolyvDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of touching fields
    // twice.
    this.target = null;

    target.vp_download = null;
    target.tv_downloaded = null;
    target.tv_downloading = null;
    target.v_tabline = null;

    // Removing the listener stops the button from holding the activity through the anonymous
    // listener.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;

    super.unbind();
  }
}
