/*
 * Holds a parent MWComment, the list of its replies, a type string and the related MWCourse. The
 * class keeps no link between the replies and the parent beyond holding them side by side.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWComment;
import com.cyririo.repository.entity.MWCourse;

import java.util.List;

public class DataReplyMessegeDetails {
    private MWComment fatherQuestion;
    private List<MWComment> sonReplyList;
    /**
     * Plain string with no check on allowed values, so any text or null is stored as given.
     */
    private String type;
    private MWCourse course;

    public MWCourse getCourse() {
        return course;
    }

    public void setCourse(MWCourse course) {
        this.course = course;
    }

    public MWComment getFatherQuestion() {
        return fatherQuestion;
    }

    public void setFatherQuestion(MWComment fatherQuestion) {
        this.fatherQuestion = fatherQuestion;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MWComment> getSonReplyList() {
        return sonReplyList;
    }

    public void setSonReplyList(List<MWComment> sonReplyList) {
        this.sonReplyList = sonReplyList;
    }
}
