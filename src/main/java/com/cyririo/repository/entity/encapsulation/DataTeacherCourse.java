/*
 * Groups one MWTeacher, a fan count, a list of MWCourse and the MWPage for that list. Each field
 * has its own accessor pair, and none is computed from another.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWPage;
import com.cyririo.repository.entity.MWTeacher;

import java.util.List;

public class DataTeacherCourse {
    private MWTeacher teacher;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int fansCount;
    private List<MWCourse> courseList;
    private MWPage page;

    public MWTeacher getTeacher() {
        return teacher;
    }

    public void setTeacher(MWTeacher teacher) {
        this.teacher = teacher;
    }

    public List<MWCourse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<MWCourse> courseList) {
        this.courseList = courseList;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }
}
