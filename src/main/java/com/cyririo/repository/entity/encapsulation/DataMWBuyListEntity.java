/*
 * Wraps a list of MWFood items under one field.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWFood;

import java.util.List;

public class DataMWBuyListEntity {
    private List<MWFood> list;

    public List<MWFood> getList() {
        return list;
    }

    public void setList(List<MWFood> list) {
        this.list = list;
    }
}
