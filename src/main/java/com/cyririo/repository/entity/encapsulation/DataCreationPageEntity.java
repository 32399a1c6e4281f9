/*
 * Holds CreationEntity data in two shapes, a list and a single item, next to an MWPage for paging.
 * Nothing here requires either shape to be set, so callers must handle null for whichever one they
 * read.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.CreationEntity;
import com.cyririo.repository.entity.MWPage;

import java.util.List;

public class DataCreationPageEntity {
    /**
     * The fields start with capital letters, while the setter parameters are lowercase; the
     * setters assign through this explicitly.
     */
    private List<CreationEntity> CourseWorksList;
    private CreationEntity CourseWorks;
    private MWPage page;

    public List<CreationEntity> getCourseWorksList() {
        return CourseWorksList;
    }

    public void setCourseWorksList(List<CreationEntity> courseWorksList) {
        this.CourseWorksList = courseWorksList;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }

    public CreationEntity getCourseWorks() {
        return CourseWorks;
    }

    public void setCourseWorks(CreationEntity courseWorks) {
        this.CourseWorks = courseWorks;
    }


}
