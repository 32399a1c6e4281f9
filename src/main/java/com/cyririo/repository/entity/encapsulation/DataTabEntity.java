package com.cyririo.repository.entity.encapsulation;

/**
 * The home page's middle navigation; the app reads none of its fields.
 */
public class DataTabEntity {
}
