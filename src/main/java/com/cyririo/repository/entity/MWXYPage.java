package com.cyririo.repository.entity;

/**
 * Paging state of an article list of the second site; the app reads none of its fields.
 */
public class MWXYPage {
}
