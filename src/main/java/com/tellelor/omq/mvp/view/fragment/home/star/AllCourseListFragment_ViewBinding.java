/*
 * Binds AllCourseListFragment's mRefreshRecycleView to R.id.rv_data_container through ButterKnife
 * on construction and clears it again in unbind.
 */
package com.tellelor.omq.mvp.view.fragment.home.star;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class AllCourseListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AllCourseListFragment target;

    public AllCourseListFragment_ViewBinding(AllCourseListFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with that id or the view is of
        // another type.
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        AllCourseListFragment target = this.target;
        // unbind works once; a second call throws here before the base binding is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshRecycleView = null;

        super.unbind();
    }
}
