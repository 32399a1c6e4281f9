/*
 * Butter Knife binding for FoodBasketActivity that fills its recycler view, its bar for opening
 * the purchase list, and its clear text view from the given root, which is the decor view unless
 * another root is passed. The clear view also receives a debouncing click listener that calls
 * FoodBasketActivity.onClick. unbind nulls these fields, removes that listener and then calls the
 * base unbind; a repeated call throws.
 */
package com.tellelor.omq.mvp.view.activity.home.foodbasket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class FoodBasketActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FoodBasketActivity target;

  /**
   * Holds the clicked view so unbind can still reach it to detach the listener.
   */
  private View clearView;

  @UiThread
  public FoodBasketActivity_ViewBinding(FoodBasketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodBasketActivity_ViewBinding(final FoodBasketActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRecycleView'", RecyclerView.class);
    target.mStvGoBuyList = Utils.findRequiredViewAsType(source, R.id.stv_go_buylist, "field 'mStvGoBuyList'", SuperTextView.class);
    // Looked up once and then cast, because this view is needed both as a TextView field and as a
    // click source.
    View view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mClearTv' and method 'onClick'");
    target.mClearTv = Utils.castView(view, R.id.tv_clear, "field 'mClearTv'", TextView.class);
    clearView = view;
    // Clicks that arrive before the previous click has been handled are dropped, so a fast double
    // tap does not send two clear requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FoodBasketActivity target = this.target;
    // target becomes null after the first unbind, so this guard stops a second call from nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mStvGoBuyList = null;
    target.mClearTv = null;

    // Detaching the listener removes the view's reference to the activity through the anonymous
    // listener.
    clearView.setOnClickListener(null);
    clearView = null;

    super.unbind();
  }
}
