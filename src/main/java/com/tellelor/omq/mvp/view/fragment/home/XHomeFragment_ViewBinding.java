/*
 * Binds the home fragment's views and click handlers when it is created, and releases them on
 * unbind, on top of the bindings made by BaseFragment_ViewBinding. The constructor runs the base
 * binding first, then stores four views into the fragment's fields and wires three clickable views
 * to the fragment's single onClick. unbind undoes this in reverse order, ending with the base
 * class, and may run only once per binding.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.MWHomeTabLayout;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class XHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only so unbind can clear the fragment's fields; it is null after unbind, which is how a
   * second call is detected.
   */
  private XHomeFragment target;

  private View llSearchView;
  private View rlMessageView;
  private View rlHistoryView;

  public XHomeFragment_ViewBinding(final XHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws if the id is absent from the source view, so these ids must
    // exist in the fragment's layout; the string only names the field in that error.
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    target.mTvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'mTvUnreadNum'", TextView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTablayout'", MWHomeTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_srearch, "method 'onClick'");
    llSearchView = view;
    // All three views call the same target.onClick, so that method must tell them apart by the
    // clicked view's id; the debouncing listener drops a click that arrives while an earlier one
    // is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    rlMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "method 'onClick'");
    rlHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XHomeFragment target = this.target;
    // A second unbind fails here rather than clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mTvUnreadNum = null;
    target.mRefreshRecycleView = null;
    target.mTablayout = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that in turn hold the fragment.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;

    super.unbind();
  }
}
