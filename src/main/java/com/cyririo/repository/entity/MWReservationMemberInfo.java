/*
 * Read-only holder for one membership: four fields with getters and no setters or constructor, so
 * nothing in this class ever sets them.
 */
package com.cyririo.repository.entity;

import java.math.BigDecimal;

/**
 * A user's membership at an offline shop, with the balance.
 */
public class MWReservationMemberInfo {
    private String user_name;
    private String avatar;
    private String shop_name;
    /**
     * BigDecimal keeps the balance exact.
     */
    private BigDecimal balance;

    public String getUser_name() {
        return user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getShop_name() {
        return shop_name;
    }

    public BigDecimal getBalance() {
        return balance;
    }
}
