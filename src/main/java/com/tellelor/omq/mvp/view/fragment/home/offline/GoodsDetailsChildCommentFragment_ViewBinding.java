/*
 * Connects the review fragment's mRefreshRecycleView field to the view with id rv_data_container,
 * after the base class has bound its own views. unbind clears that field and the stored target
 * before passing control to the base unbind. A second call to unbind throws IllegalStateException,
 * because target is already null by then.
 */
package com.tellelor.omq.mvp.view.fragment.home.offline;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class GoodsDetailsChildCommentFragment_ViewBinding extends BaseFragment_ViewBinding {

    private GoodsDetailsChildCommentFragment target;

    public GoodsDetailsChildCommentFragment_ViewBinding(GoodsDetailsChildCommentFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailsChildCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshRecycleView = null;
        super.unbind();
    }
}
