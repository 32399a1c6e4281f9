package com.tellelor.omq.utils;

import android.content.Context;

import com.tellelor.omq.MWApplication;

/**
 * Access to the application context from code that has no Context of its own.
 */
public class Utils {

    private Utils() {
    }

    public static Context getAppContext() {
        return MWApplication.getAppInstance();
    }
}
