package com.tellelor.omq.utils;

import android.widget.Toast;

import com.tellelor.omq.MWApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String msg) {
        Toast.makeText(MWApplication.getAppInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
