/*
 * Runs the password-reset screen. Tapping get-code stores the trimmed phone and asks the presenter
 * for a sign. A successful sign result starts a 60-second countdown, and subscribing to that
 * countdown fires the SMS-code request. The complete button checks the passwords locally before
 * sending the reset request. Results come back through onRequestResult keyed by request code. The
 * countdown Disposable in mTimer is shared by the result handlers and onDestroy, which cancel it.
 */
package com.tellelor.omq.mvp.view.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.zc.common.utils.SimpleTextWatcher;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Reset flow in three requests: NET_USER_MSG_SIGN fetches a sign for the phone, the countdown in
 * sendCode then asks for the SMS code (NET_USER_GET_CODE), and the complete button resets the
 * password (NET_USER_SET_PWD).
 */
public class ResetPwdFragment extends MWPageFragment {

	@BindView(R.id.et_phone)
	EditText mEtPhone;
	@BindView(R.id.et_code)
	EditText mEtCode;
	@BindView(R.id.tv_get_code)
	TextView mTvgetCode;
	@BindView(R.id.et_pwd1)
	EditText mEtPwd1;
	@BindView(R.id.et_pwd2)
	EditText mEtPwd2;
	@BindView(R.id.sbtn_complete)
	SuperButton mBtnComplete;

	private UserPresenter mUserPresenter;

	/**
	 * Snapshots of the trimmed inputs, taken on each click; phone is also read later by sendCode
	 * when it fires the code request.
	 */
	private String phone, code, pwd1, pwd2;

	/**
	 * The countdown subscription, or null when none is running or it was cancelled through
	 * cancelTimer.
	 */
	private Disposable mTimer;

	@Override
	protected int attachLayoutRes() {
		return R.layout.fragment_reset_pwd;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mUserPresenter = new UserPresenter(this, new UserModel());
		// One watcher is shared by all four fields, and each edit re-checks all four together.
		mEtCode.addTextChangedListener(mSimpleTextWatcher);
		mEtPhone.addTextChangedListener(mSimpleTextWatcher);
		mEtPwd1.addTextChangedListener(mSimpleTextWatcher);
		mEtPwd2.addTextChangedListener(mSimpleTextWatcher);
	}

	/**
	 * This is a field initializer, so it is assigned at construction and is already non-null when
	 * initView attaches it.
	 */
	final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			// Whitespace-only input counts as empty, so the complete button stays disabled until
			// every field has a non-blank value.
			if (TextUtils.isEmpty(mEtPhone.getText().toString().trim()) || TextUtils.isEmpty(mEtCode.getText().toString().trim()) ||
					TextUtils.isEmpty(mEtPwd1.getText().toString().trim()) || TextUtils.isEmpty(mEtPwd2.getText().toString().trim())) {
				mBtnComplete.setEnabled(false);
			} else {
				mBtnComplete.setEnabled(true);
			}
		}
	};

	@Override
	protected void updateViews(boolean isRefresh) {}

	@OnClick({R.id.tv_get_code, R.id.sbtn_complete})
	void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_get_code:
				// The dialog stays up through the NET_USER_MSG_SIGN and NET_USER_GET_CODE
				// results. Either failure or the NET_USER_GET_CODE result hides it.
				showLoadingDialog("正在发送验证码，请稍后~");
				// Stored in the field because the code request fires later, from sendCode, with
				// this same value.
				phone = mEtPhone.getText().toString().trim();
				mUserPresenter.getSign(phone);
				break;

			case R.id.sbtn_complete:
				phone = mEtPhone.getText().toString().trim();
				code = mEtCode.getText().toString().trim();
				pwd1 = mEtPwd1.getText().toString().trim();
				pwd2 = mEtPwd2.getText().toString().trim();

				// Length is counted after trimming, so a typed "abc12 " counts as 5 characters and
				// is rejected before any request is made.
				if (pwd1.length() < 6) {
					Toast.makeText(getContext(), "密码不能少于6位", Toast.LENGTH_SHORT).show();
					return;
				}

				if (!pwd2.equals(pwd1)) {
					Toast.makeText(getContext(), "两次密码输入不一致", Toast.LENGTH_SHORT).show();
					return;
				}

				// Hidden again when the NET_USER_SET_PWD result arrives, whatever its state.
				showLoadingDialog("正在重置密码，请稍后~");
				mUserPresenter.resetPwd(phone, code, pwd1);
				break;
		}
	}

	@SuppressWarnings("all")
	@Override
	public <T> void onRequestResult(int requestCode, int state, Result<T> result) {
		super.onRequestResult(requestCode, state, result);
		switch (requestCode) {
			case RepositoryManager.NET_USER_MSG_SIGN:
				handleRequestResult(state, result, new OnHandleResult<String>() {
					@Override
					public boolean onSuccess(Result<String> result) {
						// The sign from the response is handed on so the code request can carry
						// it. The countdown runs for 60 seconds, and the dialog stays up until the
						// code result.
						sendCode(mTvgetCode, 60, result.getData());
						return true;
					}

					@Override
					public boolean onError(Throwable throwable) {
						hideLoadingDialog();
						return super.onError(throwable);
					}

					@Override
					public boolean onFail(int code, String message) {
						hideLoadingDialog();
						return super.onFail(code, message);
					}
				});
				break;

			case RepositoryManager.NET_USER_GET_CODE:
				// Hidden before the state is examined, so success and failure both clear it.
				hideLoadingDialog();
				handleRequestResult(state, result, new OnHandleResult() {
					@Override
					public boolean onSuccess(Result data) {
						Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
						return true;
					}

					@Override
					public boolean onError(Throwable throwable) {
						// Disposing the countdown runs its doOnDispose action, which re-enables
						// the button and resets its text so the user can retry right away.
						cancelTimer();
						return super.onError(throwable);
					}

					@Override
					public boolean onFail(int code, String message) {
						cancelTimer();
						return super.onFail(code, message);
					}
				});
				break;

			case RepositoryManager.NET_USER_SET_PWD:
				hideLoadingDialog();
				handleRequestResult(state, result, new OnHandleResult() {
					@Override
					public boolean onSuccess(Result data) {
						Toast.makeText(getContext(), "重置密码成功", Toast.LENGTH_SHORT).show();
						// The whole host activity is closed, not just this fragment.
						activity.finish();
						return true;
					}
				});
				break;
		}
	}

	/**
	 * Counts down from count to 0 once per second on the io scheduler and updates the view on the
	 * main thread. With count 60, intervalRange emits 0..60 (count + 1 values), which map turns
	 * into 60..0.
	 */
	private void sendCode(final TextView view, final int count, final String sign) {
		mTimer = Observable.intervalRange(0, count + 1, 0, 1, TimeUnit.SECONDS, Schedulers.io())
				.doOnSubscribe(new Consumer<Disposable>() {// 订阅关系成立时回调
					@Override
					public void accept(Disposable disposable) throws Exception {
						view.setEnabled(false);
						// Runs once for each subscription, on the subscribing thread. The button
						// is disabled before the code request goes out.
						mUserPresenter.getPhoneCode("retrieve", phone, sign);
					}
				})
				.map(new Function<Long, Long>() {
					@Override
					public Long apply(Long aLong) throws Exception {
						// Turns elapsed ticks into seconds left: tick 0 gives 60, and tick 60
						// gives 0.
						return count - aLong;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.doOnDispose(new Action() {// 发送按钮还原
					@Override
					public void run() throws Exception {
						// Runs only when the subscription is disposed through cancelTimer, not
						// when the countdown ends normally. The zero tick below restores the
						// button on its own.
						view.setEnabled(true);
						view.setText("发送验证码");
					}
				})
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						// The last value, 0, re-enables the button with resend text. Every earlier
						// value shows the remaining seconds.
						if (aLong == 0) {
							view.setEnabled(true);
							view.setText("重新发送验证码");
						} else {
							view.setText("重发验证码 " + aLong);
						}
					}
				});
	}

	private void cancelTimer() {
		// Safe to call repeatedly. The field is cleared after disposing, so later calls do
		// nothing.
		if (mTimer != null && !mTimer.isDisposed()) {
			mTimer.dispose();
			mTimer = null;
		}
	}

	@Override
	public void onDestroy() {
		// Stops the ticking before the fragment is torn down, so no later tick touches its views.
		cancelTimer();
		super.onDestroy();
	}
}
