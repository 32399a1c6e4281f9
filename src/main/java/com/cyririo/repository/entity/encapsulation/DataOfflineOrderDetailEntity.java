/*
 * Groups one MWOfflineShop, one MWOrder and one MWOfflineCourse, stored as goods, into a single
 * object. Each field has its own getter and setter, and all three start null.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWOfflineCourse;
import com.cyririo.repository.entity.MWOfflineShop;
import com.cyririo.repository.entity.MWOrder;

public class DataOfflineOrderDetailEntity {

    private MWOfflineShop shop;
    private MWOrder order;
    private MWOfflineCourse goods;

    public MWOfflineShop getShop() {
        return shop;
    }

    public void setShop(MWOfflineShop shop) {
        this.shop = shop;
    }

    public MWOrder getOrder() {
        return order;
    }

    public void setOrder(MWOrder order) {
        this.order = order;
    }

    public MWOfflineCourse getGoods() {
        return goods;
    }

    public void setGoods(MWOfflineCourse goods) {
        this.goods = goods;
    }
}
