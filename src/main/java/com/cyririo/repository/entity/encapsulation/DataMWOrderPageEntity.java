/*
 * Carries order data in several shapes: single MWOrder objects in order and trxorder, lists in
 * memberOrders, orderList and orderlist, and an MWPage. Each field has its own accessor pair, and
 * no setter touches any other field.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.MWPage;

import java.util.List;

public class DataMWOrderPageEntity {
    private MWOrder order;
    private List<MWOrder> memberOrders;
    /**
     * orderList and orderlist differ only in letter case and are two distinct fields, so
     * getOrderList and getOrderlist return different references.
     */
    private List<MWOrder> orderList;
    private List<MWOrder> orderlist;
    private MWOrder trxorder;
    private MWPage page;

    public MWOrder getOrder() {
        return order;
    }

    public void setOrder(MWOrder order) {
        this.order = order;
    }

    public List<MWOrder> getMemberOrders() {
        return memberOrders;
    }

    public void setMemberOrders(List<MWOrder> memberOrders) {
        this.memberOrders = memberOrders;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }

    public List<MWOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<MWOrder> orderList) {
        this.orderList = orderList;
    }

    public List<MWOrder> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<MWOrder> orderlist) {
        this.orderlist = orderlist;
    }

    public MWOrder getTrxorder() {
        return trxorder;
    }

    public void setTrxorder(MWOrder trxorder) {
        this.trxorder = trxorder;
    }
}
