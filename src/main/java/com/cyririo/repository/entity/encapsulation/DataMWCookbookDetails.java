/*
 * Wraps a single MWCookbook under the field name data. The getter returns whatever the setter last
 * stored, or null.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWCookbook;

public class DataMWCookbookDetails {

    private MWCookbook data;

    public MWCookbook getData() {
        return data;
    }

    public void setData(MWCookbook data) {
        this.data = data;
    }
}
