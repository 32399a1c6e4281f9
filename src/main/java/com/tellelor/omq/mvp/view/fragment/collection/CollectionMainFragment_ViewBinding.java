/*
 * Connects CollectionMainFragment's annotated fields to views in its inflated layout and sends
 * clicks on the edit, select-all and delete views to its onClick. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it. unbind reverses this and may
 * be called only once per binding.
 */
package com.tellelor.omq.mvp.view.fragment.collection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.FlexibleViewPager;

public class CollectionMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CollectionMainFragment target;

  /**
   * These three views are kept so unbind can detach the click listeners it installed.
   */
  private View tvEditView;
  private View tvCheckAllView;
  private View tvDeleteView;

  /**
   * Each lookup throws when the id is missing or the view has the wrong type. The description
   * string names the field and method for that error message.
   */
  public CollectionMainFragment_ViewBinding(final CollectionMainFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onClick, and all
    // three views share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mDeletLl = Utils.findRequiredViewAsType(source, R.id.ll_del_collection, "field 'mDeletLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'mTvCheckAll' and method 'onClick'");
    target.mTvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'mTvCheckAll'", TextView.class);
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_favorite, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", FlexibleViewPager.class);
  }

  @Override
  public void unbind() {
    CollectionMainFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEdit = null;
    target.mTvTopTitle = null;
    target.mDeletLl = null;
    target.mTvCheckAll = null;
    target.mTvDelete = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;

    // The superclass releases its own bindings only after this class has released its fields and
    // listeners.
    super.unbind();
  }
}
