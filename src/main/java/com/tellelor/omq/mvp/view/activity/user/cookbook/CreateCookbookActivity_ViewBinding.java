/*
 * Finds the create screen's list, complete button and two text fields in a view tree and assigns
 * them to CreateCookbookActivity. Taps on the complete button reach onClick through a debouncing
 * listener. The button view is kept in a field so that unbind can detach its listener. unbind
 * clears every bound field, and a second call throws IllegalStateException.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class CreateCookbookActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CreateCookbookActivity target;
    private View tvCompleteView;

    public CreateCookbookActivity_ViewBinding(CreateCookbookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateCookbookActivity_ViewBinding(CreateCookbookActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
        // The error text names both the field and the click method, because this single lookup
        // serves both.
        View tvCompleteView = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
        target.mTvComplete = Utils.castView(tvCompleteView, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        this.tvCompleteView = tvCompleteView;
        // DebouncingOnClickListener filters out rapid repeat taps, which limits duplicate
        // createCookbook requests.
        tvCompleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        // Each findRequiredViewAsType call fails if its id is missing or the view is not an
        // EditText.
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mEtDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'mEtDes'", EditText.class);
    }

    @Override
    public void unbind() {
        CreateCookbookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRefreshRecycleView = null;
        target.mTvComplete = null;
        target.mEtTitle = null;
        target.mEtDes = null;

        // Detaching the listener drops the listener's reference to the activity along with the
        // view.
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;

        super.unbind();
    }
}
