/*
 * Groups four separate MWCourse lists with one MWPage. Each list has its own getter and setter,
 * and none is derived from another, so a caller fills only the ones it needs and the rest stay
 * null.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWPage;

import java.util.List;

public class DataMWCoursePageEntity {

    /**
     * Generic result list. It is kept apart from courseList, so setting one never changes the
     * other.
     */
    private List<MWCourse> list;
    private List<MWCourse> studyList;
    private List<MWCourse> courseList;
    private List<MWCourse> appRecommendList;

    private MWPage page;

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }

    public List<MWCourse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<MWCourse> courseList) {
        this.courseList = courseList;
    }

    public List<MWCourse> getAppRecommendList() {
        return appRecommendList;
    }

    public void setAppRecommendList(List<MWCourse> appRecommendList) {
        this.appRecommendList = appRecommendList;
    }

    public List<MWCourse> getList() {
        return list;
    }

    public void setList(List<MWCourse> list) {
        this.list = list;
    }

    public List<MWCourse> getStudyList() {
        return studyList;
    }

    public void setStudyList(List<MWCourse> studyList) {
        this.studyList = studyList;
    }
}
