package com.cyririo.repository.entity;

/**
 * A scene (kind) of offline goods, used as a filter.
 */
public class MWSence {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
