/*
 * Holds one user-info result: a numeric code, message and message code, two balances, two time
 * strings and the MWUser. The two balance getters return zero in place of an unset value, and
 * every other accessor returns or stores the field as it is.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWUser;

import java.math.BigDecimal;

public class DataUserInfoEntity {

    private int code;
    private String message;
    private String msgCode;
    private BigDecimal balance;
    private BigDecimal balance_cz;
    /**
     * memTime and lastLoginTime are kept as the strings they were given, and nothing here parses
     * them.
     */
    private String memTime;
    private String lastLoginTime;
    private MWUser user;

    /**
     * Never returns null: while balance is unset this yields a new BigDecimal of 0, so callers can
     * add or compare without a null check, but the field itself stays null until setBalance is
     * called.
     */
    public BigDecimal getBalance() {
        if (this.balance == null) {
            return new BigDecimal(0);
        }
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * Same zero default as getBalance, applied to balance_cz.
     */
    public BigDecimal getBalance_cz() {
        if (this.balance_cz == null) {
            return new BigDecimal(0);
        }
        return balance_cz;
    }

    public void setBalance_cz(BigDecimal balance_cz) {
        this.balance_cz = balance_cz;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMemTime() {
        return memTime;
    }

    public void setMemTime(String memTime) {
        this.memTime = memTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public MWUser getUser() {
        return user;
    }

    public void setUser(MWUser user) {
        this.user = user;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
