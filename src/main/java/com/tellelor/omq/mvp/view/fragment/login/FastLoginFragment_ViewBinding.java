/*
 * Binds views from the source layout to fields of FastLoginFragment and routes clicks on seven
 * views to target.onClick. The constructor looks up each view by id and sets its field where one
 * exists. It keeps a reference to each clicked view so that unbind can later remove the listeners,
 * clear the fields and drop the target. unbind may run only once after construction.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class FastLoginFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Null after unbind; that null is what makes a second unbind fail.
     */
    private FastLoginFragment target;

    /**
     * Kept only so unbind can detach each click listener; they are named as they stand.
     */
    private View view7f0a0782;
    private View view7f0a03d8;
    private View view7f0a013c;
    private View view7f0a0873;
    private View view7f0a0404;
    private View view7f0a03e9;
    private View view7f0a03f1;

    public FastLoginFragment_ViewBinding(final FastLoginFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws if the id is absent from source or has the wrong
        // type, and the description string names the field in that error.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvSendCode' and method 'onClick'");
        target.mTvSendCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvSendCode'", TextView.class);
        view7f0a0782 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being debounced, so rapid taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_huawei, "field 'mLlHuawei' and method 'onClick'");
        target.mLlHuawei = Utils.castView(view, R.id.ll_huawei, "field 'mLlHuawei'", LinearLayout.class);
        view7f0a03d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These views only route clicks and assign no field.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        view7f0a013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xxx, "method 'onClick'");
        view7f0a0873 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
        view7f0a0404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
        view7f0a03e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sina, "method 'onClick'");
        view7f0a03f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws instead of clearing again.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        FastLoginFragment target = this.target;
        this.target = null;

        // Releases the bound views so the fragment holds no references to them.
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvSendCode = null;
        target.mLlHuawei = null;

        // Each listener is removed before its reference is dropped, so later clicks no longer
        // reach the fragment.
        view7f0a0782.setOnClickListener(null);
        view7f0a0782 = null;
        view7f0a03d8.setOnClickListener(null);
        view7f0a03d8 = null;
        view7f0a013c.setOnClickListener(null);
        view7f0a013c = null;
        view7f0a0873.setOnClickListener(null);
        view7f0a0873 = null;
        view7f0a0404.setOnClickListener(null);
        view7f0a0404 = null;
        view7f0a03e9.setOnClickListener(null);
        view7f0a03e9 = null;
        view7f0a03f1.setOnClickListener(null);
        view7f0a03f1 = null;

        // The superclass releases its own bindings last.
        super.unbind();
    }
}
