/*
 * Pairs one MWOfflineShop with the list of MWOfflineCourse entries stored as goodsList. The two
 * are set independently, and the class does not link the courses to the shop.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWOfflineCourse;
import com.cyririo.repository.entity.MWOfflineShop;

import java.util.List;

public class DataMWOfflineShopEntity {
    private List<MWOfflineCourse> goodsList;
    private MWOfflineShop shop;

    public MWOfflineShop getShop() {
        return shop;
    }

    public void setShop(MWOfflineShop shop) {
        this.shop = shop;
    }

    public List<MWOfflineCourse> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MWOfflineCourse> goodsList) {
        this.goodsList = goodsList;
    }
}
