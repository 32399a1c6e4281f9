package com.tellelor.omq.mvp.view.activity.user.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

/**
 * Binds OrderSearchActivity's recycler view, search/cancel text view and search field to views
 * under a root view. It also installs a debouncing click listener that forwards clicks on the
 * search/cancel view to the activity's onClick. The one-argument constructor uses the window's
 * decor view as that root, and every lookup is required.
 */
public class OrderSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderSearchActivity target;

  private View searchOrCancelView;

  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The raw view is kept in a field so unbind can remove its click listener later; the cast to
    // TextView is checked against the same id.
    target.mTvSearchOrCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel' and method 'onClick'"), R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel'", TextView.class);
    this.searchOrCancelView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one search or finish runs per burst
    // of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    // unbind works only once; the target is nulled before clearing, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvSearchOrCancel = null;
    target.mEtSearch = null;

    // Removing the listener releases its reference to the activity before the base unbind runs.
    searchOrCancelView.setOnClickListener(null);
    searchOrCancelView = null;

    super.unbind();
  }
}
