/*
 * Binds SearchActivity's views and routes clicks on the search/cancel text, the ranking text and
 * the clear-history icon to its single onClick. These three click views are kept in fields so
 * unbind can detach their listeners. Every lookup is required, so a missing id fails at
 * construction. unbind clears the fields, removes the listeners, then clears the base binding, and
 * it may run only once.
 */
package com.tellelor.omq.mvp.view.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  private View tvSearchOrCancelView;
  private View tvFoodRankingView;
  private View ivClearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The default source is the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRvHistoty = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistoty'", RecyclerView.class);
    target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'mRvHot'", RecyclerView.class);
    target.mRvInSearch = Utils.findRequiredViewAsType(source, R.id.rv_in_search, "field 'mRvInSearch'", RecyclerView.class);
    target.mRlInSearch = Utils.findRequiredViewAsType(source, R.id.rl_in_search, "field 'mRlInSearch'", RelativeLayout.class);
    // This view is both a field and a click target, so it is found as a plain View and then cast.
    // The message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel' and method 'onClick'");
    target.mTvSearchOrCancel = Utils.castView(view, R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel'", TextView.class);
    tvSearchOrCancelView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // The ranking view is bound only for clicks and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_food_ranking, "method 'onClick'");
    tvFoodRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'onClick'");
    ivClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHistoty = null;
    target.mRvHot = null;
    target.mRvInSearch = null;
    target.mRlInSearch = null;
    target.mTvSearchOrCancel = null;
    target.mEtSearch = null;

    // Listeners are removed so the views no longer call into the unbound activity.
    tvSearchOrCancelView.setOnClickListener(null);
    tvSearchOrCancelView = null;
    tvFoodRankingView.setOnClickListener(null);
    tvFoodRankingView = null;
    ivClearHistoryView.setOnClickListener(null);
    ivClearHistoryView = null;

    super.unbind();
  }
}
