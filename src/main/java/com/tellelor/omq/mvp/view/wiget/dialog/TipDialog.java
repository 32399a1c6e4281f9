/*
 * Inflates the tip layout once in the private constructor and wires both buttons to dismiss.
 * Callers get an instance only from with() and then chain setters that each change a view and
 * return this. The title starts hidden and shows only for a non-empty text. singleYesBtn hides the
 * no button along with its divider. The yes button closes the dialog before it calls the stored
 * callback, if any.
 */
package com.tellelor.omq.mvp.view.wiget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.listener.SimpleCallback;
import com.zc.common.widget.rxdialog.RxDialog;

/**
 * A message with a "yes" button and, unless singleYesBtn() is set, a "no" button, built fluently:
 * TipDialog.with(context).title(..).message(..).onYes(..).show(). Either button closes it.
 */
public class TipDialog extends RxDialog {

    private final TextView mTvTitle;
    private final TextView mTvMessage;
    private final TextView mTvYes;
    private final TextView mTvNo;
    private final View mDivider;
    private SimpleCallback<Void> mOnYes;

    private TipDialog(Context context) {
        super(context);
        // Inflated without a parent; setContentView at the end attaches it to the dialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tip, null);
        mTvTitle = view.findViewById(R.id.tv_tip_title);
        mTvMessage = view.findViewById(R.id.tv_tip_message);
        mTvYes = view.findViewById(R.id.tv_tip_yes);
        mTvNo = view.findViewById(R.id.tv_tip_no);
        mDivider = view.findViewById(R.id.v_tip_divider);
        mTvTitle.setVisibility(View.GONE);
        mTvYes.setOnClickListener(v -> {
            // Closing comes first, so the dialog is already gone when the callback runs; with no
            // callback the button just closes it.
            dismiss();
            if (mOnYes != null) {
                mOnYes.onResult(null);
            }
        });
        mTvNo.setOnClickListener(v -> dismiss());
        setContentView(view);
    }

    public static TipDialog with(Context context) {
        return new TipDialog(context);
    }

    /**
     * Whether back and a touch outside close it.
     */
    public TipDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        // Both are set from one flag, so back and an outside touch always agree.
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public TipDialog title(String title) {
        mTvTitle.setText(title);
        // Null or empty hides the title row again.
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TipDialog message(String message) {
        mTvMessage.setText(message);
        return this;
    }

    public TipDialog yesText(String text) {
        mTvYes.setText(text);
        return this;
    }

    /**
     * Called (with null) after the "yes" button closed the dialog.
     */
    public TipDialog onYes(SimpleCallback<Void> callback) {
        mOnYes = callback;
        return this;
    }

    /**
     * Only the "yes" button is shown.
     */
    public TipDialog singleYesBtn() {
        mTvNo.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        return this;
    }
}
