/*
 * Connects the views of OfflineCourseDetailsActivity's layout to its fields with ButterKnife, and
 * sends clicks on three of those views to target.onClick. The constructor looks up each view by id
 * under source and fills the matching activity field. The three clickable views are also kept in
 * this object so that unbind can detach their listeners. Call unbind only once; it clears every
 * field set here, and a second call throws.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;
import com.youth.banner.Banner;

public class OfflineCourseDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind. A null value means the bindings are already cleared.
   */
  private OfflineCourseDetailsActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View btnBuyView;

  private View ivCallShopView;

  private View rlShopView;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity window.
   */
  public OfflineCourseDetailsActivity_ViewBinding(OfflineCourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflineCourseDetailsActivity_ViewBinding(final OfflineCourseDetailsActivity target,
      View source) {
    // The base binding fills the fields declared in the base activity before this class fills its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.mBannerGoods = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerGoods'", Banner.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvGoodsDes = Utils.findRequiredViewAsType(source, R.id.tv_goods_des, "field 'mTvGoodsDes'", TextView.class);
    target.mTvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'mTvGoodsMoney'", TextView.class);
    target.mTvGoodsVipMoney = Utils.findRequiredViewAsType(source, R.id.tv_vip_money, "field 'mTvGoodsVipMoney'", SuperButton.class);
    target.mRlReserveTime = Utils.findRequiredViewAsType(source, R.id.rl_reserve_time, "field 'mRlReserveTime'", RelativeLayout.class);
    target.mTvNumReserve = Utils.findRequiredViewAsType(source, R.id.tv_num_reserve, "field 'mTvNumReserve'", TextView.class);
    target.mRvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'mRvDay'", RecyclerView.class);
    target.mRvTime = Utils.findRequiredViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
    target.mSRBGoods = Utils.findRequiredViewAsType(source, R.id.rb_goods, "field 'mSRBGoods'", SimpleRatingBar.class);
    target.mTvEnvironment = Utils.findRequiredViewAsType(source, R.id.tv_environment, "field 'mTvEnvironment'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mTvShop'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_goods, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // btn_buy fills a field and also takes a click, so it is found as a plain View first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    btnBuyView = view;
    // DebouncingOnClickListener drops rapid repeat taps. All three views share target.onClick, so
    // that method must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_call_shop and rl_shop get only a click handler. No activity field holds them.
    view = Utils.findRequiredView(source, R.id.iv_call_shop, "method 'onClick'");
    ivCallShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onClick'");
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local, then nulls the field, so a repeated unbind fails fast at the
    // check above.
    OfflineCourseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerGoods = null;
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvGoodsDes = null;
    target.mTvGoodsMoney = null;
    target.mTvGoodsVipMoney = null;
    target.mRlReserveTime = null;
    target.mTvNumReserve = null;
    target.mRvDay = null;
    target.mRvTime = null;
    target.mSRBGoods = null;
    target.mTvEnvironment = null;
    target.mTvService = null;
    target.mTvLevel = null;
    target.mTvShop = null;
    target.mTvAddress = null;
    target.mTvDistance = null;
    target.mTabLayout = null;
    target.mVp = null;
    target.mBtnBuy = null;

    // The anonymous listeners refer to target, so removing them stops these views from keeping the
    // activity reachable.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    ivCallShopView.setOnClickListener(null);
    ivCallShopView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;

    // The base binding is cleared last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
