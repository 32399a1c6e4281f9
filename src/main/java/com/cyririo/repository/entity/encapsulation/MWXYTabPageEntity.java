/*
 * Carries a list of MWXYTabEntity items under data, with a plain getter and setter.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWXYTabEntity;

import java.util.List;

public class MWXYTabPageEntity {

    private List<MWXYTabEntity> data;

    public List<MWXYTabEntity> getData() {
        return data;
    }

    public void setData(List<MWXYTabEntity> data) {
        this.data = data;
    }
}
