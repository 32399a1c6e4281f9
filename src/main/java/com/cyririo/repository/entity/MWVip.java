/*
 * VIP offer and its nested Privilege. Both are Parcelable through JsonParcel: writeToParcel hands
 * the whole object to JsonParcel.write, and CREATOR comes from JsonParcel.creator for the same
 * class. The two must stay paired so that a parcel reads back into the type it was written from.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * A VIP offer: price, days, discount and its privileges. Parcelable: the pay screen
 * receives it in its Intent.
 */
public class MWVip implements Parcelable {
    private int id;
    private String name;
    private int type;
    private int promotionType;
    private int days;
    private String daysFomat;
    /**
     * An int; nothing in this class relates it to price or originalPrice.
     */
    private int discount;
    /**
     * BigDecimal keeps both money amounts exact.
     */
    private BigDecimal price;
    private BigDecimal originalPrice;
    private List<Privilege> privilegeChapterList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public int getDays() {
        return days;
    }

    public String getDaysFomat() {
        return daysFomat;
    }

    public int getDiscount() {
        return discount;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public List<Privilege> getPrivilegeChapterList() {
        return privilegeChapterList;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcel.write(dest, this);
    }

    /**
     * Must name MWVip itself, or a parcel would be rebuilt as the wrong type.
     */
    public static final Creator<MWVip> CREATOR = JsonParcel.creator(MWVip.class);

    /**
     * A VIP privilege. Parcelable: the privilege screen receives a list of them.
     */
    public static class Privilege implements Parcelable {
        private String title;
        private String titleIcon;
        private String contentImage;
        private String privilegeExplain;
        private String serviceUser;

        public String getTitle() {
            return title;
        }

        public String getTitleIcon() {
            return titleIcon;
        }

        public String getContentImage() {
            return contentImage;
        }

        public String getPrivilegeExplain() {
            return privilegeExplain;
        }

        public String getServiceUser() {
            return serviceUser;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            JsonParcel.write(dest, this);
        }

        /**
         * Uses the same pairing as the outer CREATOR, with Privilege.class. As a static nested
         * class, Privilege needs no outer instance to be rebuilt.
         */
        public static final Creator<Privilege> CREATOR = JsonParcel.creator(Privilege.class);
    }
}
