/*
 * Finds the recycler container inside a root view and stores it in the activity, using the
 * window's decor view by default. unbind clears it once, throws on a repeat call, and then lets
 * the superclass release the base bindings.
 */
package com.tellelor.omq.mvp.view.activity.home.ranklist;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class RankListMainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RankListMainActivity target;

    public RankListMainActivity_ViewBinding(RankListMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankListMainActivity_ViewBinding(RankListMainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rcl_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        RankListMainActivity target = this.target;
        // A repeat call throws instead of clearing an already-null field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshRecycleView = null;

        // Superclass cleanup follows the release of this class's field.
        super.unbind();
    }
}
