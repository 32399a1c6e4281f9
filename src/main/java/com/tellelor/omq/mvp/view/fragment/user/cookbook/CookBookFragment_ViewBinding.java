/*
 * Attaches the required list view rv_data_container to the fragment's mRefreshRecycleView field on
 * bind, and clears it on unbind before the base binding's own teardown.
 */
package com.tellelor.omq.mvp.view.fragment.user.cookbook;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class CookBookFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CookBookFragment target;

    public CookBookFragment_ViewBinding(CookBookFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        CookBookFragment target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshRecycleView = null;

        super.unbind();
    }
}
