/*
 * Bundles one page of MWCoupon items with the MWPage that describes paging, plus three int
 * counters. All members are plain get/set pairs with no validation.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWCoupon;
import com.cyririo.repository.entity.MWPage;

import java.util.List;

public class DataCouponPageEntity {
    private List<MWCoupon> coupons;
    private MWPage page;

    /**
     * overdue, nouse and inuse are independent ints that default to 0. Nothing here ties them to
     * the size or contents of the coupons list.
     */
    private int overdue;
    private int nouse;
    private int inuse;

    public List<MWCoupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<MWCoupon> coupons) {
        this.coupons = coupons;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public int getNouse() {
        return nouse;
    }

    public void setNouse(int nouse) {
        this.nouse = nouse;
    }

    public int getInuse() {
        return inuse;
    }

    public void setInuse(int inuse) {
        this.inuse = inuse;
    }
}
