/*
 * Stand-in for the Baidu location SDK's BDLocation (vendor SDK for a device's position, not served
 * here): a fix made by LocationClient. getLocType() is 161 for a fix, 167 (server-side failure, as
 * the SDK reports when it cannot locate) when no position is known; the coordinates of a failed fix
 * are Double.MIN_VALUE, as the SDK gives them.
 */
package com.baidu.location;

public class BDLocation {
    static final int TYPE_NET_WORK_LOCATION = 161;
    static final int TYPE_SERVER_ERROR = 167;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }
}
