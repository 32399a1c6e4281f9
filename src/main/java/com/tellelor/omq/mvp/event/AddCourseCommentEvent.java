package com.tellelor.omq.mvp.event;

/**
 * A comment was added to a course: the comment list reloads.
 */
public class AddCourseCommentEvent {
}
