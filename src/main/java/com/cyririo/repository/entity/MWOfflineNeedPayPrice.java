/*
 * Holds the amounts from a payment calculation: account balance, amount to pay, coupon amount and
 * balance used. Each is stored as set and returned rounded to two decimals.
 */
package com.cyririo.repository.entity;

import java.math.BigDecimal;

public class MWOfflineNeedPayPrice {

    /**
     * account_balance : 账户余额
     * cal_to_pay : 需要支付
     * coupon_amount : 优惠券金额
     * balance_use : 使用余额
     */
    private BigDecimal account_balance;
    private BigDecimal cal_to_pay;
    private BigDecimal coupon_amount;
    private BigDecimal balance_use;

    /**
     * Calls setScale on the field directly, so the field must be set before reading or a
     * NullPointerException is thrown. Rounding is HALF_UP, so 9.995 becomes 10.00; the three
     * getters below follow the same rule.
     */
    public BigDecimal getAccount_balance() {
        return account_balance.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setAccount_balance(BigDecimal account_balance) {
        this.account_balance = account_balance;
    }

    public BigDecimal getCal_to_pay() {
        return cal_to_pay.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setCal_to_pay(BigDecimal cal_to_pay) {
        this.cal_to_pay = cal_to_pay;
    }

    public BigDecimal getCoupon_amount() {
        return coupon_amount.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setCoupon_amount(BigDecimal coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public BigDecimal getBalance_use() {
        return balance_use.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public void setBalance_use(BigDecimal balance_use) {
        this.balance_use = balance_use;
    }
}
