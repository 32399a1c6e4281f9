/*
 * Holds two MWCourse lists, courseList and courseStageList. Each is stored and returned as given
 * by its own setter and getter.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWCourse;

import java.util.List;

public class DataMWPackageCourse {
    private List<MWCourse> courseList;
    /**
     * Independent of courseList, so setting one leaves the other unchanged.
     */
    private List<MWCourse> courseStageList;

    public List<MWCourse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<MWCourse> courseList) {
        this.courseList = courseList;
    }

    public List<MWCourse> getCourseStageList() {
        return courseStageList;
    }

    public void setCourseStageList(List<MWCourse> courseStageList) {
        this.courseStageList = courseStageList;
    }
}
