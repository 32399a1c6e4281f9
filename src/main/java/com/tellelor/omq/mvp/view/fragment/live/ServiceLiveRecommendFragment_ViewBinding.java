/*
 * Binds the recommend fragment's WebView for ButterKnife: the constructor requires the wv_details
 * view as a NestedScrollWebView, and unbind clears it.
 */
package com.tellelor.omq.mvp.view.fragment.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.NestedScrollWebView;

public class ServiceLiveRecommendFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ServiceLiveRecommendFragment target;

  @UiThread
  public ServiceLiveRecommendFragment_ViewBinding(ServiceLiveRecommendFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mWvDetails = Utils.findRequiredViewAsType(source, R.id.wv_details, "field 'mWvDetails'", NestedScrollWebView.class);
  }

  @Override
  public void unbind() {
    ServiceLiveRecommendFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null; the WebView field is
    // cleared before the base binding unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWvDetails = null;

    super.unbind();
  }
}
