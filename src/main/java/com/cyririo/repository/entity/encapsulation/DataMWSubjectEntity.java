/*
 * Holds two independent MWSubject lists, subjects and subjectList. They are separate fields, so
 * filling one leaves the other null.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWSubject;

import java.util.List;

public class DataMWSubjectEntity {

    private List<MWSubject> subjects;
    private List<MWSubject> subjectList;

    public List<MWSubject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<MWSubject> subjects) {
        this.subjects = subjects;
    }

    public List<MWSubject> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<MWSubject> subjectList) {
        this.subjectList = subjectList;
    }
}
