/*
 * Butter Knife binding that fills GoodsWebFrament's three bound views from the inflated layout and
 * clears them again on unbind.
 */
package com.tellelor.omq.mvp.view.fragment.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class GoodsWebFrament_ViewBinding extends BaseFragment_ViewBinding {
  private GoodsWebFrament target;

  public GoodsWebFrament_ViewBinding(GoodsWebFrament target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name appears in
    // that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.herbwebview, "field 'webView'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.webProgress, "field 'bar'", ProgressBar.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusView'");
  }

  @Override
  public void unbind() {
    GoodsWebFrament target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is why the fragment's late progress callbacks check bar for null.
    target.webView = null;
    target.bar = null;
    target.mStatusView = null;

    super.unbind();
  }
}
