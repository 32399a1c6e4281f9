/*
 * Connects the buy button of QBRechargeActivity to its onClick through a debounced listener and
 * detaches it on unbind, which may run only once.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public final class QBRechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QBRechargeActivity target;

  private View buyView;

  public QBRechargeActivity_ViewBinding(QBRechargeActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QBRechargeActivity_ViewBinding(final QBRechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_qb_buy, "method 'onClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buyView.setOnClickListener(null);
    buyView = null;

    super.unbind();
  }
}
