package com.cyririo.repository.entity;

import com.zc.common.widget.jdaddress.bean.City;

import java.util.List;

/**
 * The cities where offline goods can be booked, as a tree of areas.
 */
public class MWReservationCity {
    private List<City> areas;

    public List<City> getAreas() {
        return areas;
    }
}
