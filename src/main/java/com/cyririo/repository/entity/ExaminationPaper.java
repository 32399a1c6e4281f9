package com.cyririo.repository.entity;

/**
 * An examination paper of a page of papers; the app reads none of its fields.
 */
public class ExaminationPaper {
}
