/*
 * Stand-in for easypay's AlipayOwnInfoImpli (vendor billing SDK, not served here): the signed Alipay
 * order the backend made.
 */
package com.xinhua.easypay.alipay;

public class AlipayOwnInfoImpli {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
