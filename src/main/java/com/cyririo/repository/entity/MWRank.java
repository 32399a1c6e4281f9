/*
 * Read-only ranking: an id, a name and the courses it lists.
 */
package com.cyririo.repository.entity;

import java.util.List;

/**
 * A ranking list with its top courses.
 */
public class MWRank {
    private int id;
    private String name;
    private List<MWCourse> courseList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the held list itself, not a copy, and null if none was set.
     */
    public List<MWCourse> getCourseList() {
        return courseList;
    }
}
