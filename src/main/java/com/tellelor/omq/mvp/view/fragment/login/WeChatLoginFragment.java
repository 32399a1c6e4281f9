/*
 * Drives a WeChat-only login screen. Login starts only when the agreement box is checked and
 * WeChat is installed, and it goes through UShareModel's authorization. The ULoginListener
 * callbacks store the returned third-party identity and send it to the presenter. The
 * NET_USER_THIRD_LOGIN result then either logs the user in and finishes the host activity with
 * RESULT_OK, or, for an account with no bound user, opens LoginBindingActivity with the stored
 * identity. The agreement text carries two clickable spans that open web pages.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xh.basic.Config;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.login.LoginBindingActivity;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.omq.utils.ToastUtils;
import com.tellelor.qcloud.ugckit.utils.TCUserMgr;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;
import com.zc.ushare.ULogin;
import com.zc.ushare.ULoginListener;
import com.zc.ushare.UShareModel;

import org.greenrobot.eventbus.EventBus;

public class WeChatLoginFragment extends MWPageFragment implements ULoginListener {

	@BindView(R.id.tv_policy)
	TextView mTvPolicy;
	@BindView(R.id.ckb_agree)
	CheckBox mCkbAgree;

	private UserPresenter mUserPresenter;

	private UShareModel mShareModel;
	private String mUMDeviceToken;
	/**
	 * Filled in by onULComplete and kept so a failed login can hand the same identity to the
	 * binding screen.
	 */
	private String mThridType, mUid, mUIcon, mUnionid, mWxunionid, mUName;

	/**
	 * Starts true and is not changed anywhere in this class.
	 */
	private boolean phoneInputEnable = true;

	@Override
	protected int attachLayoutRes() {
		return R.layout.fragment_wechat_login;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mUserPresenter = new UserPresenter(this, new UserModel());
		mShareModel = new UShareModel(activity);
		mShareModel.initLogin(this);

		// Taken once and sent with every third-party login request.
		mUMDeviceToken = DeviceUtils.getDeviceId(mContext);

		String privacyPolicyAgreeWhole = getString(R.string.privacy_policy_content_agree);
		String privacyPolicyAgreeUser = getString(R.string.privacy_policy_content_user);
		String privacyPolicyAgreeLink = getString(R.string.privacy_policy_content_link);

		// Both phrases must occur in the whole text. indexOf would return -1 otherwise, and
		// setSpan rejects a range that starts at -1. Only the first occurrence of each phrase is
		// made clickable.
		int userStart = privacyPolicyAgreeWhole.indexOf(privacyPolicyAgreeUser);
		int userEnd = userStart + privacyPolicyAgreeUser.length();

		int linkStart = privacyPolicyAgreeWhole.indexOf(privacyPolicyAgreeLink);
		int linkEnd = linkStart + privacyPolicyAgreeLink.length();

		SpannableString spannableString = new SpannableString(privacyPolicyAgreeWhole);
		spannableString.setSpan(new Clickable(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebAdActivity.launch(mContext, Config.WEB_APP_USER_AGREEMENT, getString(R.string.user_agreement), false);
			}
		}), userStart, userEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new Clickable(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebAdActivity.launch(mContext, Config.WEB_APP_USER_SECRET, getString(R.string.user_secret), false);
			}
		}), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvPolicy.setText(new SpannableStringBuilder().append(spannableString));
		// Without LinkMovementMethod, taps on the TextView would not reach the spans' onClick.
		mTvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Adapts a plain click listener into a span. The text is drawn in the theme color and without
	 * underline.
	 */
	private class Clickable extends ClickableSpan implements View.OnClickListener {
		private final View.OnClickListener mListener;

		private Clickable(View.OnClickListener listener) {
			mListener = listener;
		}

		@Override
		public void onClick(View v) {
			mListener.onClick(v);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getResources().getColor(R.color.colorAppTheme));
			ds.setUnderlineText(false);
		}
	}

	@Override
	protected void updateViews(boolean isRefresh) { }

	@OnClick({R.id.sbtn_wechat_login})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.sbtn_wechat_login:
				if (mCkbAgree.isChecked()) {
					if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
						// Set before authorization starts because both onULComplete and the
						// binding title read it.
						mThridType = "WEIXIN";
						mShareModel.login2Weixin();
					} else {
						Toast.makeText(getContext(), "请检查微信是否安装", Toast.LENGTH_SHORT).show();
					}
				} else {
					ToastUtils.showToast("请同意《用户注册协议》和《隐私政策");
				}
				break;
		}
	}

	@SuppressWarnings("all")
	@Override
	public <T> void onRequestResult(int requestCode, int state, Result<T> result) {
		super.onRequestResult(requestCode, state, result);
		switch (requestCode) {
			case RepositoryManager.NET_USER_THIRD_LOGIN:
				// Hidden for every result state before handling.
				hideLoadingDialog();
				handleRequestResult(state, result, new OnHandleResult<DataUserInfoEntity>() {
					@Override
					public boolean onSuccess(Result<DataUserInfoEntity> result) {
						// 登录成功
						MWUser user = result.getData().getUser().getUserExpandDto();

						// When the user is null, nothing else happens: no toast, and the activity
						// stays open.
						if (user != null) {
							UM.monitor().onEvent(mContext, UAppConfig.U_EVENT64);

							UserHelper.getInstance().login(user);
							TCUserMgr.getInstance().loadUserInfo();

							LoginSessionEvent loginSessionEvent = new LoginSessionEvent(true);
							loginSessionEvent.setUid(user.getId());
							loginSessionEvent.setName(user.getNickname());
							loginSessionEvent.setAvatar(user.getAvatar());

							// Called after the local login and before the event is posted.
							mUserPresenter.addAppLogin(user.getId());

							EventBus.getDefault().post(loginSessionEvent);

							Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
							// RESULT_OK is set before finishing so the caller of the host activity
							// sees the success.
							activity.setResult(Activity.RESULT_OK);
							activity.finish();
						}
						return true;
					}

					@Override
					public boolean onFail(int code, String message) {
						// 登录失败
						if (TextUtils.isEmpty(message)) {
							Toast.makeText(getContext(), "登录失败", Toast.LENGTH_SHORT).show();
						} else if ("该快速登录类型未绑定用户信息".equals(message)) {
							// 成功获取到三方Uid，跳转至绑定界面
							String title = null;
							// Picks the title from the login type. A type not listed here leaves
							// the title null.
							if (mThridType.equals("QQ")) {
								title = "QQ绑定";
							} else if (mThridType.equals("WEIXIN")) {
								title = "微信绑定";
							} else if (mThridType.equals("SINA")) {
								title = "微博绑定";
							} else if (mThridType.equals("HUAWEI")) {
								title = "华为绑定";
							}
							toBinding(title, mUName, mUid, mUnionid, mThridType, mUIcon);
						} else {
							Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
						}
						return true;
					}
				});
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// super.onDestroy runs first, then the login model is released.
		mShareModel.release();
	}

	@Override
	public void onULStart() { }

	@Override
	public void onULComplete(ULogin login) {
		// The fields are overwritten on each completed authorization, so binding always uses the
		// latest identity.
		mUnionid = login.getUnionid();
		mWxunionid = login.getmWxunionid();
		mUid = login.getUid();
		mUName = login.getName();
		mUIcon = login.getIconurl();

		showLoadingDialog("正在登录，请稍后~");
		mUserPresenter.loginWithWeChat(mUid, mUnionid, mWxunionid, mThridType, mUName, mUMDeviceToken);
	}

	@Override
	public void onULError(Throwable throwable) {
		Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onULCancel() {
		Toast.makeText(getContext(), "授权取消", Toast.LENGTH_SHORT).show();
	}

	private void toBinding(String title, String uName, String uid, String unionid, String thridType, String uIcon) {
		Intent intent = new Intent(getContext(), LoginBindingActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("UName", uName);
		intent.putExtra("Uid", uid);
		intent.putExtra("Unionid", unionid);
		intent.putExtra("ThridType", thridType);
		intent.putExtra("UIcon", uIcon);
		// Started from the activity, so the result goes to the activity under REQUEST_USER_BINDING
		// and not to this fragment.
		activity.startActivityForResult(intent, FastLoginActivity.REQUEST_USER_BINDING);
	}

	public boolean isPhoneInputEnable() {
		return phoneInputEnable;
	}
}
