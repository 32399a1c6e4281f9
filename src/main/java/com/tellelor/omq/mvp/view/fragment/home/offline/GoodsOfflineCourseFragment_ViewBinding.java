/*
 * Connects GoodsOfflineCourseFragment's view fields to the inflated layout and clears them again.
 * The constructor looks up each id in source and fails when a view is missing or has the wrong
 * type. unbind sets the same fields to null and then releases the parent binding; it can run only
 * once per binding.
 */
package com.tellelor.omq.mvp.view.fragment.home.offline;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.widget.drop.view.DropdownButton;
import com.zc.common.widget.drop.view.DropdownColumnView;

public class GoodsOfflineCourseFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept until unbind; a null value afterwards marks this binding as cleared.
   */
  private GoodsOfflineCourseFragment target;

  public GoodsOfflineCourseFragment_ViewBinding(GoodsOfflineCourseFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    target.mDropBtnType = Utils.findRequiredViewAsType(source, R.id.btnType, "field 'mDropBtnType'", DropdownButton.class);
    target.mDropBtnCity = Utils.findRequiredViewAsType(source, R.id.btnCity, "field 'mDropBtnCity'", DropdownButton.class);
    target.mDropBtnTime = Utils.findRequiredViewAsType(source, R.id.btnTime, "field 'mDropBtnTime'", DropdownButton.class);
    target.mDropBtnSort = Utils.findRequiredViewAsType(source, R.id.btnSort, "field 'mDropBtnSort'", DropdownButton.class);
    // The mask is looked up without a type check because the field is a plain View.
    target.mViewMask = Utils.findRequiredView(source, R.id.mask, "field 'mViewMask'");
    target.mDropViewType = Utils.findRequiredViewAsType(source, R.id.lvType, "field 'mDropViewType'", DropdownColumnView.class);
    target.mDropViewCity = Utils.findRequiredViewAsType(source, R.id.lvCity, "field 'mDropViewCity'", DropdownColumnView.class);
    target.mDropViewTime = Utils.findRequiredViewAsType(source, R.id.dcTime, "field 'mDropViewTime'", DropdownColumnView.class);
    target.mDropViewSort = Utils.findRequiredViewAsType(source, R.id.lvSort, "field 'mDropViewSort'", DropdownColumnView.class);
  }

  @Override
  public void unbind() {
    GoodsOfflineCourseFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The parent binding is released after this class has cleared its own fields.
    super.unbind();
  }
}
