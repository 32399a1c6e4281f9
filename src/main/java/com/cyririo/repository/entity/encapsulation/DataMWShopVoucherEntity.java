/*
 * Holds the MWShopVoucher list. The setter stores the given reference, so later edits to that list
 * show through the getter.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWShopVoucher;

import java.util.List;

public class DataMWShopVoucherEntity {
    private List<MWShopVoucher> userVouchers;

    public List<MWShopVoucher> getUserVouchers() {
        return userVouchers;
    }

    public void setUserVouchers(List<MWShopVoucher> userVouchers) {
        this.userVouchers = userVouchers;
    }
}
