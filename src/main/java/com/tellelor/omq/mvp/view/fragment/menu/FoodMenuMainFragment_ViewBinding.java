/*
 * Assigns four views of FoodMenuMainFragment from the inflated layout and routes clicks on
 * ll_srearch to its onClick through a DebouncingOnClickListener. unbind clears those fields,
 * detaches the click listener and chains to BaseFragment_ViewBinding. A second unbind throws
 * IllegalStateException.
 */
package com.tellelor.omq.mvp.view.fragment.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class FoodMenuMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FoodMenuMainFragment target;

  /**
   * Keeps the search view so that unbind can remove its click listener.
   */
  private View view2131362803;

  public FoodMenuMainFragment_ViewBinding(final FoodMenuMainFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the layout lacks the id, so all four views and ll_srearch must
    // exist in fragment_food_menu.
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    target.mLeftRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_left_rv, "field 'mLeftRvRecyclerView'", RecyclerView.class);
    target.mRightRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_right_rv, "field 'mRightRvRecyclerView'", RecyclerView.class);
    target.mStickView = Utils.findRequiredView(source, R.id.stick_header, "field 'mStickView'");
    view2131362803 = Utils.findRequiredView(source, R.id.ll_srearch, "method 'onClick'");
    view2131362803.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FoodMenuMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mLeftRvRecyclerView = null;
    target.mRightRvRecyclerView = null;
    target.mStickView = null;

    // Removing the listener drops the anonymous listener's reference to target along with it.
    view2131362803.setOnClickListener(null);
    view2131362803 = null;

    super.unbind();
  }
}
