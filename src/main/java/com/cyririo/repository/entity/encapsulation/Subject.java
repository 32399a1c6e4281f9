package com.cyririo.repository.entity.encapsulation;

/**
 * A subject tab item; the app reads none of its fields.
 */
public class Subject {
}
