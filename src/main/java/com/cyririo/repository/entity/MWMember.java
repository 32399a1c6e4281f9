package com.cyririo.repository.entity;

/**
 * The member record of a user: member type and end of membership.
 */
public class MWMember {
    private int memberType;
    private String endDate;

    public int getMemberType() {
        return memberType;
    }

    public String getEndDate() {
        return endDate;
    }
}
