package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter (knowledge point) of a video course with its video addresses and lessons. In the
 * download list it is the group row (item type 0) that expands to the lessons added with
 * addSubItem. Parcelable for MWCourseDetails, Serializable because a course may be kept on disk.
 */
public class MWVideoCourseKpoint extends AbstractExpandableItem<MWVideoCourseChildKpoint>
        implements MultiItemEntity, Parcelable, Serializable {
    private int id;
    private String name;
    private String videourl;
    private String videourl_sk;
    private List<MWVideoCourseChildKpoint> childKpoints;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getVideourl_sk() {
        return videourl_sk;
    }

    public List<MWVideoCourseChildKpoint> getChildKpoints() {
        return childKpoints;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<MWVideoCourseKpoint> CREATOR = JsonParcel.creator(MWVideoCourseKpoint.class);
}
