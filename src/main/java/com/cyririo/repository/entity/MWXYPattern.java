package com.cyririo.repository.entity;

/**
 * An entry of the second site's success list; the app reads none of its fields.
 */
public class MWXYPattern {
}
