/*
 * Stand-in for the Polyv cloud-class SDK's PolyvCommonLog (vendor SDK, not served here). It keeps
 * the debug switch; the stand-ins log nothing through it.
 */
package com.easefun.polyv.foundationsdk.log;

public class PolyvCommonLog {
    private static boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }
}
