/*
 * Connects the fragment's view fields to views in the inflated layout by id, and clears them again
 * on unbind. Each lookup requires the view to exist and to have the expected type. The parent
 * binding runs first in the constructor and last in unbind.
 */
package com.tellelor.omq.mvp.view.fragment.home.offline;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.widget.drop.view.DropdownButton;
import com.zc.common.widget.drop.view.DropdownColumnView2;

public class GoodsOfflineVoucherFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GoodsOfflineVoucherFragment target;

  /**
   * Fills the fields as soon as the binding is built, so the fragment can use them only after this
   * constructor has run.
   */
  public GoodsOfflineVoucherFragment_ViewBinding(GoodsOfflineVoucherFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    target.mDropBtnType = Utils.findRequiredViewAsType(source, R.id.btnType, "field 'mDropBtnType'", DropdownButton.class);
    target.mDropBtnCity = Utils.findRequiredViewAsType(source, R.id.btnCity, "field 'mDropBtnCity'", DropdownButton.class);
    target.mDropBtnTime = Utils.findRequiredViewAsType(source, R.id.btnTime, "field 'mDropBtnTime'", DropdownButton.class);
    target.mDropBtnSort = Utils.findRequiredViewAsType(source, R.id.btnSort, "field 'mDropBtnSort'", DropdownButton.class);
    target.mViewMask = Utils.findRequiredView(source, R.id.mask, "field 'mViewMask'");
    target.mDropViewType = Utils.findRequiredViewAsType(source, R.id.lvType, "field 'mDropViewType'", DropdownColumnView2.class);
    target.mDropViewCity = Utils.findRequiredViewAsType(source, R.id.lvCity, "field 'mDropViewCity'", DropdownColumnView2.class);
    target.mDropViewTime = Utils.findRequiredViewAsType(source, R.id.dcTime, "field 'mDropViewTime'", DropdownColumnView2.class);
    target.mDropViewSort = Utils.findRequiredViewAsType(source, R.id.lvSort, "field 'mDropViewSort'", DropdownColumnView2.class);
  }

  @Override
  public void unbind() {
    GoodsOfflineVoucherFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any later use of these views in the fragment fails with a null
    // reference.
    target.mRefreshRecycleView = null;
    target.mDropBtnType = null;
    target.mDropBtnCity = null;
    target.mDropBtnTime = null;
    target.mDropBtnSort = null;
    target.mViewMask = null;
    target.mDropViewType = null;
    target.mDropViewCity = null;
    target.mDropViewTime = null;
    target.mDropViewSort = null;

    super.unbind();
  }
}
