/*
 * Bundles an offline shop, its course, the course's time slots and a voucher id. It implements
 * Parcelable so the bundle can be written to and rebuilt from an Android Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in the same order: shop, time list, course,
 * voucher id; any mismatch shifts every later read.
 */
package com.cyririo.repository.entity.encapsulation;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyririo.repository.entity.MWOfflineCourse;
import com.cyririo.repository.entity.MWOfflineShop;

import java.util.List;

public class DataOfflineDetailsEntity implements Parcelable {
    private MWOfflineShop shop;
    private List<MWOfflineCourse.OfflineCourseTime> goodsUseTimeList;
    private MWOfflineCourse goods;
    private int voucherId;

    public MWOfflineShop getShop() {
        return shop;
    }

    public void setShop(MWOfflineShop shop) {
        this.shop = shop;
    }

    public List<MWOfflineCourse.OfflineCourseTime> getGoodsUseTimeList() {
        return goodsUseTimeList;
    }

    public void setGoodsUseTimeList(List<MWOfflineCourse.OfflineCourseTime> goodsUseTimeList) {
        this.goodsUseTimeList = goodsUseTimeList;
    }

    public MWOfflineCourse getGoods() {
        return goods;
    }

    public void setGoods(MWOfflineCourse goods) {
        this.goods = goods;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    /**
     * Leaves the object fields null and voucherId at 0 until the setters run.
     */
    public DataOfflineDetailsEntity() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable needs MWOfflineShop and MWOfflineCourse to be Parcelable. A null field
        // is written as null and read back as null.
        dest.writeParcelable(this.shop, flags);
        dest.writeTypedList(this.goodsUseTimeList);
        dest.writeParcelable(this.goods, flags);
        dest.writeInt(this.voucherId);
    }

    protected DataOfflineDetailsEntity(Parcel in) {
        this.shop = in.readParcelable(MWOfflineShop.class.getClassLoader());
        // Uses the element CREATOR so each time entry is rebuilt in its own type. A list written
        // as null comes back null.
        this.goodsUseTimeList = in.createTypedArrayList(MWOfflineCourse.OfflineCourseTime.CREATOR);
        this.goods = in.readParcelable(MWOfflineCourse.class.getClassLoader());
        this.voucherId = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor and create
     * typed arrays of this class.
     */
    public static final Creator<DataOfflineDetailsEntity> CREATOR = new Creator<DataOfflineDetailsEntity>() {
        @Override
        public DataOfflineDetailsEntity createFromParcel(Parcel source) {
            return new DataOfflineDetailsEntity(source);
        }

        @Override
        public DataOfflineDetailsEntity[] newArray(int size) {
            return new DataOfflineDetailsEntity[size];
        }
    };
}
