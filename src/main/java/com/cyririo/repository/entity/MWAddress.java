/*
 * Holds one shipping address and moves it between screens as a single JSON string through
 * JsonParcel, so the Parcel holds exactly what Gson writes. Each region level is stored both as an
 * id and as a display name, and nothing here checks that the two match.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shipping address. Parcelable: the edit screen receives it in its Intent.
 * isFirst is 1 for the default address.
 */
public class MWAddress implements Parcelable {
    /**
     * Boxed, unlike the other numbers, so it is null when the data has no id; unboxing a null into
     * an int throws NullPointerException.
     */
    private Integer id;
    private String receiver;
    private String mobile;
    private int provinceId;
    private String provinceStr;
    private int cityId;
    private String cityStr;
    private int townId;
    private String townStr;
    private String address;
    /**
     * Any value other than 1, including the int default 0, marks an ordinary address.
     */
    private int isFirst;

    public Integer getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceStr() {
        return provinceStr;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityStr() {
        return cityStr;
    }

    public int getTownId() {
        return townId;
    }

    public String getTownStr() {
        return townStr;
    }

    public String getAddress() {
        return address;
    }

    public int getIsFirst() {
        return isFirst;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    public static final Creator<MWAddress> CREATOR = JsonParcel.creator(MWAddress.class);
}
