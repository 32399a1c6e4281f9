package com.cyririo.repository.entity;

/**
 * A child subject of a subject.
 */
public class MWSubject {
    private int subjectId;
    private String subjectName;

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
