package me.ele.uetool;

/**
 * No-op stand-in for UETool (me.ele.uetool, not served), a developer tool that lays an inspection
 * menu over the running app. It is no part of what the app does for its users, so nothing is shown.
 */
public class UETool {

    public static void showUETMenu() {
    }
}
