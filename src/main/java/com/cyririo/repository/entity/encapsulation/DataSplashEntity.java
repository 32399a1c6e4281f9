/*
 * Wraps the MWSplashAd list kept in countdownBanner. The getter returns the last list passed to
 * the setter, or null.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWSplashAd;

import java.util.List;

public class DataSplashEntity {

    private List<MWSplashAd> countdownBanner;

    public List<MWSplashAd> getCountdownBanner() {
        return countdownBanner;
    }

    public void setCountdownBanner(List<MWSplashAd> countdownBanner) {
        this.countdownBanner = countdownBanner;
    }
}
