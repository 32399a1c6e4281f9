/*
 * Connects the search screen's fields to views found under the given root view and routes taps on
 * the search/cancel button to the activity's onClick. The constructor must run after the layout is
 * set, because each lookup is required and throws if the view is missing. unbind reverses this
 * wiring and may be called only once.
 */
package com.tellelor.omq.mvp.view.activity.study;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class PurchaseCourseSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PurchaseCourseSearchActivity target;

  private View tvSearchOrCancelView;

  public PurchaseCourseSearchActivity_ViewBinding(PurchaseCourseSearchActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseCourseSearchActivity_ViewBinding(final PurchaseCourseSearchActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The button view is kept so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel' and method 'onClick'");
    target.mTvSearchOrCancel = Utils.castView(view, R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel'", TextView.class);
    tvSearchOrCancelView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    PurchaseCourseSearchActivity target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvSearchOrCancel = null;
    target.mEtSearch = null;

    tvSearchOrCancelView.setOnClickListener(null);
    tvSearchOrCancelView = null;

    super.unbind();
  }
}
