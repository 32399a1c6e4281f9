/*
 * Connects MessegeCommentFragment's mRefreshRecycleView to the rv_data_container view in the
 * constructor and clears it again in unbind, after which the base binding clears its own fields.
 */
package com.tellelor.omq.mvp.view.fragment.user.messege;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class MessegeCommentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MessegeCommentFragment target;

  @UiThread
  public MessegeCommentFragment_ViewBinding(MessegeCommentFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no rv_data_container or if that view is not a RefreshRecycleView.
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    MessegeCommentFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    super.unbind();
  }
}
