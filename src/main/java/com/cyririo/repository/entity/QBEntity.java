/*
 * Read-only record of one coin transaction: its time as text, a description and an exact
 * BigDecimal amount.
 */
package com.cyririo.repository.entity;

import java.math.BigDecimal;

/**
 * A QB coin transaction.
 */
public class QBEntity {
    private String createTime;
    private String description;
    private BigDecimal trxAmount;

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public BigDecimal getTrxAmount() {
        return trxAmount;
    }
}
