/*
 * Binds the toolbar, title and refreshable list fields of VipCourseListActivity from a root view,
 * and clears them again on unbind.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class VipCourseListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VipCourseListActivity target;

    public VipCourseListActivity_ViewBinding(VipCourseListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public VipCourseListActivity_ViewBinding(VipCourseListActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or of another type, and the quoted
        // field name is used in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTitle'", TextView.class);
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        VipCourseListActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mRefreshRecycleView = null;

        // The fields of this class are cleared before the parent class clears its own.
        super.unbind();
    }
}
