package com.maning.mndialoglibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for MNProgressHUD's MStatusDialog (com.maning.mndialoglibrary, not served): a small
 * dark dialog with an icon over a message that closes itself after the given time.
 */
public class MStatusDialog {

    private final Context mContext;
    private final Dialog mDialog;
    private final ImageView mIcon;
    private final TextView mMessage;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = this::dismiss;

    public MStatusDialog(Context context) {
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = Math.round(16 * density);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(Math.round(100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        mIcon = new ImageView(context);
        int icon = Math.round(36 * density);
        box.addView(mIcon, new LinearLayout.LayoutParams(icon, icon));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setPadding(0, Math.round(8 * density), 0, 0);
        box.addView(mMessage);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows message and icon for delayMillis. */
    public void show(String message, Drawable icon, long delayMillis) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        mIcon.setImageDrawable(icon);
        mMessage.setText(message);
        mDialog.show();
        mHandler.removeCallbacks(mDismiss);
        mHandler.postDelayed(mDismiss, delayMillis);
    }

    public void dismiss() {
        mHandler.removeCallbacks(mDismiss);
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
