/*
 * Holds the list of HomeRecommend items, a type from the same package, under one field with a
 * plain getter and setter.
 */
package com.cyririo.repository.entity.encapsulation;

import java.util.List;

public class DataHomeRecommendEntity {
    private List<HomeRecommend> appRecommendClassifyList;

    public List<HomeRecommend> getAppRecommendClassifyList() {
        return appRecommendClassifyList;
    }

    public void setAppRecommendClassifyList(List<HomeRecommend> appRecommendClassifyList) {
        this.appRecommendClassifyList = appRecommendClassifyList;
    }
}
