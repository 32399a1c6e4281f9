/*
 * Wraps a list of DataMWBasketEntity items, each a course paired with its foods.
 */
package com.cyririo.repository.entity.encapsulation;

import java.util.List;

public class DataMWBasketListEntity {
    private List<DataMWBasketEntity> list;

    public List<DataMWBasketEntity> getList() {
        return list;
    }

    public void setList(List<DataMWBasketEntity> list) {
        this.list = list;
    }

}
