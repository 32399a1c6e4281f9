/*
 * Shows a plain dialog for activating VIP with a code and password, plus a close icon and a
 * tappable line that can dial a service number. Every constructor calls initView after the
 * RxDialog constructor, so the views and click handlers exist before any setter runs. onClick
 * routes by view id: close cancels, the service line calls the stored phone through CallHelper,
 * and the activation button reports both trimmed fields to the listener. setOnlineService fills in
 * the phone number and the line's text, and setScreen can widen the window.
 */
package com.tellelor.omq.mvp.view.wiget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.cyririo.repository.entity.MWOnlineService;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.CallHelper;
import com.zc.common.widget.rxdialog.RxDialog;

/**
 * 激活vip页面
 */
public class RxActivationVipDialog extends RxDialog implements View.OnClickListener {

    private ImageView mIvClose;
    private TextView mTvContactService;
    private SuperButton mBtnActivation;

    private EditText mEtCode;
    private EditText mEtPwd;

    private onActivationListener mListener;
    private MWOnlineService mOnlineService;
    private String mStrPhone;

    public RxActivationVipDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxActivationVipDialog(Context context, boolean isOnTouchHide, DialogInterface.OnCancelListener cancelListener) {
        super(context, isOnTouchHide, cancelListener);
        initView();
    }

    public RxActivationVipDialog(Context context) {
        super(context);
        initView();
    }

    public RxActivationVipDialog(Activity activity) {
        super(activity);
        initView();
    }

    public RxActivationVipDialog(Context context, float width, int gravity) {
        super(context, width, gravity);
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the root's layout_* attributes from the layout file are
        // not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_activation_vip, null);
        mIvClose = (ImageView) view.findViewById(R.id.iv_close);

        mEtCode = (EditText) view.findViewById(R.id.et_code);
        mEtPwd = (EditText) view.findViewById(R.id.et_pwd);
        mBtnActivation = (SuperButton) view.findViewById(R.id.btn_activation);
        mTvContactService = (TextView) view.findViewById(R.id.tv_contact_service);

        mTvContactService.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mBtnActivation.setOnClickListener(this);

        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Uses cancel() rather than dismiss(), so any OnCancelListener registered on the
                // dialog is notified.
                cancel();
                break;
            case R.id.tv_contact_service:
                // If setOnlineService has stored no number, the tap does nothing.
                if (!TextUtils.isEmpty(mStrPhone)) {
                    CallHelper.callPhone(mContext, mStrPhone);
                }
                break;
            case R.id.btn_activation:
                String code = mEtCode.getText().toString().trim();
                String pwd = mEtPwd.getText().toString().trim();
                // Both fields must be non-empty after trimming. Otherwise, or when no listener is
                // set, nothing happens, and the dialog is not closed here, which leaves that to
                // the listener.
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(pwd)) {
                    if (mListener != null) {
                        mListener.activationListener(code, pwd);
                    }
                }
                break;
        }
    }

    public void setScreen() {
        Window window = getWindow();
        // Adds 40 pixels of padding on each side of the decor view; with MATCH_PARENT width this
        // insets the content from the screen edges. The call needs the window, so it comes after
        // construction.
        window.getDecorView().setPadding(40, 0, 40, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public void setOnlineService(MWOnlineService service) {
        mOnlineService = service;
        if (mOnlineService != null) {
            // A null service leaves any previously stored number in place.
            mStrPhone = mOnlineService.getShouji();
        }
        // Shows the fixed prompt alone when no number is known, and with the number appended
        // otherwise.
        if (TextUtils.isEmpty(mStrPhone)) {
            mTvContactService.setText("获取VIP请咨询客服电话");
        } else {
            mTvContactService.setText("获取VIP请咨询客服电话" + mStrPhone);
        }
    }

    public interface onActivationListener {
        void activationListener(String code, String pwd);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setSelectListener(onActivationListener mListener) {
        this.mListener = mListener;
    }
}
