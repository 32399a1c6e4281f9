package com.zc.common.widget.rxdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.zc.common.R;

/**
 * Base of the app's own dialogs: no title, no frame of its own (the content view draws it), the
 * screen behind dimmed. Subclasses set their content view.
 */
public class RxDialog extends Dialog {

    protected Context mContext;

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public RxDialog(Context context) {
        this(context, R.style.RxDialogTheme);
    }

    public RxDialog(Activity context) {
        this((Context) context);
        setOwnerActivity(context);
    }

    /**
     * @param alpha   opacity of the dialog window, 0 to 1
     * @param gravity where the window sits on the screen (a Gravity value)
     */
    public RxDialog(Context context, float alpha, int gravity) {
        this(context);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            lp.gravity = gravity;
            window.setAttributes(lp);
        }
    }
}
