/*
 * Shows a centered dialog fragment whose layout and content binding come from the caller, and can
 * close itself after a countdown. A caller builds it with create, sets the layout, listener, dim,
 * cancel-outside and countdown through chained setters, then calls show. BaseDialog inflates
 * getLayoutRes and hands the view to bindView, and onStart applies the window settings. When a
 * countdown is set, show starts a background thread that decrements the shared seconds field once
 * per second and, at zero, posts a message to mHandle, which dismisses. onDismiss resets the field
 * to -1 and interrupts the thread so it ends without posting.
 */
package com.tellelor.omq.mvp.view.wiget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.socks.library.KLog;
import com.tellelor.omq.R;
import com.zc.common.widget.rxdialog.BaseDialog;

public class CenterSignDialog extends BaseDialog {

    /**
     * Bundle keys that carry the configurable settings across fragment recreation; the countdown
     * is saved as remaining seconds.
     */
    private static final String KEY_LAYOUT_RES = "comment_layout_res";
    private static final String KEY_DIM = "comment_dim";
    private static final String KEY_CANCEL_OUTSIDE = "comment_cancel_outside";
    private static final String KEY_CANCEL_CUTDOWN = "comment_cancel_cutdown";

    private int mLayoutRes;
    private ViewListener mViewListener;
    private String TAG = "center_sign_dialog";
    private boolean mIsCancelOutside = true;

    private float mDimAmount = 0.8f;

    private FragmentManager mFragmentManager;

    private static final int DISSMISS_MSG_CODE = 100;

    /**
     * Remaining seconds before auto-dismiss, or -1 for none. It is volatile because the countdown
     * thread reads it in its loop test while the UI thread resets it; compound updates go through
     * blocks synchronized on the dialog.
     */
    private volatile long mCutDown = -1;

    private CutDownTime cutDownTime;

    public interface ViewListener {

        void bindView(View v);

    }

    public static CenterSignDialog create(FragmentManager fm) {
        CenterSignDialog dialog = new CenterSignDialog();
        dialog.setFragmentManager(fm);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the fragment is recreated; getLong defaults the countdown to -1 when
        // the key is absent, so no timer is implied.
        if (savedInstanceState != null) {
            mLayoutRes = savedInstanceState.getInt(KEY_LAYOUT_RES);
            mDimAmount = savedInstanceState.getFloat(KEY_DIM);
            mIsCancelOutside = savedInstanceState.getBoolean(KEY_CANCEL_OUTSIDE);
            mCutDown = savedInstanceState.getLong(KEY_CANCEL_CUTDOWN,-1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_LAYOUT_RES, mLayoutRes);
        outState.putFloat(KEY_DIM, mDimAmount);
        outState.putBoolean(KEY_CANCEL_OUTSIDE, mIsCancelOutside);
        outState.putLong(KEY_CANCEL_CUTDOWN, mCutDown);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutRes() {
        return mLayoutRes;
    }

    @Override
    public void bindView(View v) {
        if (null != mViewListener) {
            mViewListener.bindView(v);
            // The back-key handler is installed only when a view listener is present. A back press
            // with repeat count 0 dismisses and returns true to consume the key, while held-down
            // repeats fall through as unhandled.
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
    }

    public CenterSignDialog setFragmentManager(FragmentManager f) {
        this.mFragmentManager = f;
        return this;
    }

    public CenterSignDialog setViewListener(ViewListener v) {
        this.mViewListener = v;
        return this;
    }

    public CenterSignDialog setLayoutRes(int res) {
        this.mLayoutRes = res;
        return this;
    }

    public CenterSignDialog setCancelOutside(boolean cancel) {
        this.mIsCancelOutside = cancel;
        return this;
    }

    public CenterSignDialog setTag(String tag) {
        this.TAG = tag;
        return this;
    }

    public CenterSignDialog setDimAmount(float dimAmount) {
        this.mDimAmount = dimAmount;
        return this;
    }

    public CenterSignDialog setCutDownTime(long time) {
        // Milliseconds in, whole seconds stored, truncating: 2500 becomes 2. Any value under 1000
        // becomes 0, so the thread skips its loop and posts the dismissal at once.
        this.mCutDown = time / 1000L;
        return this;
    }

    public long getCutDownTime() {
        return this.mCutDown;
    }

    @Override
    public int getStyleRes() {
        return R.style.CenterSignDialog;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on each start, after super.onStart, because the dialog and its window are
        // available here.
        getDialog().setCanceledOnTouchOutside(mIsCancelOutside);
        getDialog().getWindow().setDimAmount(mDimAmount);
    }

    public CenterSignDialog show() {
        setTag(TAG);
        show(mFragmentManager);
        // Clearing a pending dismiss message first stops one left by an earlier countdown from
        // closing the dialog just shown. A fresh thread then counts from the stored seconds, so 3
        // gives a dismissal about three seconds later.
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
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Setting -1 under the same lock the countdown thread uses means the thread can no longer
        // see exactly 0, so it sends no dismiss message after the dialog has closed.
        synchronized (this) {
            mCutDown = -1;
        }
        if(cutDownTime!=null){
            // Interrupting wakes the thread from sleep; the loop then rechecks the field, finds -1
            // and ends.
            cutDownTime.interrupt();
        }
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructs the
     * dialog. This lets the countdown thread request dismiss without touching the fragment itself.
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

    private class CutDownTime extends Thread {

        @Override
        public void run() {
            super.run();
            // Each pass sleeps one second, then decrements only if the value is still positive, so
            // a concurrent reset to -1 is not pushed to -2. An interrupt skips that pass's
            // decrement and loops to recheck.
            while (mCutDown > 0){
                try {
                    Thread.sleep(1000);
                    synchronized (CenterSignDialog.this) {
                        if (mCutDown > 0) {
                            mCutDown--;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The final check-and-send sits under the lock, so a dismissal either comes first (the
            // field is -1 and nothing is sent) or comes after the message.
            synchronized (CenterSignDialog.this) {
                if (mCutDown == 0) {
                    mHandle.sendEmptyMessage(DISSMISS_MSG_CODE);
                }
            }

        }
    }

}
