/*
 * Holds the list of HomeRecommend entries. HomeRecommend is used without an import, so it resolves
 * from this same package.
 */
package com.cyririo.repository.entity.encapsulation;

import java.util.List;

public class DataMWRecommendEntity {
    private List<HomeRecommend> appRecommendClassifyList;

    public List<HomeRecommend> getAppRecommendClassifyList() {
        return appRecommendClassifyList;
    }

    public void setAppRecommendClassifyList(List<HomeRecommend> appRecommendClassifyList) {
        this.appRecommendClassifyList = appRecommendClassifyList;
    }
}
