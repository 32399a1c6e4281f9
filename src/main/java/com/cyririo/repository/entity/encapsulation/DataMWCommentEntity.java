/*
 * Holds one page of comment results in two separate MWComment lists plus the paging info. Setters
 * store the given references and getters hand them back unchanged.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWComment;
import com.cyririo.repository.entity.MWPage;

import java.util.List;

public class DataMWCommentEntity {

    private List<MWComment> courseCommentList;//课程评价
    private List<MWComment> assessList;//评课程课

    /**
     * Paging state for the two lists above. It stays null until setPage is called.
     */
    private MWPage page;

    public List<MWComment> getCourseCommentList() {
        return courseCommentList;
    }

    public void setCourseCommentList(List<MWComment> courseCommentList) {
        this.courseCommentList = courseCommentList;
    }

    public List<MWComment> getAssessList() {
        return assessList;
    }

    public void setAssessList(List<MWComment> assessList) {
        this.assessList = assessList;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }
}
