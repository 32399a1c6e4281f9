package com.socks.library;

import android.util.Log;

/**
 * Replacement for KLog (com.socks.library, not served): writes the message to android.util.Log,
 * tagged with the simple name of the calling class.
 */
public final class KLog {
    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(callerTag(), String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(callerTag(), String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(callerTag(), String.valueOf(msg));
    }

    private static String callerTag() {
        // [0] is callerTag, [1] the KLog method, [2] its caller.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 3) {
            return "KLog";
        }
        String name = stack[2].getClassName();
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }
}
