/*
 * Shows a bottom-anchored comment box fragment headed by a user's avatar and name, and passes the
 * typed text back with an id to a listener. newInstance stores the id, avatar URL and name in the
 * fragment arguments, and bindView reads them back when BaseDialog binds the inflated layout.
 * Typing turns the send button on or off depending on whether the trimmed text is empty, and a
 * click hands the trimmed text to the listener and dismisses. A countdown thread can decrement
 * mCutDown each second and post to mHandle, which dismisses; onDismiss resets the field and
 * interrupts the thread.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.allen.library.SuperButton;
import com.socks.library.KLog;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.common.widget.rxdialog.BaseDialog;

public class CommentBottomDialog extends BaseDialog implements View.OnClickListener {

    private EditText mETComment;
    private SuperButton mBtnSend;
    private ImageView mIvHead;
    private TextView mTvName;
    private int mPid;
    private String mName;
    private String mHeadUrl;

    private OnCommentListener mOnCommentListener;

    private FragmentManager mFragmentManager;

    private static final int DISSMISS_MSG_CODE = 100;
    private CutDownTime cutDownTime;
    private long mCutDown = -1;

    /**
     * The values go into arguments rather than fields so the framework restores them with the
     * fragment; show() later needs the fragment manager set here.
     */
    public static CommentBottomDialog newInstance(FragmentManager fm, int pid,
                                                  String url, String name) {
        CommentBottomDialog dialog = new CommentBottomDialog();
        dialog.setFragmentManager(fm);
        Bundle bundle = new Bundle();
        bundle.putInt("pid", pid);
        bundle.putString("head",url);
        bundle.putString("name",name);
        dialog.setArguments(bundle);
        return dialog;
    }

    public CommentBottomDialog setFragmentManager(FragmentManager f) {
        this.mFragmentManager = f;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_comment;
    }

    @Override
    public void bindView(View v) {
        // Missing arguments leave the id at 0 and the name and avatar URL null; an absent "pid"
        // key also reads as 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPid = bundle.getInt("pid", 0);
            mName = bundle.getString("name");
            mHeadUrl = bundle.getString("head");
        }
        mETComment = (EditText) v.findViewById(R.id.edit_text);
        mBtnSend = (SuperButton) v.findViewById(R.id.btn_send);
        mIvHead = (ImageView) v.findViewById(R.id.iv_head);
        mTvName = (TextView) v.findViewById(R.id.tv_name);
        ImageLoader.loadHead(getContext(),mHeadUrl,mIvHead);
        mTvName.setText(mName);
        mBtnSend.setOnClickListener(this);
        // The watcher fires only on later edits, so the send button's state before any typing
        // comes from the layout.
        mETComment.addTextChangedListener(mSimpleTextWatcher);

        // A back press without repeat dismisses and consumes the key; other keys fall through.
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

    public CommentBottomDialog show() {
        super.show(mFragmentManager);
        // Removes a pending dismiss message before starting a new counting thread, so an earlier
        // countdown cannot close this showing.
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
        // Without a listener the click does nothing and the dialog stays open. With one, the
        // trimmed text ("  hi " becomes "hi") goes out with the id before dismissing.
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
            // Whitespace-only input trims to empty and keeps the button disabled.
            mBtnSend.setEnabled(!TextUtils.isEmpty(commentText));
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Resetting to -1 makes the counting loop exit once the interrupt wakes it, and skips the
        // dismiss message, since the final test needs exactly 0.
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
     * Has no Looper argument, so messages run on the constructing thread, where dismiss can be
     * called.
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
            // Sleeps one second per pass and decrements; an interrupt skips the decrement and
            // loops to recheck the field. Starting at 2, two passes reach 0 and the dismiss
            // message is sent.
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
