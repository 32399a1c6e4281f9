package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Base of the AndroidPicker replacements (cn.qqtheme.framework, not served): a dialog at the
 * bottom of the screen with a bar (cancel, title, confirm) over the wheels a subclass builds from
 * Android's NumberPicker. Confirm calls onSubmit and closes the dialog; cancel only closes it.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private final Dialog mDialog;
    private TextView mTitleView;
    private CharSequence mTitle;
    private int mTopPadding;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    /** Space in pixels between the bar and the wheels. */
    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    public void setTitleText(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void show() {
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消", padding);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        mTitleView = new TextView(activity);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setText(mTitle);
        TextView submit = button("确定", padding);
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            onSubmit();
        });
        bar.addView(cancel);
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        View wheels = makeCenterView();
        wheels.setPadding(0, mTopPadding, 0, padding);
        root.addView(wheels);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    private TextView button(String text, int padding) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /** The wheels under the bar, made when the dialog is shown. */
    protected abstract View makeCenterView();

    protected abstract void onSubmit();
}
