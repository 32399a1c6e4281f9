/*
 * Wraps a list of MWVideoCourseKpoint.
 */
package com.cyririo.repository.entity.encapsulation;

import com.cyririo.repository.entity.MWVideoCourseKpoint;

import java.util.List;

public class DataMWVideoCourseKpointEntity {
    private List<MWVideoCourseKpoint> courseKpoints;

    /**
     * getCourseChapterList and setCourseChapterList read and write the courseKpoints field, and no
     * other accessor exists for it.
     */
    public List<MWVideoCourseKpoint> getCourseChapterList() {
        return courseKpoints;
    }

    public void setCourseChapterList(List<MWVideoCourseKpoint> courseKpoints) {
        this.courseKpoints = courseKpoints;
    }
}
