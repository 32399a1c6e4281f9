package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A third-party account bound to the user; profiletype names its kind.
 * Parcelable: the unbinding screen receives it in its Intent.
 */
public class MWBinding implements Parcelable {
    private int id;
    private String profiletype;

    public int getId() {
        return id;
    }

    public String getProfiletype() {
        return profiletype;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<MWBinding> CREATOR = JsonParcel.creator(MWBinding.class);
}
