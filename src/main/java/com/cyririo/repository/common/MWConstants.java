/*
 * Holds fixed string constants: lower-case category names and upper-case payment type codes, which
 * callers compare against by value.
 */
package com.cyririo.repository.common;

/**
 * 常用常量管理类,保存一成不变的常数
 */

public class MWConstants {
    public static final String COUPON = "coupon";
    public static final String BALANCE = "balance";
    public static final String FREE = "free";
    public static final String VOUCHER = "voucher";
    public static final String OTHERS = "others";
    /**
     * PAY_TYPE_ALIPAY equals ALIPAY and PAY_TYPE_WEIXIN equals WEIXIN, so either constant of each
     * pair matches the same text.
     */
    public static final String PAY_TYPE_ALIPAY = "ALIPAY";
    public static final String PAY_TYPE_FREE = "FREE";
    public static final String PAY_TYPE_HUAWEI = "HUAWEI";
    public static final String PAY_TYPE_WEIXIN = "WEIXIN";
    public static final String ALIPAY = "ALIPAY";
    public static final String WEIXIN = "WEIXIN";
}
