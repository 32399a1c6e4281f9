/*
 * Pairs the search text with the list of MWCourse results. Both are stored and returned as given,
 * and nothing checks that they match.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWCourse;

import java.util.List;

public class DataSearchResultEntity {
    private String content;//搜索内容
    private List<MWCourse> courseList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MWCourse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<MWCourse> courseList) {
        this.courseList = courseList;
    }
}
