/*
 * Wraps the list of MWSence items kept in scenelist, read and replaced through a single getter and
 * setter pair.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWSence;

import java.util.List;

public class DataMWSenceEntity {
    private List<MWSence> scenelist;

    public List<MWSence> getScenelist() {
        return scenelist;
    }
    public void setScenelist(List<MWSence> scenelist) {
        this.scenelist = scenelist;
    }
}
