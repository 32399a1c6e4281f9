/*
 * Carries the MWBanner list kept in the star field. getStar and setStar read and write that one
 * reference.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWBanner;

import java.util.List;

public class DataMWCourseBannerEntity {
    private List<MWBanner> star;

    public List<MWBanner> getStar() {
        return star;
    }

    public void setStar(List<MWBanner> star) {
        this.star = star;
    }
}
