/*
 * Wires CollectionActivity's annotated fields and click handler to views found under a root view.
 * The constructor looks up each required view by id, casts it into the target's field, and routes
 * clicks on the three buttons through debounced listeners to target.onClick. unbind nulls the
 * fields, detaches those listeners and then lets the base binding clean up. It may run only once.
 */
package com.tellelor.omq.mvp.view.activity.collection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.FlexibleViewPager;

public class CollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CollectionActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvEditView;

  private View tvCheckAllView;

  private View tvDeleteView;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent, with a message naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding them to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDeletLl = Utils.findRequiredViewAsType(source, R.id.ll_del_collection, "field 'mDeletLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'mTvCheckAll' and method 'onClick'");
    target.mTvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'mTvCheckAll'", TextView.class);
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_favorite, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", FlexibleViewPager.class);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind fails here, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEdit = null;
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

    // The base class's bindings are released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
