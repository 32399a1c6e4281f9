/*
 * Stand-in for Alibaba real-person verification's RPEventListener (vendor verification service, not
 * served here). RPVerify calls it on the main thread.
 */
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, String code, String msg);
}
