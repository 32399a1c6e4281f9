/*
 * Holds a named cookbook with its courses and moves it through Intents as one JSON string via
 * JsonParcel.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A user's cookbook: a named list of courses. Parcelable: the cookbook screens pass it
 * in their Intents.
 */
public class MWCookbook implements Parcelable {
    private int id;
    private String name;
    private String description;
    /**
     * The nested courses go into the same JSON string as the cookbook, written by Gson field by
     * field rather than through MWCourse's own writeToParcel, so a long list makes a large Parcel.
     */
    private List<MWCourse> courseList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<MWCourse> getCourseList() {
        return courseList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<MWCookbook> CREATOR = JsonParcel.creator(MWCookbook.class);
}
