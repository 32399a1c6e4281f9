/*
 * Injects the three `@BindView` fields of `FoodMenuActivity` and its search click handler, and
 * clears them again on `unbind`. The fields are assigned before any listener exists. `unbind`
 * clears `target` first, then nulls the injected fields and the click listener, and finally calls
 * the base class.
 */
package com.tellelor.omq.mvp.view.activity.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class FoodMenuActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FoodMenuActivity target;

  private View view7f0a0348;

  public FoodMenuActivity_ViewBinding(FoodMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodMenuActivity_ViewBinding(final FoodMenuActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // `findRequiredViewAsType` throws when the id is absent or the view is not a `RecyclerView`,
    // so layout mismatches fail while the activity is being created.
    target.mLeftRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_left_rv, "field 'mLeftRvRecyclerView'", RecyclerView.class);
    target.mRightRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_right_rv, "field 'mRightRvRecyclerView'", RecyclerView.class);
    target.mStickView = Utils.findRequiredView(source, R.id.stick_header, "field 'mStickView'");
    // The click handler is registered only for `iv_search`, which matches the single id checked in
    // `FoodMenuActivity.onClick`.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view7f0a0348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable after `this.target` is nulled, so its fields can
    // still be cleared.
    FoodMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftRvRecyclerView = null;
    target.mRightRvRecyclerView = null;
    target.mStickView = null;

    // Detaching the listener stops the old view from calling `onClick` on the activity after
    // unbinding.
    view7f0a0348.setOnClickListener(null);
    view7f0a0348 = null;

    super.unbind();
  }
}
