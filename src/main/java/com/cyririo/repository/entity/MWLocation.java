package com.cyririo.repository.entity;

/**
 * The user's last known position, kept on the device by UserHelper.
 */
public class MWLocation {
    private double lng;
    private double lat;

    public MWLocation(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
