/*
 * Holds three separate MWBanner lists under different fields, with plain getters and setters.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWBanner;

import java.util.List;

public class DataMWBannerEntity {

    private List<MWBanner> indexCenterBanner;
    /**
     * liveList and live are distinct fields of the same type; setting one does not affect the
     * other.
     */
    private List<MWBanner> liveList;
    private List<MWBanner> live;

    public List<MWBanner> getIndexCenterBanner() {
        return indexCenterBanner;
    }

    public void setIndexCenterBanner(List<MWBanner> indexCenterBanner) {
        this.indexCenterBanner = indexCenterBanner;
    }

    public List<MWBanner> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<MWBanner> liveList) {
        this.liveList = liveList;
    }

    public List<MWBanner> getLive() {
        return live;
    }

    public void setLive(List<MWBanner> live) {
        this.live = live;
    }
}
