/*
 * Binds the magic_indicator and vp views of QBRecordListActivity to its fields by type. unbind
 * nulls them once, and a second call throws.
 */
package com.tellelor.omq.mvp.view.activity.user.qb;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 奇币记录
 */
public class QBRecordListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QBRecordListActivity target;

  public QBRecordListActivity_ViewBinding(QBRecordListActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QBRecordListActivity_ViewBinding(QBRecordListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup: a missing id or wrong type fails here rather than later in initViews.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QBRecordListActivity target = this.target;
    // After the first unbind, target is null, so repeating the call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    super.unbind();
  }
}
