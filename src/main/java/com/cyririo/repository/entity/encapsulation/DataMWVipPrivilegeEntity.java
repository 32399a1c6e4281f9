/*
 * Wraps a list of the nested type MWVip.Privilege, stored as memberPrivilegeChapters and read and
 * replaced through one getter and setter.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWVip;

import java.util.List;

public class DataMWVipPrivilegeEntity {
    private List<MWVip.Privilege> memberPrivilegeChapters;

    public List<MWVip.Privilege> getMemberPrivilegeChapters() {
        return memberPrivilegeChapters;
    }

    public void setMemberPrivilegeChapters(List<MWVip.Privilege> memberPrivilegeChapters) {
        this.memberPrivilegeChapters = memberPrivilegeChapters;
    }
}
