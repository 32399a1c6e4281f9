/*
 * Connects OfflineShopDetailsActivity's annotated fields and click handler to views found under a
 * source view, which by default is the window's decor view. Each lookup throws if the id is
 * missing or the view has the wrong type. Both tv_more and iv_call_shop forward debounced clicks
 * to onMoreClick, which tells them apart by id. unbind detaches those listeners and clears every
 * field, and it may run only once.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;
import com.youth.banner.Banner;

public class OfflineShopDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OfflineShopDetailsActivity target;

  /**
   * Kept so unbind can remove the tv_more click listener.
   */
  private View view7f0a07b3;

  /**
   * Kept so unbind can remove the iv_call_shop click listener.
   */
  private View view7f0a02e0;

  @UiThread
  public OfflineShopDetailsActivity_ViewBinding(OfflineShopDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineShopDetailsActivity_ViewBinding(final OfflineShopDetailsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mBannerShops = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerShops'", Banner.class);
    target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", TextView.class);
    target.mRbShop = Utils.findRequiredViewAsType(source, R.id.rb_shop, "field 'mRbShop'", SimpleRatingBar.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    // Looked up as a plain View first so the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onMoreClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    view7f0a07b3 = view;
    // Butterknife's debouncing listener drops a click that follows another too quickly, so a
    // double tap does not run onMoreClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    target.mRlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'mRlMore'", RelativeLayout.class);
    target.mWbShop = Utils.findRequiredViewAsType(source, R.id.wb_shop_details, "field 'mWbShop'", WebView.class);
    // iv_call_shop has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_call_shop, "method 'onMoreClick'");
    view7f0a02e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineShopDetailsActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerShops = null;
    target.mIvShop = null;
    target.mTvShop = null;
    target.mRbShop = null;
    target.mTvLevel = null;
    target.mTvDistance = null;
    target.mTvAddress = null;
    target.mRvGoods = null;
    target.mTvMore = null;
    target.mRlMore = null;
    target.mWbShop = null;

    view7f0a07b3.setOnClickListener(null);
    view7f0a07b3 = null;
    view7f0a02e0.setOnClickListener(null);
    view7f0a02e0 = null;

    // The base binding releases its own views after this class has cleared its fields.
    super.unbind();
  }
}
