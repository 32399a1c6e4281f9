package com.maning.mndialoglibrary;

/**
 * Replacement for MNProgressHUD's MProgressDialog (com.maning.mndialoglibrary, not served). The
 * app only dismisses it and never shows one, so there is never a progress dialog to close.
 */
public class MProgressDialog {

    public static void dismissProgress() {
    }
}
