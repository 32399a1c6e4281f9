/*
 * Finds the detail screen's tab strip and pager inside a root view and stores them in the
 * activity, using the window's decor view when no root is given. unbind clears both fields once
 * and then lets the superclass release the base bindings.
 */
package com.tellelor.omq.mvp.view.activity.home.ranklist;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class RankListDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RankListDetailActivity target;

    public RankListDetailActivity_ViewBinding(RankListDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankListDetailActivity_ViewBinding(RankListDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RankListDetailActivity target = this.target;
        // Calling unbind twice throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // Superclass cleanup runs after this class's own fields are nulled.
        super.unbind();
    }
}
