/*
 * Finds five required views in the fragment's root view and assigns them to the fragment's fields,
 * then nulls them on unbind. No click handling is wired here. A missing id or a view of the wrong
 * class makes the constructor throw, with the quoted field name in the message.
 */
package com.tellelor.omq.polyv.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class PolyvDownloadFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PolyvDownloadFragment target;

  public PolyvDownloadFragment_ViewBinding(PolyvDownloadFragment target, View source) {
    super(target, source);

    this.target = target;

    // The superclass binds its own views before these lookups, so the fragment's fields are filled
    // only after base binding succeeds.
    target.tv_downloadall = Utils.findRequiredViewAsType(source, R.id.tv_downloadall, "field 'tv_downloadall'", TextView.class);
    target.lv_download = Utils.findRequiredViewAsType(source, R.id.lv_download, "field 'lv_download'", RecyclerView.class);
    target.rl_bot = Utils.findRequiredViewAsType(source, R.id.rl_bot, "field 'rl_bot'", RelativeLayout.class);
    target.ll_deleteall = Utils.findRequiredViewAsType(source, R.id.ll_deleteall, "field 'll_deleteall'", LinearLayout.class);
    target.ll_downloadall = Utils.findRequiredViewAsType(source, R.id.ll_downloadall, "field 'll_downloadall'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PolyvDownloadFragment target = this.target;
    // A null target means unbind already ran; the exception stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_downloadall = null;
    target.lv_download = null;
    target.rl_bot = null;
    target.ll_deleteall = null;
    target.ll_downloadall = null;

    // The superclass is unbound last, reversing the order used in the constructor.
    super.unbind();
  }
}
