/*
 * Connects the synopsis fragment's mWvGoods field to the WebView with id wv_goods, after the base
 * class has bound its own views. unbind nulls the field and the target before calling the base
 * unbind, and it throws IllegalStateException if it is called twice.
 */
package com.tellelor.omq.mvp.view.fragment.home.offline;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class GoodsDetailsChildSynopsisFragment_ViewBinding extends BaseFragment_ViewBinding {

    private GoodsDetailsChildSynopsisFragment target;

    public GoodsDetailsChildSynopsisFragment_ViewBinding(GoodsDetailsChildSynopsisFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mWvGoods = Utils.findRequiredViewAsType(source, R.id.wv_goods, "field 'mWvGoods'", WebView.class);
    }

    @Override
    public void unbind() {
        GoodsDetailsChildSynopsisFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mWvGoods = null;
        super.unbind();
    }
}
