/*
 * Looks up the activity's tab list, pager and page counter by id in the layout and assigns them to
 * its fields, then sets those fields back to null on unbind; findRequiredViewAsType fails when a
 * view is missing or has another type.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class VipPrivilegeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VipPrivilegeActivity target;

  public VipPrivilegeActivity_ViewBinding(VipPrivilegeActivity target) {
    // With no explicit root, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VipPrivilegeActivity_ViewBinding(VipPrivilegeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'mRvPrivilege'", RecyclerView.class);
    target.mVpPrivilege = Utils.findRequiredViewAsType(source, R.id.vp_privilege, "field 'mVpPrivilege'", ViewPager.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
  }

  @Override
  public void unbind() {
    VipPrivilegeActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPrivilege = null;
    target.mVpPrivilege = null;
    target.mTvPage = null;

    super.unbind();
  }
}
