/*
 * Finds each required view in the source view, casts it and stores it in the activity's fields,
 * and wires the search/cancel text to the activity's onClick. unbind clears those fields and the
 * listener so the activity holds no stale views.
 */
package com.tellelor.omq.mvp.view.activity.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

/**
 * ButterKnife binding of the search-result screen: the search box, the search/cancel text with its
 * click handler and the result list.
 */
public class SearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchResultActivity target;

  private View viewSearchOrCancel;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // The one-argument form binds against the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // Kept in a field so unbind can detach its click listener.
    viewSearchOrCancel = Utils.findRequiredView(source, R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel' and method 'onClick'");
    target.mTvSearchOrCancel = Utils.castView(viewSearchOrCancel, R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel'", TextView.class);
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onClick.
    viewSearchOrCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mTvSearchOrCancel = null;
    target.mRecyclerView = null;

    viewSearchOrCancel.setOnClickListener(null);
    viewSearchOrCancel = null;

    super.unbind();
  }
}
