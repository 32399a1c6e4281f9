/*
 * Connects PurchasedCourseListFragment to its layout. The constructor looks up the status-bar
 * spacer, the list, the title, the web-class label and the MultiStateView by id and stores them in
 * the fragment, failing on any view that is missing or of the wrong type. The web-class label and
 * the search icon each get a click listener that forwards to the fragment's onClick, which
 * switches on the view id. unbind nulls the fields, detaches both listeners, then clears the base
 * bindings, and throws on a second call.
 */
package com.tellelor.omq.mvp.view.fragment.study;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class PurchasedCourseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PurchasedCourseListFragment target;

  /**
   * These two references are kept so that unbind can remove their click listeners. The search icon
   * has no fragment field of its own, so this is the only place it is held.
   */
  private View mTvOutH5View;

  private View mSearchView;

  public PurchasedCourseListFragment_ViewBinding(PurchasedCourseListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_out_h5, "field 'mTvOutH5' and method 'onClick'");
    target.mTvOutH5 = Utils.castView(view, R.id.tv_top_out_h5, "field 'mTvOutH5'", TextView.class);
    mTvOutH5View = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps do
    // not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    mSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchasedCourseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mRefreshRecycleView = null;
    target.mTvTitle = null;
    target.mTvOutH5 = null;
    target.msv = null;

    mTvOutH5View.setOnClickListener(null);
    mTvOutH5View = null;
    mSearchView.setOnClickListener(null);
    mSearchView = null;

    super.unbind();
  }
}
