/*
 * Shows a bottom-anchored comment box fragment with only a text field and a send button, and
 * returns the trimmed text with an id to a listener. newInstance stores the id in the fragment
 * arguments, which bindView reads when BaseDialog binds the inflated layout. The send button is
 * enabled only while the trimmed text is non-empty, and a click with a listener set reports the
 * text and dismisses. A countdown thread can decrement mCutDown each second and post to mHandle to
 * dismiss; onDismiss resets the field and interrupts the thread.
 */
package com.tellelor.omq.mvp.view.wiget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.allen.library.SuperButton;
import com.socks.library.KLog;
import com.tellelor.omq.R;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.common.widget.rxdialog.BaseDialog;

public class CommentOldBottomDialog extends BaseDialog implements View.OnClickListener {

    private EditText mETComment;
    private SuperButton mBtnSend;
    private int mPid;

    private OnCommentListener mOnCommentListener;

    private FragmentManager mFragmentManager;

    private static final int DISSMISS_MSG_CODE = 100;
    private CutDownTime cutDownTime;
    private long mCutDown = -1;

    /**
     * The id travels in the arguments so it is restored with the fragment; the fragment manager is
     * kept only in a field for show().
     */
    public static CommentOldBottomDialog newInstance(FragmentManager fm, int pid) {
        CommentOldBottomDialog dialog = new CommentOldBottomDialog();
        dialog.setFragmentManager(fm);
        Bundle bundle = new Bundle();
        bundle.putInt("pid", pid);
        dialog.setArguments(bundle);
        return dialog;
    }

    public CommentOldBottomDialog setFragmentManager(FragmentManager f) {
        this.mFragmentManager = f;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_old_bottom_comment;
    }

    @Override
    public void bindView(View v) {
        Bundle bundle = getArguments();
        // With no arguments the id stays 0.
        if (bundle != null) {
            mPid = bundle.getInt("pid", 0);
        }
        mETComment = (EditText) v.findViewById(R.id.edit_text);
        mBtnSend = (SuperButton) v.findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(this);
        // Watching the text keeps the send button in step with the content on every edit.
        mETComment.addTextChangedListener(mSimpleTextWatcher);

        // Consumes a non-repeated back press by dismissing; other keys are left unhandled.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                KLog.e(event.toString());
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public long getCutDownTime() {
        return this.mCutDown;
    }

    public CommentOldBottomDialog show() {
        super.show(mFragmentManager);
        // Clears any pending dismiss message so an earlier countdown cannot close this showing,
        // then counts from the stored seconds.
        if (mCutDown != -1) {
            if (mHandle != null && mHandle.hasMessages(DISSMISS_MSG_CODE)) {
                mHandle.removeMessages(DISSMISS_MSG_CODE);
            }
            mCutDown = getCutDownTime();
            cutDownTime = new CutDownTime();
            cutDownTime.start();
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // A click without a listener is ignored and the dialog stays open. Otherwise the trimmed
        // text goes out before dismissing, so the listener runs while the view still exists.
        if (mOnCommentListener != null) {
            String commentText = mETComment.getText().toString().trim();
            mOnCommentListener.onCommentBackContent(mPid, commentText);
            dismiss();
        }
    }

    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            String commentText = mETComment.getText().toString().trim();
            mBtnSend.setEnabled(!TextUtils.isEmpty(commentText));
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The value -1 ends the loop once the interrupt wakes the thread, and because it fails the
        // final equals-zero test, no dismiss message is sent.
        mCutDown = -1;
        if (cutDownTime != null) {
            cutDownTime.interrupt();
        }
    }

    public void setOnCommentListener(OnCommentListener commentListener) {
        this.mOnCommentListener = commentListener;
    }

    @Override
    public int getStyleRes() {
        return R.style.CommentBottomDialog;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Bound to the constructing thread's Looper, so dismiss runs there rather than on the counting
     * thread.
     */
    public Handler mHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DISSMISS_MSG_CODE) {
                dismiss();
            }
        }
    };

    public interface OnCommentListener {
        void onCommentBackContent(int pid, String content);
    }

    private class CutDownTime extends Thread {

        @Override
        public void run() {
            super.run();
            // Runs one pass per second, and an interrupted sleep skips the decrement. Starting at
            // 3, three passes reach 0 and the dismiss message is posted.
            while (mCutDown > 0) {
                try {
                    Thread.sleep(1000);
                    mCutDown--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (mCutDown == 0) {
                mHandle.sendEmptyMessage(DISSMISS_MSG_CODE);
            }

        }
    }

}
