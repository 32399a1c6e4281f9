/*
 * Finds SetPasswordActivity's six annotated views under a root view and sends clicks on the
 * get-code text and the complete button to its onClick. The two clickable views are kept here so
 * unbind can detach their listeners. unbind clears the activity's fields and may run only once.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class SetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SetPasswordActivity target;

    private View viewGetCode;
    private View viewComplete;

    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        // The window's decor view is the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // string names the field in that error.
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // Looked up once and used both as the field and as the click source, so the message names
        // both uses.
        viewGetCode = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvgetCode' and method 'onClick'");
        target.mTvgetCode = Utils.castView(viewGetCode, R.id.tv_get_code, "field 'mTvgetCode'", TextView.class);
        // DebouncingOnClickListener drops a click that comes before the previous one has been
        // reset, so a fast double tap calls onClick once.
        viewGetCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        viewComplete = Utils.findRequiredView(source, R.id.sbtn_complete, "field 'mBtnComplete' and method 'onClick'");
        target.mBtnComplete = Utils.castView(viewComplete, R.id.sbtn_complete, "field 'mBtnComplete'", SuperButton.class);
        viewComplete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetPasswordActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStatus = null;
        target.mTvPhone = null;
        target.mEtCode = null;
        target.mTvgetCode = null;
        target.mEtPassword = null;
        target.mBtnComplete = null;

        // The listeners are removed so the views no longer reach the activity through the
        // anonymous listeners.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;

        super.unbind();
    }
}
