/*
 * Looks up WebCastPreviewOrReviewActivity's required views, stores them in its fields, and routes
 * five clickable views to its single onClick through debouncing listeners. It also resolves two
 * color values into fields. The clickable views are kept in this object so unbind can detach their
 * listeners. unbind then nulls every field, and it may run only once.
 */
package com.tellelor.omq.mvp.view.activity.home.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.ixnotec.player.media.XHPlayerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class WebCastPreviewOrReviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebCastPreviewOrReviewActivity target;

  /**
   * Kept only so unbind can remove each click listener. All of them are set to null there.
   */
  private View shareView;
  private View livingButtonView;
  private View topBackView;
  private View commentView;
  private View videoPlayView;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist somewhere in the
   * activity's view tree.
   */
  public WebCastPreviewOrReviewActivity_ViewBinding(WebCastPreviewOrReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebCastPreviewOrReviewActivity_ViewBinding(final WebCastPreviewOrReviewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable lookup. It is then copied into the matching retained field before
    // being reassigned.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mBottomRl'", LinearLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'mBackIv'", ImageView.class);
    // The find and the cast are split so one view can be both stored in mIvShare and wired to
    // onClick. The description string names the field and method in the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_top_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_top_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    // A debouncing listener ignores repeated clicks in quick succession. Every wired view calls
    // the same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTopTitleTv'", TextView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mPlayerView'", XHPlayerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_live, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mStateTv'", TextView.class);
    target.mTvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'mTvBuyNum'", TextView.class);
    // The view with id btn_review is stored in the field mBtnLiving and is also wired to onClick.
    view = Utils.findRequiredView(source, R.id.btn_review, "field 'mBtnLiving' and method 'onClick'");
    target.mBtnLiving = Utils.castView(view, R.id.btn_review, "field 'mBtnLiving'", SuperButton.class);
    livingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVideoPlayRl = Utils.findRequiredViewAsType(source, R.id.rl_video_play, "field 'mVideoPlayRl'", RelativeLayout.class);
    // The back, comment and video-play views are only wired to onClick. No activity field holds
    // them, so only this object's references reach them.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "method 'onClick'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_play, "method 'onClick'");
    videoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Color resources are resolved through the source view's context. transparenc and black
    // receive resolved color ints, not resource ids.
    Context context = source.getContext();
    target.transparenc = ContextCompat.getColor(context, R.color.transparent);
    target.black = ContextCompat.getColor(context, R.color.color_33);
  }

  @Override
  public void unbind() {
    WebCastPreviewOrReviewActivity target = this.target;
    // A second call fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBottomRl = null;
    target.mAppBar = null;
    target.mBackIv = null;
    target.mIvShare = null;
    target.mTopTitleTv = null;
    target.mPlayerView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mNameTv = null;
    target.mPriceTv = null;
    target.mStateTv = null;
    target.mTvBuyNum = null;
    target.mBtnLiving = null;
    target.mVideoPlayRl = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the unbound activity.
    shareView.setOnClickListener(null);
    shareView = null;
    livingButtonView.setOnClickListener(null);
    livingButtonView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    videoPlayView.setOnClickListener(null);
    videoPlayView = null;

    // The superclass unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
