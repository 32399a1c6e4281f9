package com.cyririo.repository.entity;

/**
 * The period of the user's VIP membership.
 */
public class MWVipRecord {
    private String beginDate;
    private String endDate;

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
