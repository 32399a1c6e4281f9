/*
 * Connects ResetPwdFragment to its layout. The constructor looks up each required view by id,
 * casts it, and stores it in the fragment's package-private fields. It routes the get-code and
 * complete clicks through debouncing listeners to the fragment's onClick. unbind reverses all of
 * this exactly once.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class ResetPwdFragment_ViewBinding extends BaseFragment_ViewBinding {
	private ResetPwdFragment target;

	/**
	 * Kept here so unbind can detach the click listeners after the fragment's own fields have been
	 * cleared.
	 */
	private View mTvGetCodeView;
	private View mCompleteView;

	public ResetPwdFragment_ViewBinding(final ResetPwdFragment target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType fails if the id is absent or has the wrong view type. The quoted
		// text names the field in that error.
		target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
		target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
		// One lookup serves both the field and the click binding, so this view is looked up first
		// and cast afterwards.
		View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvgetCode' and method 'onClick'");
		target.mTvgetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvgetCode'", TextView.class);
		mTvGetCodeView = view;
		// The debouncing wrapper drops rapid repeat taps before they reach onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mEtPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'mEtPwd1'", EditText.class);
		target.mEtPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'mEtPwd2'", EditText.class);
		view = Utils.findRequiredView(source, R.id.sbtn_complete, "field 'mBtnComplete' and method 'onClick'");
		target.mBtnComplete = Utils.castView(view, R.id.sbtn_complete, "field 'mBtnComplete'", SuperButton.class);
		mCompleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ResetPwdFragment target = this.target;
		// A second call throws, because the first call already nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEtPhone = null;
		target.mEtCode = null;
		target.mTvgetCode = null;
		target.mEtPwd1 = null;
		target.mEtPwd2 = null;
		target.mBtnComplete = null;

		mTvGetCodeView.setOnClickListener(null);
		mTvGetCodeView = null;
		mCompleteView.setOnClickListener(null);
		mCompleteView = null;

		// The base class is released last, after this class's own references.
		super.unbind();
	}
}
