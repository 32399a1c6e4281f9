/*
 * Wires the five @BindView fields of StarMainActivity to views by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument one
 * searches any given root, after the base class binding has run.
 */
package com.tellelor.omq.mvp.view.activity.home.star;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class StarMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StarMainActivity target;

    public StarMainActivity_ViewBinding(StarMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StarMainActivity_ViewBinding(StarMainActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup is required: if the id is absent or the view has another type, Utils throws
        // with the quoted field name in its message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.taste_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_taste, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        StarMainActivity target = this.target;
        // Clearing target before nulling the fields means a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mAppBarLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mRefreshRecycleView = null;

        // This class nulls its own fields before the base class clears its bindings.
        super.unbind();
    }
}
