/*
 * Connects LoginFragment to its layout: it finds each annotated view by id, casts it into the
 * fragment's field, attaches a debounced click listener that forwards to LoginFragment.onClick,
 * and loads the two eye drawables. The constructor does every lookup at once and fails on a
 * missing required view. unbind reverses this by nulling the fragment fields, removing every
 * listener it attached and then calling the base unbind, and it can succeed only once per
 * instance.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.InputMethodLayout;

/**
 * The base binding handles the base fragment's own views, both when binding and when unbinding.
 */
public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Held until unbind, where setting it to null marks the binding as cleared.
     */
    private LoginFragment target;

    /**
     * Kept only so that unbind can remove their click listeners, including the views that have no
     * field in the fragment.
     */
    private View sbtnLoginView;
    private View ivCleanView;
    private View ivPwdCleanView;
    private View ivSeeView;
    private View iconHuaWeiView;
    private View tvPhoneLoginView;
    private View tvForgetPwdView;
    private View iconWechatView;
    private View iconQqView;
    private View iconWeiboView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        // The base bindings are completed before this class touches any views.
        super(target, source);

        this.target = target;

        View view;

        // Throws if the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.mRlRootView = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRlRootView'", InputMethodLayout.class);
        target.mLlInputBottom = Utils.findRequiredViewAsType(source, R.id.ll_input_bottom, "field 'mLlInputBottom'", LinearLayout.class);
        target.mLlLogo = Utils.findRequiredViewAsType(source, R.id.ll_logo, "field 'mLlLogo'", LinearLayout.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtName'", EditText.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        // Views that need both a field and a click handler are found first, then cast, so the same
        // view is used for the listener.
        view = Utils.findRequiredView(source, R.id.sbtn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.sbtn_login, "field 'mBtnLogin'", SuperButton.class);
        sbtnLoginView = view;
        // The debouncing listener lets a rapid double tap, for example on login, reach onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clean, "field 'mIvClean' and method 'onClick'");
        target.mIvClean = Utils.castView(view, R.id.iv_clean, "field 'mIvClean'", ImageView.class);
        ivCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pwd_clean, "field 'mIvPwdClean' and method 'onClick'");
        target.mIvPwdClean = Utils.castView(view, R.id.iv_pwd_clean, "field 'mIvPwdClean'", ImageView.class);
        ivPwdCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_see, "field 'mIvSee' and method 'onClick'");
        target.mIvSee = Utils.castView(view, R.id.iv_see, "field 'mIvSee'", ImageView.class);
        ivSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iconHuaWei, "field 'mIvHuawei' and method 'onClick'");
        target.mIvHuawei = Utils.castView(view, R.id.iconHuaWei, "field 'mIvHuawei'", ImageView.class);
        iconHuaWeiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These views have a click handler but no field in the fragment, so they are kept only in
        // this class.
        view = Utils.findRequiredView(source, R.id.tv_phone_login, "method 'onClick'");
        tvPhoneLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
        tvForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iconWechat, "method 'onClick'");
        iconWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iconQQ, "method 'onClick'");
        iconQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iconWeibo, "method 'onClick'");
        iconWeiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The drawables are loaded from the layout's context, matching the @BindDrawable ids in
        // the fragment.
        Context context = source.getContext();

        target.mIconOpen = ContextCompat.getDrawable(context, R.drawable.icon_browse_m);
        target.mIconClose = ContextCompat.getDrawable(context, R.drawable.icon_eye_close_m);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;

        // A second unbind on the same instance fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields are nulled, so the binding is marked as unbound.
        this.target = null;

        target.mRlRootView = null;
        target.mLlInputBottom = null;
        target.mLlLogo = null;
        target.mEtName = null;
        target.mEtPwd = null;
        target.mBtnLogin = null;
        target.mIvClean = null;
        target.mIvPwdClean = null;
        target.mIvSee = null;
        target.mIvHuawei = null;

        // Removing each listener drops the reference its anonymous class holds to the fragment.
        sbtnLoginView.setOnClickListener(null);
        sbtnLoginView = null;

        ivCleanView.setOnClickListener(null);
        ivCleanView = null;

        ivPwdCleanView.setOnClickListener(null);
        ivPwdCleanView = null;

        ivSeeView.setOnClickListener(null);
        ivSeeView = null;

        iconHuaWeiView.setOnClickListener(null);
        iconHuaWeiView = null;

        tvPhoneLoginView.setOnClickListener(null);
        tvPhoneLoginView = null;

        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;

        iconWechatView.setOnClickListener(null);
        iconWechatView = null;

        iconQqView.setOnClickListener(null);
        iconQqView = null;

        iconWeiboView.setOnClickListener(null);
        iconWeiboView = null;

        // The base unbind runs last, after this class has released its own views.
        super.unbind();
    }
}
