package com.cyririo.repository.entity;

/**
 * 说明：观看课程的学生记录表
 */

public class MWCourseVisiteRecord {
}
