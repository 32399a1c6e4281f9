/*
 * Binds the order screen's views to fields of UserOrderMainActivity when constructed, and clears
 * them again in unbind. The two TextViews tv_online and tv_offline both send clicks through a
 * debouncing listener to the same onMenuClick method. The ViewPager is looked up by type, and two
 * color ints are resolved from the source view's context. The binding keeps its own references to
 * the clickable views, so unbind can detach their listeners after the target's fields are already
 * null.
 */
package com.tellelor.omq.mvp.view.activity.user.order;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class UserOrderMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserOrderMainActivity target;

  private View mTvOnlineView;

  private View mTvOfflineView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set; otherwise the required lookups fail.
   */
  public UserOrderMainActivity_ViewBinding(UserOrderMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderMainActivity_ViewBinding(final UserOrderMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'mTvOnline' and method 'onMenuClick'");
    target.mTvOnline = Utils.castView(view, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    // Kept here because unbind nulls target.mTvOnline before it removes this listener.
    mTvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline, "field 'mTvOffline' and method 'onMenuClick'");
    target.mTvOffline = Utils.castView(view, R.id.tv_offline, "field 'mTvOffline'", TextView.class);
    mTvOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);

    Context context = source.getContext();
    // Resolved once, at bind time, into plain ints that the activity keeps for the life of the
    // binding.
    target.white_bbbbbb = ContextCompat.getColor(context, R.color.color_bb);
    target.white_000000 = ContextCompat.getColor(context, R.color.color_00);
  }

  @Override
  public void unbind() {
    UserOrderMainActivity target = this.target;
    // Makes unbind single-use: after the first call target is null, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOnline = null;
    target.mTvOffline = null;
    target.mViewPager = null;

    mTvOnlineView.setOnClickListener(null);
    mTvOnlineView = null;
    mTvOfflineView.setOnClickListener(null);
    mTvOfflineView = null;

    // Called last, so the base class clears its own bindings after this class's fields.
    super.unbind();
  }
}
