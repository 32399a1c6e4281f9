/*
 * Finds CookbookHomeListActivity's list view in a view tree, assigns it to the activity, and
 * clears it again on unbind. The one-argument constructor uses the window's decor view as the
 * root. A second unbind throws IllegalStateException.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class CookbookHomeListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CookbookHomeListActivity target;

    public CookbookHomeListActivity_ViewBinding(CookbookHomeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CookbookHomeListActivity_ViewBinding(CookbookHomeListActivity target, View source) {
        super(target, source);
        this.target = target;
        // Fails when rcl_container is missing or is not a RefreshRecycleView.
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        CookbookHomeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshRecycleView = null;
        super.unbind();
    }
}
