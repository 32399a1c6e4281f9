package com.cyririo.repository.entity;

/**
 * An article category of the second site; the app reads none of its fields.
 */
public class MWXYTabEntity {
}
