package com.zc.common.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short snackbars in two colours: blue tells that something worked, red that it failed or that
 * input is missing. The view only serves to find the window the bar is shown in.
 */
public class MySnackbar {

    private static final int COLOR_BLUE = Color.parseColor("#2196F3");
    private static final int COLOR_RED = Color.parseColor("#F44336");

    public static void makeSnackBarBlue(View view, String message) {
        show(view, message, COLOR_BLUE);
    }

    public static void makeSnackBarRed(View view, String message) {
        show(view, message, COLOR_RED);
    }

    private static void show(View view, String message, int color) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        View bar = snackbar.getView();
        bar.setBackgroundColor(color);
        TextView text = bar.findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setTextColor(Color.WHITE);
        }
        snackbar.show();
    }
}
