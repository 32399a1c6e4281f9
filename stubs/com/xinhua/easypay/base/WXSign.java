/*
 * Stand-in for easypay's WXSign (vendor billing SDK, not served here): the signed WeChat Pay order
 * the backend answers with (read by Gson from {"appid": ..., "trxorderId": ...}).
 */
package com.xinhua.easypay.base;

public class WXSign {
    private String appid;
    private String trxorderId;

    public String getAppid() {
        return appid;
    }

    public String getTrxorderId() {
        return trxorderId;
    }
}
