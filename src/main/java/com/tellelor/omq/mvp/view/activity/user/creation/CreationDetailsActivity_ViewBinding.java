/*
 * Wires CreationDetailsActivity to its layout: it looks up the required list view and the
 * write-comment view in the given root. It sends clicks on the write-comment view to onViewClick
 * through a debouncing listener. unbind undoes all of this before handing off to the base binding.
 */
package com.tellelor.omq.mvp.view.activity.user.creation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class CreationDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CreationDetailsActivity target;
    private View viewWriteCommentLayout;

    public CreationDetailsActivity_ViewBinding(CreationDetailsActivity target) {
        // The window's decor view is used as the search root, so both ids must be in the
        // activity's own layout.
        this(target, target.getWindow().getDecorView());
    }

    public CreationDetailsActivity_ViewBinding(final CreationDetailsActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
        viewWriteCommentLayout = Utils.findRequiredView(source, R.id.write_comment_layout, "method 'onViewClick'");
        viewWriteCommentLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CreationDetailsActivity target = this.target;
        // unbind clears target, so it can run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshRecycleView = null;
        // The click listener is removed so the view no longer holds a reference to the activity.
        viewWriteCommentLayout.setOnClickListener(null);
        viewWriteCommentLayout = null;
        super.unbind();
    }
}
