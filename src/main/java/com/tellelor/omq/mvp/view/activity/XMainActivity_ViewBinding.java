/*
 * ButterKnife binding that finds ct_main_home in the source view (the decor view by default) and
 * stores it in mTabLayout; unbind clears it and the target.
 */
package com.tellelor.omq.mvp.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class XMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private XMainActivity target;

  @UiThread
  public XMainActivity_ViewBinding(XMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XMainActivity_ViewBinding(XMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ct_main_home, "field 'mTabLayout'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    XMainActivity target = this.target;
    // The target is set to null before clearing, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;

    super.unbind();
  }
}
