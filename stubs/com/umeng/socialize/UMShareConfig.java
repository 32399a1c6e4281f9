/*
 * Stand-in for Umeng share/login's UMShareConfig (vendor sign-in service, not served here). It keeps
 * the setting; the stand-in UMShareAPI answers the same either way.
 */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
