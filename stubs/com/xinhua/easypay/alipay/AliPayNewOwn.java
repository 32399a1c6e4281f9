/*
 * Stand-in for easypay's AliPayNewOwn (vendor billing SDK, not served here): the Alipay way of
 * paying, handed to EasyOwnPay.pay.
 */
package com.xinhua.easypay.alipay;

public class AliPayNewOwn {
}
