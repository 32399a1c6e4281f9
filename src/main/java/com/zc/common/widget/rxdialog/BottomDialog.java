/*
 * Shows a caller-supplied layout as a dialog pinned to the bottom of the screen. It is configured
 * by chained setters and opened with show(), which uses the stored FragmentManager. Layout, dim
 * amount, outside-touch cancel and countdown are saved to the instance state bundle and restored
 * from it. When a countdown is set, show() starts a background thread that posts a message to
 * mHandle after that many one-second sleeps, and the handler dismisses only if the message still
 * carries the current thread. onDismiss cancels that thread so a stale timer cannot close a later
 * showing.
 */
package com.zc.common.widget.rxdialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.socks.library.KLog;
import com.zc.common.R;

/**
 * 名称 : BottomDialog
 * 描述 : 提供自定义View的弹窗
 */
public class BottomDialog extends BaseDialog {
    /**
     * Bundle keys for the state that onSaveInstanceState writes and onCreate reads back.
     */
    private static final String KEY_LAYOUT_RES = "comment_layout_res";
    private static final String KEY_DIM = "comment_dim";
    private static final String KEY_CANCEL_OUTSIDE = "comment_cancel_outside";
    private static final String KEY_CANCEL_CUTDOWN = "comment_cancel_cutdown";
    private static final int DISSMISS_MSG_CODE = 100;

    private int mLayoutRes;//布局资源
    private ViewListener mViewListener;
    private FragmentManager mFragmentManager;
    private String TAG = "comment_dialog";

    private boolean mIsCancelOutside = true;
    private float mDimAmount = 0.2f;
    private CutDownTime cutDownTime;
    /**
     * Held in whole seconds, not milliseconds: setCutDownTime divides by 1000, so 2500 ms is
     * stored as 2.
     */
    private long mCutDown = -1;//-1：不需要倒计时关闭、

    /**
     * Built with the looper of the thread that constructs the dialog, so dismiss() runs there
     * rather than on the countdown thread.
     */
    public Handler mHandle = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == DISSMISS_MSG_CODE && msg.obj != null && msg.obj == cutDownTime)
                dismiss();
        }
    };

    public BottomDialog() {
    }

    /**
     * Stores the manager that the no-argument show() later uses; without it, show() has no manager
     * to show on.
     */
    public static BottomDialog create(FragmentManager fragmentManager) {
        BottomDialog commentDialog = new BottomDialog();
        commentDialog.setFragmentManager(fragmentManager);
        return commentDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on a fresh start, so values from the setters are kept; a missing
        // countdown key falls back to -1, which means no timer.
        if (savedInstanceState != null) {
            mLayoutRes = savedInstanceState.getInt(KEY_LAYOUT_RES);
            mDimAmount = savedInstanceState.getFloat(KEY_DIM);
            mIsCancelOutside = savedInstanceState.getBoolean(KEY_CANCEL_OUTSIDE);
            mCutDown = savedInstanceState.getLong(KEY_CANCEL_CUTDOWN, -1);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(KEY_LAYOUT_RES, mLayoutRes);
        outState.putFloat(KEY_DIM, mDimAmount);
        outState.putBoolean(KEY_CANCEL_OUTSIDE, mIsCancelOutside);
        outState.putLong(KEY_CANCEL_CUTDOWN, mCutDown);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutRes() {
        return mLayoutRes;//自定义布局
    }

    @Override
    public void bindView(View view) {
        // The back-key listener is installed only when a view listener is set; without one, the
        // dialog keeps its default key handling.
        if (mViewListener != null) {
            mViewListener.bindView(view);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    KLog.e(event.toString());
                    //屏蔽dialog的物理按键事件
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            dismiss();//물리 뒤로 가기 버튼만 소비
                        // Only the first back press is consumed and dismisses the dialog; repeats
                        // from a held key and all other keys return false and get the dialog's
                        // normal handling.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;//底部显示
    }

    @Override
    public int getStyleRes() {
        return R.style.BottomDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, after the window exists, so setter changes made while the dialog
        // is hidden take effect the next time it starts.
        getDialog().setCanceledOnTouchOutside(mIsCancelOutside);
        getDialog().getWindow().setDimAmount(mDimAmount);
    }

    public BottomDialog setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public BottomDialog setViewListener(ViewListener viewListener) {
        mViewListener = viewListener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        mIsCancelOutside = cancelOutside;
        return this;
    }

    public BottomDialog setTag(String tag) {
        TAG = tag;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    /**
     * 设置倒计时多少秒消失（传入毫秒）
     */
    public BottomDialog setCutDownTime(long mCutDownTime) {
        // Integer division truncates: 1500 gives 1, and anything from -999 to 999 gives 0, which
        // is not -1, so show() starts a thread that posts the dismiss at once.
        this.mCutDown = mCutDownTime / 1000;
        return this;
    }

    /**
     * 获取倒计时
     */
    public long getCutDownTime() {
        return mCutDown;
    }

    public interface ViewListener {
        void bindView(View v);
    }


    /**
     * The dialog is shown first, then any queued dismiss is removed and a new thread counts from
     * the full time. An earlier thread is not stopped here, but its message no longer matches
     * cutDownTime and is ignored.
     */
    public BottomDialog show() {
        setTag(TAG);
        show(mFragmentManager);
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

    private class CutDownTime extends Thread {
        private volatile boolean mCancelled;
        /**
         * Copied from mCutDown when the thread object is built, so a later setCutDownTime does not
         * change a countdown that is already running.
         */
        private long mRemaining = mCutDown;

        @Override
        public void run() {
            super.run();
            // Counts down one second per loop on its own copy of the time. An interrupt only
            // skips that decrement, and the loop keeps going until cancelled or run down.
            while (mRemaining > 0 && !mCancelled) {
                try {
                    Thread.sleep(1000);
                    mRemaining--;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Posts the dismiss only if the count ran down to exactly 0. After onDismiss cancels
            // it, the thread ends without posting.
            if (mRemaining == 0 && !mCancelled) {
                // Passing this thread as obj lets mHandle ignore the message once a newer
                // countdown has replaced it or onDismiss has cleared it.
                mHandle.obtainMessage(DISSMISS_MSG_CODE, this).sendToTarget();
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancel before interrupting, so a running countdown leaves its loop and does not post a
        // second dismiss.
        if (cutDownTime != null) {
            cutDownTime.mCancelled = true;
            cutDownTime.interrupt();
            // Clearing the field makes any message this thread has already queued mismatch in
            // mHandle, so it is dropped instead of dismissing again.
            cutDownTime = null;
        }
    }
}
