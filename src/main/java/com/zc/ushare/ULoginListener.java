/*
 * Callbacks for a login flow: start, success carrying a ULogin, error, or cancel.
 */
package com.zc.ushare;

public interface ULoginListener {

    void onULStart();

    void onULComplete(ULogin ul);

    void onULError(Throwable throwable);

    void onULCancel();
}
