/*
 * Wires the comment fragment's views for ButterKnife: the constructor looks up the recycler view
 * and puts a debounced click listener on the discuss button that calls onClick, and unbind
 * releases both.
 */
package com.tellelor.omq.mvp.view.fragment.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class ServiceLiveCommentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ServiceLiveCommentFragment target;

  private View viewTvDiscuss;

  @UiThread
  public ServiceLiveCommentFragment_ViewBinding(final ServiceLiveCommentFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    viewTvDiscuss = Utils.findRequiredView(source, R.id.tv_discuss, "method 'onClick'");
    viewTvDiscuss.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceLiveCommentFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;

    // Removing the listener drops its reference to the fragment before the view reference is
    // cleared.
    viewTvDiscuss.setOnClickListener(null);
    viewTvDiscuss = null;

    super.unbind();
  }
}
