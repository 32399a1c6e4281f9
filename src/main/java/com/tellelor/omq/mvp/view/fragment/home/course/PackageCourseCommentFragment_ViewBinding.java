/*
 * Binds the fragment's mRefreshRecycleView to the rcl_container view and sets it back to null on
 * unbind.
 */
package com.tellelor.omq.mvp.view.fragment.home.course;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class PackageCourseCommentFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PackageCourseCommentFragment target;

    public PackageCourseCommentFragment_ViewBinding(PackageCourseCommentFragment target, View source) {
        super(target, source);
        this.target = target;
        // Fails at bind time if rcl_container is missing or is not a RefreshRecycleView.
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    public void unbind() {
        PackageCourseCommentFragment target = this.target;
        if (target == null) {
            // A second unbind throws. The target's field is cleared before the base unbind runs.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRefreshRecycleView = null;
            super.unbind();
        }
    }
}
