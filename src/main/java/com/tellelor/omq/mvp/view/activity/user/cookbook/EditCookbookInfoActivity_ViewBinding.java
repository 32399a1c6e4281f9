/*
 * Finds EditCookbookInfoActivity's title and description fields and assigns them to the activity.
 * Taps on the complete button reach onClick(View) through a debouncing listener. The button view
 * is kept only so that unbind can detach its listener. unbind clears the fields and throws
 * IllegalStateException if it is called twice.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class EditCookbookInfoActivity_ViewBinding extends BaseActivity_ViewBinding {

    private EditCookbookInfoActivity target;
    private View tvCompleteView;

    public EditCookbookInfoActivity_ViewBinding(EditCookbookInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditCookbookInfoActivity_ViewBinding(EditCookbookInfoActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mEtDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'mEtDes'", EditText.class);
        // The button is looked up only for its click method and is not assigned to any activity
        // field.
        View tvCompleteView = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
        this.tvCompleteView = tvCompleteView;
        tvCompleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The tapped view is passed through to onClick(View).
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        EditCookbookInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEtTitle = null;
        target.mEtDes = null;

        // Detaching the listener drops the listener's reference to the activity.
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;

        super.unbind();
    }
}
