package com.jiang.android.indicatordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Replacement for IndicatorDialog (com.jiang.android.indicatordialog, not served): a dialog
 * window under its anchor view holding a RecyclerView on a rounded background, with an arrow on
 * its top edge pointing up. Built by IndicatorBuilder.
 */
public class IndicatorDialog {

    private final IndicatorBuilder mBuilder;
    private final Dialog mDialog;
    private final int mArrowHeight;

    IndicatorDialog(IndicatorBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mArrowHeight = Math.round(8 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new Arrow(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mArrowHeight));
        RecyclerView list = new RecyclerView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.bgColor);
        background.setCornerRadius(builder.radius);
        list.setBackground(background);
        list.setLayoutManager(builder.layoutManager);
        list.setAdapter(builder.adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                builder.height > 0 ? builder.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!builder.dimEnabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    /** Shows the popup just under anchor, placed by the builder's gravity. */
    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        int width = mBuilder.width;
        int x = location[0];
        if (mBuilder.gravity == IndicatorBuilder.GRAVITY_RIGHT) {
            x += anchor.getWidth() - width;
        } else if (mBuilder.gravity == IndicatorBuilder.GRAVITY_CENTER) {
            x += (anchor.getWidth() - width) / 2;
        }
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = Math.max(0, x);
        lp.y = location[1] + anchor.getHeight() - frame.top;
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /** The triangle on the top edge, at the builder's arrowRectage of the width. */
    private class Arrow extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        Arrow(Context context) {
            super(context);
            mPaint.setColor(mBuilder.bgColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The arrow always points up from the top edge here, whatever direction the builder
            // was given, whereas the library can also draw it on the bottom edge.
            float tip = getWidth() * mBuilder.arrowRectage;
            mPath.reset();
            mPath.moveTo(tip, 0);
            mPath.lineTo(tip + mArrowHeight, mArrowHeight);
            mPath.lineTo(tip - mArrowHeight, mArrowHeight);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
