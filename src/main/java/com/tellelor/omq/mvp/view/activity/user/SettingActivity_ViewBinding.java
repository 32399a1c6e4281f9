/*
 * Attaches one debouncing click listener to each of five views and forwards every click to
 * SettingActivity.onClick, which branches on the view id. No fields of the activity are bound, so
 * unbind only detaches the listeners and drops the view references, and it may run only once.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingActivity target;

    private View viewAccountManagement;
    private View viewMyPassword;
    private View viewExit;
    private View viewUserAgreement;
    private View viewUserPrivacy;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // The window's decor view is the root, so ids are looked up across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the id is absent from the layout, and the message names the
        // onClick method that needed it.
        viewAccountManagement = Utils.findRequiredView(source, R.id.tv_account_management, "method 'onClick'");
        // Each view has its own listener but all call the same onClick, so a new clickable id
        // needs a listener here and a case there.
        viewAccountManagement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewMyPassword = Utils.findRequiredView(source, R.id.tv_my_password, "method 'onClick'");
        viewMyPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewExit = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
        viewExit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewUserAgreement = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClick'");
        viewUserAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewUserPrivacy = Utils.findRequiredView(source, R.id.tv_user_privacy, "method 'onClick'");
        viewUserPrivacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Clearing target first makes a second unbind throw an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Each listener is removed before its view reference is dropped, so the views no longer
        // reach the activity.
        viewAccountManagement.setOnClickListener(null);
        viewAccountManagement = null;
        viewMyPassword.setOnClickListener(null);
        viewMyPassword = null;
        viewExit.setOnClickListener(null);
        viewExit = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewUserPrivacy.setOnClickListener(null);
        viewUserPrivacy = null;

        // The base binding is released last, after this class has cleared its own references.
        super.unbind();
    }
}
