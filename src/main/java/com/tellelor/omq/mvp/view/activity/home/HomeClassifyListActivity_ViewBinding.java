/*
 * Binds the toolbar, the top title text and the refreshable list of HomeClassifyListActivity from
 * its view tree, after the base binding has done its own lookups. Each lookup is required, so a
 * layout missing one of these ids fails at construction. unbind clears the same fields and may run
 * only once per binding.
 */
package com.tellelor.omq.mvp.view.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class HomeClassifyListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeClassifyListActivity target;

  @UiThread
  public HomeClassifyListActivity_ViewBinding(HomeClassifyListActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeClassifyListActivity_ViewBinding(HomeClassifyListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    HomeClassifyListActivity target = this.target;
    // A second unbind throws rather than passing silently, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRefreshRecycleView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
