package com.cyririo.repository.entity.encapsulation;

/**
 * The subjects of a course; the app reads none of its fields.
 */
public class DataSubjectEntity {
}
