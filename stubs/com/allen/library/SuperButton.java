package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Replacement for SuperTextView's SuperButton (com.allen.library, not served): the app only uses
 * it as a button (text, enabled state, clicks), so it is Android's button; its look comes from
 * the layout (android:background).
 */
public class SuperButton extends AppCompatButton {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
