/*
 * Holds one recharge option: a qb amount, its price in money, and a selection flag for the picker
 * list. Both amounts are BigDecimal so that they stay exact, and queryQBRechargeList builds the
 * fixed menu of choices.
 */
package com.tellelor.omq.mvp.view.adapter.entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QBRechargeEntity {
    private BigDecimal qb;
    private BigDecimal money;

    private boolean isSelected;


    public QBRechargeEntity(BigDecimal qb, BigDecimal money, boolean isSelected) {
        this.qb = qb;
        this.money = money;
        this.isSelected = isSelected;
    }

    public BigDecimal getQb() {
        return qb;
    }

    public void setQb(BigDecimal qb) {
        this.qb = qb;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns a fresh list of six options, 1, 6, 30, 108, 198 and 298, in ascending order. For
     * each option qb and money are equal, and none starts selected, so the caller sets any default
     * with setSelected.
     */
    public static List<QBRechargeEntity> queryQBRechargeList() {
        List<QBRechargeEntity> tempList = new ArrayList<>();

        // new BigDecimal(int) is exact with scale 0. compareTo against a value such as 298.00
        // returns 0, but equals returns false because the scales differ.
        QBRechargeEntity recharge1 = new QBRechargeEntity(new BigDecimal(1), new BigDecimal(1), false);
        tempList.add(recharge1);
        QBRechargeEntity recharge2 = new QBRechargeEntity(new BigDecimal(6), new BigDecimal(6), false);
        tempList.add(recharge2);
        QBRechargeEntity recharge3 = new QBRechargeEntity(new BigDecimal(30), new BigDecimal(30), false);
        tempList.add(recharge3);
        QBRechargeEntity rawCharge4 = new QBRechargeEntity(new BigDecimal(108), new BigDecimal(108), false);
        tempList.add(rawCharge4);
        QBRechargeEntity recharge5 = new QBRechargeEntity(new BigDecimal(198), new BigDecimal(198), false);
        tempList.add(recharge5);
        QBRechargeEntity recharge6 = new QBRechargeEntity(new BigDecimal(298), new BigDecimal(298), false);
        tempList.add(recharge6);
        return tempList;
    }


}
