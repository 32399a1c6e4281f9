/*
 * Read-only ingredient that is Serializable, so it can be written along with a course by Java
 * serialization. No serialVersionUID is declared, so changing its fields breaks the reading of
 * copies stored before the change.
 */
package com.cyririo.repository.entity;

import java.io.Serializable;

/**
 * An ingredient of a course or of the shopping basket; status 1 marks it bought.
 */
public class MWFood implements Serializable {
    private int id;
    private String name;
    private String food_name;
    private String description;
    private String image;
    /**
     * Amount, unit and weight are kept as strings, so nothing here does arithmetic on them or
     * checks the units.
     */
    private String num;
    private String unit;
    private String weight;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFood_name() {
        return food_name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }

    public String getWeight() {
        return weight;
    }

    public int getStatus() {
        return status;
    }
}
