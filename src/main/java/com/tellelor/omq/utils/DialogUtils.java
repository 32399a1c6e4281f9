package com.tellelor.omq.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

/**
 * Two-button confirmation dialogs.
 */
public class DialogUtils {

    private DialogUtils() {
    }

    public interface OnDialogClickListener {
        /**
         * The button with the normal text (the action being confirmed) was tapped.
         */
        void onNormal();

        /**
         * The red button was tapped.
         */
        void onRed();
    }

    /**
     * Shows title and message with two buttons: normalText calls onNormal, redText (drawn in red)
     * calls onRed. Either button closes the dialog.
     */
    public static void showMyDialog(Context context, String title, String message, String normalText,
                                    String redText, final OnDialogClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(normalText, (d, which) -> {
                    if (listener != null) {
                        listener.onNormal();
                    }
                })
                .setNegativeButton(redText, (d, which) -> {
                    if (listener != null) {
                        listener.onRed();
                    }
                })
                .create();
        dialog.show();
        Button red = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (red != null) {
            red.setTextColor(Color.parseColor("#DE0041"));
        }
    }
}
