/*
 * Finds the status bar spacer and the QRCodeView in QRCodeActivity's layout and stores them in its
 * fields; unbind nulls both and throws if the bindings were already cleared.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.view.View;

import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class QRCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QRCodeActivity target;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status, "field 'mStatusBar'");
    // Looked up by type, so a different view class at zxingview fails at bind time.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mQRCodeView = null;

    super.unbind();
  }
}
