/*
 * Wraps a list of MWRank. The field has package access, so classes in this package can read it
 * without the getter.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWRank;

import java.util.List;

public class DataMWRankEntity {
    List<MWRank> list;
    public List<MWRank> getList() {
        return list;
    }
    public void setList(List<MWRank> list) {
        this.list = list;
    }
}
