package com.zc.common.widget.rxdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A DialogFragment whose subclass names its layout, style and gravity and binds its views. A
 * dialog at the top or bottom of the screen spans its width; elsewhere it wraps its content.
 */
public abstract class BaseDialog extends DialogFragment {

    @LayoutRes
    public abstract int getLayoutRes();

    /**
     * Called with the inflated layout; the dialog (getDialog()) exists by then.
     */
    public abstract void bindView(View view);

    /**
     * Where the window sits: a Gravity value.
     */
    public abstract int getGravity();

    @StyleRes
    public abstract int getStyleRes();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyleRes());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            int gravity = getGravity();
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            lp.width = vertical == Gravity.TOP || vertical == Gravity.BOTTOM
                    ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Shows the dialog in the given FragmentManager, tagged with its class name.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getName());
    }
}
