package com.zc.common.widget.jdaddress.bean;

import java.util.List;

/**
 * An area of the region tree (province, city, town or street) with its child areas.
 */
public class City {
    private int id;
    private String areaName;
    private List<City> childUserArea;

    public int getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<City> getChildUserArea() {
        return childUserArea;
    }
}
