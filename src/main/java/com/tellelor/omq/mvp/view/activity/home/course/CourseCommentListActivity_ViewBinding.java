/*
 * Binds the activity's mRefreshRecycleView field to the rcl_container view. The view is found
 * under the window's decor view unless another root is passed in. unbind clears the field and may
 * run only once.
 */
package com.tellelor.omq.mvp.view.activity.home.course;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class CourseCommentListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CourseCommentListActivity target;

    public CourseCommentListActivity_ViewBinding(CourseCommentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseCommentListActivity_ViewBinding(CourseCommentListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        CourseCommentListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshRecycleView = null;

        super.unbind();
    }
}
