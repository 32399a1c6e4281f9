/*
 * Holds MWVip data in three fields: two separate lists, memberSaleList and memberSales, and a
 * single memberSale. Each has its own accessor pair, and none is filled from another.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWVip;

import java.util.List;

public class DataMWVipEntity {

    private List<MWVip> memberSaleList;
    private List<MWVip> memberSales;
    private MWVip memberSale;

    public List<MWVip> getMemberSaleList() {
        return memberSaleList;
    }

    public void setMemberSaleList(List<MWVip> memberSaleList) {
        this.memberSaleList = memberSaleList;
    }

    public List<MWVip> getMemberSales() {
        return memberSales;
    }

    public void setMemberSales(List<MWVip> memberSales) {
        this.memberSales = memberSales;
    }

    public MWVip getMemberSale() {
        return memberSale;
    }

    public void setMemberSale(MWVip memberSale) {
        this.memberSale = memberSale;
    }
}
