package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWCourse;

import java.util.List;

/**
 * A recommendation block of the home page: a title with course lists; the app also
 * builds one to hand a changed batch of courses to the home list.
 */
public class HomeRecommend {
    private int id;
    private int classifyId;
    private String name;
    private String title;
    private List<MWCourse> appRecommendList;
    private List<MWCourse> topAppRecommendList;
    private List<MWCourse> bottomAppRecommendList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public List<MWCourse> getAppRecommendList() {
        return appRecommendList;
    }

    public List<MWCourse> getTopAppRecommendList() {
        return topAppRecommendList;
    }

    public void setTopAppRecommendList(List<MWCourse> topAppRecommendList) {
        this.topAppRecommendList = topAppRecommendList;
    }

    public List<MWCourse> getBottomAppRecommendList() {
        return bottomAppRecommendList;
    }

    public void setBottomAppRecommendList(List<MWCourse> bottomAppRecommendList) {
        this.bottomAppRecommendList = bottomAppRecommendList;
    }
}
