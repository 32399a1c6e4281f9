/*
 * Connects WeChatLoginFragment to its layout. The constructor stores the policy text and the
 * agreement checkbox in the fragment, and routes WeChat-button clicks through a debouncing
 * listener to onClick. The button itself is not stored in the fragment. unbind clears these
 * references once and throws on a repeat call.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseFragment_ViewBinding;

public class WeChatLoginFragment_ViewBinding extends BaseFragment_ViewBinding {
	private WeChatLoginFragment target;

	private View mWechatLoginView;

	public WeChatLoginFragment_ViewBinding(final WeChatLoginFragment target, View source) {
		super(target, source);

		this.target = target;

		target.mTvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'mTvPolicy'", TextView.class);
		target.mCkbAgree = Utils.findRequiredViewAsType(source, R.id.ckb_agree, "field 'mCkbAgree'", CheckBox.class);
		View view = Utils.findRequiredView(source, R.id.sbtn_wechat_login, "method 'onClick'");
		// The button is kept only here so unbind can remove its listener.
		mWechatLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		WeChatLoginFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvPolicy = null;
		target.mCkbAgree = null;

		// The listener is cleared so the view no longer holds a reference to the fragment.
		mWechatLoginView.setOnClickListener(null);
		mWechatLoginView = null;

		super.unbind();
	}
}
