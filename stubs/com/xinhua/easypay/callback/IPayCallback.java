/*
 * Stand-in for easypay's IPayCallback (vendor billing SDK, not served here). EasyOwnPay calls it on
 * the main thread.
 */
package com.xinhua.easypay.callback;

public interface IPayCallback {
    void success(String payData);

    void failed();

    void cancel();
}
