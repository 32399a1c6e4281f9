/*
 * ButterKnife-style binding for the fragment. The constructor finds rcl_container in the root view
 * and stores it in the fragment's field, failing if the view is missing. unbind clears that field
 * and then hands over to the base binding.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class NewHomeMultipleListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private NewHomeMultipleListFragment target;

    public NewHomeMultipleListFragment_ViewBinding(NewHomeMultipleListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        NewHomeMultipleListFragment target = this.target;
        // A second call to unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshRecycleView = null;

        super.unbind();
    }
}
