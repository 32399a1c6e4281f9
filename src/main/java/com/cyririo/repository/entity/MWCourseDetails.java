/*
 * Bundles a course with its current and default IDs, kpoint lists, related course lists,
 * favourite, ok and bought flags and a buy count, and makes the bundle Parcelable. writeToParcel
 * and the protected Parcel constructor must walk the fields in the same order. The nested kpoint
 * list uses a hand-built layout of a count followed by the inner lists. The flat lists use
 * Parcel's typed-list helpers, and the flags travel as single bytes.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MWCourseDetails implements Parcelable {
    private MWCourse course;
    private int currentCourseId;
    private int defaultKpointId;
    /**
     * Holds a list of groups of kpoints; it is parcelled by hand because Parcel offers no helper
     * for a list of lists.
     */
    private List<List<MWVideoCourseKpoint>> courseKpointList;
    private List<MWCourse> courseDtoList;
    private List<MWCourse> coursePackageList;
    private boolean isFav;
    private boolean isok;
    private boolean isbuy;
    private int buyCount;
    private List<MWCourse> courseLiveList;
    private List<MWVideoCourseKpoint> courseKpoints;

    /**
     * isIsok and isok both return the same isok field.
     */
    public boolean isIsok() {
        return isok;
    }

    public boolean isIsbuy() {
        return isbuy;
    }

    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public MWCourse getCourse() {
        return course;
    }

    public void setCourse(MWCourse course) {
        this.course = course;
    }

    public int getCurrentCourseId() {
        return currentCourseId;
    }

    public void setCurrentCourseId(int currentCourseId) {
        this.currentCourseId = currentCourseId;
    }

    public int getDefaultKpointId() {
        return defaultKpointId;
    }

    public void setDefaultKpointId(int defaultKpointId) {
        this.defaultKpointId = defaultKpointId;
    }

    public List<List<MWVideoCourseKpoint>> getCourseKpointList() {
        return courseKpointList;
    }

    public void setCourseKpointList(List<List<MWVideoCourseKpoint>> courseKpointList) {
        this.courseKpointList = courseKpointList;
    }

    public List<MWCourse> getCourseDtoList() {
        return courseDtoList;
    }

    public void setCourseDtoList(List<MWCourse> courseDtoList) {
        this.courseDtoList = courseDtoList;
    }

    public List<MWCourse> getCoursePackageList() {
        return coursePackageList;
    }

    public void setCoursePackageList(List<MWCourse> coursePackageList) {
        this.coursePackageList = coursePackageList;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public boolean isok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }

    public List<MWCourse> getCourseLiveList() {
        return courseLiveList;
    }

    public void setCourseLiveList(List<MWCourse> courseLiveList) {
        this.courseLiveList = courseLiveList;
    }

    public List<MWVideoCourseKpoint> getCourseKpoints() {
        return courseKpoints;
    }

    public void setCourseKpoints(List<MWVideoCourseKpoint> courseKpoints) {
        this.courseKpoints = courseKpoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class of course, or a null marker, so the read side
        // passes MWCourse's class loader to resolve it.
        dest.writeParcelable(this.course, flags);
        dest.writeInt(this.currentCourseId);
        dest.writeInt(this.defaultKpointId);
        // nested lists: count first, then each inner list
        if (this.courseKpointList != null && this.courseKpointList.size() > 0) {
            dest.writeInt(courseKpointList.size());
            for (List<MWVideoCourseKpoint> item : courseKpointList) {
                dest.writeList(item);
            }
        } else {
            dest.writeInt(0);
        }
        // writeTypedList writes a null marker that createTypedArrayList turns back into null, so
        // these four lists, unlike courseKpointList, keep null distinct from empty.
        dest.writeTypedList(this.courseDtoList);
        dest.writeTypedList(this.coursePackageList);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(isFav ? (byte) 1 : (byte) 0);
        dest.writeByte(isok ? (byte) 1 : (byte) 0);
        dest.writeByte(isbuy ? (byte) 1 : (byte) 0);
        dest.writeInt(this.buyCount);
        dest.writeTypedList(this.courseLiveList);
        dest.writeTypedList(this.courseKpoints);
    }

    public MWCourseDetails() {
    }

    /**
     * Reads in writeToParcel's order; a mismatch anywhere shifts every value that follows it.
     */
    protected MWCourseDetails(Parcel in) {
        this.course = in.readParcelable(MWCourse.class.getClassLoader());
        this.currentCourseId = in.readInt();
        this.defaultKpointId = in.readInt();
        // count is 0 for a null or empty source list; for a count of 2, the loop reads two inner
        // lists into fresh ArrayLists in their original order.
        int count = in.readInt();
        this.courseKpointList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            List<MWVideoCourseKpoint> item = new ArrayList<>();
            // readList needs MWVideoCourseKpoint's class loader to resolve the element type that
            // writeList tagged.
            in.readList(item, MWVideoCourseKpoint.class.getClassLoader());
            this.courseKpointList.add(item);
        }
        this.courseDtoList = in.createTypedArrayList(MWCourse.CREATOR);
        this.coursePackageList = in.createTypedArrayList(MWCourse.CREATOR);
        this.isFav = in.readByte() != 0;
        this.isok = in.readByte() != 0;
        this.isbuy = in.readByte() != 0;
        this.buyCount = in.readInt();
        this.courseLiveList = in.createTypedArrayList(MWCourse.CREATOR);
        this.courseKpoints = in.createTypedArrayList(MWVideoCourseKpoint.CREATOR);
    }

    /**
     * The framework finds this field by name to rebuild instances and arrays; newArray returns an
     * array of nulls for it to fill.
     */
    public static final Creator<MWCourseDetails> CREATOR = new Creator<MWCourseDetails>() {
        @Override
        public MWCourseDetails createFromParcel(Parcel source) {
            return new MWCourseDetails(source);
        }

        @Override
        public MWCourseDetails[] newArray(int size) {
            return new MWCourseDetails[size];
        }
    };
}
