package com.cyririo.repository.entity;

import java.util.List;

/**
 * A subject in the category tree: a parent subject holds its child subjects.
 * parentName is not sent: the category screen copies the parent's subjectName into each child.
 */
public class MWAssortment {
    private int subjectId;
    private String subjectName;
    private int parentId;
    private String parentName;
    private int courseId;
    private String outerUrl;
    private String showImage;
    private String showPng;
    private boolean food;
    private List<MWAssortment> childSubjectList;

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getOuterUrl() {
        return outerUrl;
    }

    public String getShowImage() {
        return showImage;
    }

    public String getShowPng() {
        return showPng;
    }

    public boolean isFood() {
        return food;
    }

    public List<MWAssortment> getChildSubjectList() {
        return childSubjectList;
    }
}
