/*
 * Connects CollectCourseListFragment's RefreshRecycleView field to the inflated view on
 * construction, and clears it again in unbind after the base bindings.
 */
package com.tellelor.omq.mvp.view.fragment.study;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class CollectCourseListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CollectCourseListFragment target;

    @UiThread
    public CollectCourseListFragment_ViewBinding(CollectCourseListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Butter Knife throws if the rv_data_container view is missing or is not a
        // RefreshRecycleView.
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        CollectCourseListFragment target = this.target;
        // A second unbind finds target already null and throws, so bindings can only be cleared
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshRecycleView = null;

        super.unbind();
    }
}
