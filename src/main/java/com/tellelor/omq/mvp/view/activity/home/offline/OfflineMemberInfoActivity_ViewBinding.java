/*
 * Binds the member info screen's four views by id into the activity's fields, and clears them
 * again on unbind. findRequiredViewAsType throws, naming the field, when an id is missing or has
 * the wrong type, and a second unbind throws IllegalStateException.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class OfflineMemberInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineMemberInfoActivity target;

  public OfflineMemberInfoActivity_ViewBinding(OfflineMemberInfoActivity target) {
    // By default the views are searched for in the window's decor view, which covers the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineMemberInfoActivity_ViewBinding(OfflineMemberInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineMemberInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated call fails at the guard.
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvShop = null;
    target.mTvBalance = null;

    // This class's fields are cleared before the parent releases its own.
    super.unbind();
  }
}
