/*
 * Binds FastLoginActivity's mLlContent from the layout on top of the base activity bindings and
 * clears it on unbind. The one-argument constructor searches the window's decor view, and a second
 * unbind throws IllegalStateException.
 */
package com.tellelor.omq.mvp.view.activity.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class FastLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FastLoginActivity target;

  public FastLoginActivity_ViewBinding(FastLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastLoginActivity_ViewBinding(FastLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when ll_content is missing or is not a LinearLayout.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FastLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;

    super.unbind();
  }
}
