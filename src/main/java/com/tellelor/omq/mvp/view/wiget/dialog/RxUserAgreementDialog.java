/*
 * Builds a user-agreement dialog whose body text comes from the inflated layout and gets two
 * clickable, recolored four-character ranges near its end, each opening WebAdActivity with its own
 * Config address and string-resource title. All five constructors run initView, so the content
 * view, links and button wiring exist as soon as the dialog is built. The exit and agree buttons
 * only forward to optional callbacks registered through the two setters; neither button dismisses
 * the dialog here, so callers decide what happens next. setScreen separately stretches the window
 * to full width.
 */
package com.tellelor.omq.mvp.view.wiget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xh.basic.Config;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.zc.common.widget.rxdialog.RxDialog;

public class RxUserAgreementDialog extends RxDialog implements View.OnClickListener {

    private TextView mTvContent;
    private TextView mBtnExit;
    private TextView mBtnAgree;
    /**
     * Both callbacks stay null until their setter runs, and a tap on the matching button is then
     * silently ignored.
     */
    private onCancelListener mCancelListener;
    private onAgreeListener mAgreeListener;


    public RxUserAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public RxUserAgreementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public RxUserAgreementDialog(Context context) {
        super(context);
        initView();
    }

    public RxUserAgreementDialog(Activity context) {
        super(context);
        initView();
    }

    public RxUserAgreementDialog(Context context, float widthScale, int gravity) {
        super(context, widthScale, gravity);
        initView();
    }

    private void initView() {

        // Inflating with a null parent drops the layout_ attributes of the layout's root view, so
        // dialog sizing comes from the window settings instead.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_user_aggrement, null);
        mTvContent=contentView.findViewById(R.id.tv_content);
        // The span offsets below count back from the end of this layout text, so editing that
        // string resource moves which characters become links.
        CharSequence text = mTvContent.getText();
        // 协议文本末尾固定位置的两段可点击链接
        SpannableString spannableString=new SpannableString(text);
        // For a text of length 100 this span covers indexes 63 to 67 and the next covers 68 to 72,
        // four characters each with one character between them; a text shorter than 37 characters
        // gives a negative start and setSpan throws.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebAdActivity.launch(mContext, Config.WEB_APP_USER_AGREEMENT, mContext.getString(R.string.user_agreement), false);

            }
        }, text.length() - 37, text.length() - 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebAdActivity.launch(mContext, Config.WEB_APP_USER_SECRET, mContext.getString(R.string.user_secret), false);
            }
        }, text.length() - 32, text.length() - 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color spans reuse the exact ranges of the clickable spans so the tappable words
        // stand out, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
        // span.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#c47d0a")), text.length() - 37, text.length() - 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#c47d0a")), text.length() - 32, text.length() - 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the links would do nothing.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());

        mBtnExit=contentView.findViewById(R.id.btn_exit);
        mBtnAgree=contentView.findViewById(R.id.btn_agree);

        mBtnExit.setOnClickListener(this);
        mBtnAgree.setOnClickListener(this);

        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit:
                if (mCancelListener!=null){
                    mCancelListener.onCancelListener();
                }
                break;
            case R.id.btn_agree:
                if (mAgreeListener!=null){
                    mAgreeListener.onAgreeListener();
                }
                break;
            case R.id.iv_close:
                cancel();
                break;
        }
    }

    /**
     * Works on the window of this dialog; the 40 padding values are raw pixels, not dp, so the
     * visible margin varies with screen density.
     */
    public void setScreen() {
        Window dialogWindow = getWindow();
        // 设置dialog左右的padding
        dialogWindow.getDecorView().setPadding(40, 0, 40, 0);
        // 设置dialog宽度占满屏幕，高度自适应
        WindowManager.LayoutParams wlp = dialogWindow.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(wlp);
    }


    /**
     * Each setter replaces any earlier callback, and passing null turns the matching button into a
     * no-op.
     */
    public void setCancelSelectListener(onCancelListener listener){
        this.mCancelListener=listener;
    }

    public void setAgreeSelectListener(onAgreeListener listener){
        this.mAgreeListener=listener;
    }

    public interface onCancelListener{
        void onCancelListener();
    }

    public interface onAgreeListener{
        void onAgreeListener();
    }
}
