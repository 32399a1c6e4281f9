/*
 * Binds the three view fields of NewHomeFragment and attaches debounced click listeners to the
 * basket, search and message views, all forwarding to NewHomeFragment.onClick. The three clickable
 * views are kept in fields so unbind can remove their listeners before clearing them. unbind
 * clears the target first, then the fields and listeners, then runs the base unbind.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class NewHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewHomeFragment target;

  /**
   * Holds the iv_basket view so unbind can detach its listener.
   */
  private View view7f0901f6;

  /**
   * Holds the ll_srearch view so unbind can detach its listener.
   */
  private View view7f090351;

  /**
   * Holds the rl_message view so unbind can detach its listener.
   */
  private View view7f090472;

  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    target.mTvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'mTvUnreadNum'", TextView.class);
    target.mRealTablayout = Utils.findRequiredViewAsType(source, R.id.real_tab, "field 'mRealTablayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_basket, "method 'onClick'");
    view7f0901f6 = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // dispatched, so quick repeat taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_srearch, "method 'onClick'");
    view7f090351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    view7f090472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;
    target.mTvUnreadNum = null;
    target.mRealTablayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
    view7f090472.setOnClickListener(null);
    view7f090472 = null;

    super.unbind();
  }
}
