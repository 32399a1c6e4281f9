/*
 * Read-only holder of a step's number, text and image; it is Serializable, so every field it gains
 * must be serializable too.
 */
package com.cyririo.repository.entity;

import java.io.Serializable;

/**
 * One cooking step of a course.
 */
public class MWStep implements Serializable {
    private int step;
    private String stepContent;
    private String stepImg;

    public int getStep() {
        return step;
    }

    public String getStepContent() {
        return stepContent;
    }

    public String getStepImg() {
        return stepImg;
    }
}
