/*
 * Holds one offline shop and moves it through Parcels as one JSON string via JsonParcel. Its
 * gallery reuses MWOfflineCourse.OfflineImgs, and Gson writes those images into the same string by
 * reflection.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An offline shop with its scores, gallery and distance from the user.
 * Parcelable: it travels inside DataOfflineDetailsEntity.
 */
public class MWOfflineShop implements Parcelable {
    private int id;
    private String name;
    private String logo;
    private String address;
    private String phone;
    private String description;
    /**
     * Already a display string; no distance is computed from coordinates here.
     */
    private String distanceFormat;
    private int status;
    /**
     * Four separate int scores; this class does not derive total_score from the other three.
     */
    private int total_score;
    private int env_score;
    private int serv_score;
    private int level_score;
    private List<MWOfflineCourse.OfflineImgs> galleryList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getDescription() {
        return description;
    }

    public String getDistanceFormat() {
        return distanceFormat;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal_score() {
        return total_score;
    }

    public int getEnv_score() {
        return env_score;
    }

    public int getServ_score() {
        return serv_score;
    }

    public int getLevel_score() {
        return level_score;
    }

    public List<MWOfflineCourse.OfflineImgs> getGalleryList() {
        return galleryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The gallery list goes into the same JSON string; a null list is left out and comes back
        // null.
        JsonParcel.write(dest, this);
    }

    public static final Creator<MWOfflineShop> CREATOR = JsonParcel.creator(MWOfflineShop.class);
}
