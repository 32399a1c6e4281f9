/*
 * Finds the list and title views of a SeriesCourseListActivity inside a view tree and stores them
 * in the activity's fields. It also sends clicks on the back, share and collect buttons to the
 * activity's one onClick method. The constructor needs the layout already inflated so every lookup
 * succeeds. unbind undoes each step and works only once.
 */
package com.tellelor.omq.mvp.view.activity.home.course;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class SeriesCourseListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SeriesCourseListActivity target;

  private View view7f0a02d5;

  private View view7f0a034d;

  private View view7f0a02ea;

  /**
   * Searches from the window's decor view, so each ID is looked up across the whole window.
   */
  public SeriesCourseListActivity_ViewBinding(SeriesCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeriesCourseListActivity_ViewBinding(final SeriesCourseListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the ID is missing or the
    // view has another type. A layout change therefore fails here, not later as a null.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The view is kept only so unbind can remove its listener; the activity has no field for it.
    view7f0a02d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view7f0a034d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "method 'onClick'");
    view7f0a02ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeriesCourseListActivity target = this.target;
    // The first unbind clears target, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;
    target.mTvTopTitle = null;

    view7f0a02d5.setOnClickListener(null);
    view7f0a02d5 = null;
    view7f0a034d.setOnClickListener(null);
    view7f0a034d = null;
    view7f0a02ea.setOnClickListener(null);
    view7f0a02ea = null;

    // Runs after this class clears its own references.
    super.unbind();
  }
}
