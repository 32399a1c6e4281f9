/*
 * Holds one bookable offline course record and lets Android pass it between components as a
 * Parcelable. Besides plain fields, it nests two Parcelable helper types: per-weekday time slots
 * and gallery images. It also holds further MWOfflineCourse instances for package contents and for
 * morning, afternoon and night groupings, so parcelling recurses into those lists. writeToParcel
 * and the Parcel constructor must visit the fields in exactly the same order and with matching
 * types, and each CREATOR lets Parcel rebuild its type. The two price getters round their
 * BigDecimal values to two decimals and return zero in place of null.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MWOfflineCourse implements Parcelable {

    public static String GOODS_TYPE_COURSE = "COURSE";
    public static String GOODS_TYPE_PACKAGE = "PACKAGE";
    public static String GOODS_TYPE_VOUCHER = "VOUCHER";

    private int experience;
    private int teacher_id;
    private String teacher_name;
    private String sell_type;
    private String scene_name;
    private String category_name;
    private String service_name;
    /**
     * Per-weekday schedule rows, parcelled as a typed list, so a null list is written as a null
     * marker and reads back as null rather than empty.
     */
    private List<OfflineCourseTime> goodsUseTimeList;
    /**
     *  套课列表数据
     */
    private List<MWOfflineCourse> packageGoodsList;

    // 按时段选择的课程
    private List<MWOfflineCourse> morningGoodsList;// 上午课程
    /**
     * Like the morning list, these hold full MWOfflineCourse objects, so each entry carries its
     * own nested lists when parcelled and the write recurses through them.
     */
    private List<MWOfflineCourse> afternoonGoodsList;// 下午课程
    private List<MWOfflineCourse> nightGoodsList;// 晚上课程

    private int chooseTime; // 1上午 2下午 3 晚上 4手动选择 用于判断课程是否选择了时段
    private boolean isCanChoose; // 是否可选上午下午晚上

    /**
     * package_total_num int 课程次数
     * package_used_num int 已用次数
     * goods_level int 是否可以跳转详情 0 不可以 1 可以
     * goods_level_name string 跳转页面名称
     */
    private int package_total_num;
    private int package_used_num;

    /**
     * Stored exactly as set; rounding happens only when getVip_price is called, so the raw scale
     * survives parcelling.
     */
    private BigDecimal vip_price;
    private int sell_num;
    private int appointment_num;
    //是否移除不可预约的课程
    private boolean removeNotAddCourse;
    //删除该删除的课程
    private boolean removeDelGoods;
    //取消天数
    private int cancel_range;

    //目前主要用于套课的跳转
    private int goods_level;
    private String goods_level_name;

    private int id;
    private int shop_id;
    private int service_id;
    private String name;
    private String title;
    private int category_id;
    private int scene_id;
    /**
     * Stored exactly as set; getPrice applies the two-decimal rounding on every read.
     */
    private BigDecimal price;
    private String detail;

    private int status;// 0待发布1已发布2已停售

    private int sort;
    private String image;
    private String shop_name;

    /**
     * Parcelled as a typed list, so like goodsUseTimeList a null value survives a round trip as
     * null.
     */
    private List<OfflineImgs> galleryList;

    private boolean isTure;


    private String distanceFormat;

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getSell_type() {
        return sell_type;
    }

    public void setSell_type(String sell_type) {
        this.sell_type = sell_type;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public List<OfflineCourseTime> getGoodsUseTimeList() {
        return goodsUseTimeList;
    }

    public void setGoodsUseTimeList(List<OfflineCourseTime> goodsUseTimeList) {
        this.goodsUseTimeList = goodsUseTimeList;
    }

    public List<MWOfflineCourse> getPackageGoodsList() {
        return packageGoodsList;
    }

    public void setPackageGoodsList(List<MWOfflineCourse> packageGoodsList) {
        this.packageGoodsList = packageGoodsList;
    }

    public List<MWOfflineCourse> getMorningGoodsList() {
        return morningGoodsList;
    }

    public void setMorningGoodsList(List<MWOfflineCourse> morningGoodsList) {
        this.morningGoodsList = morningGoodsList;
    }

    public List<MWOfflineCourse> getAfternoonGoodsList() {
        return afternoonGoodsList;
    }

    public void setAfternoonGoodsList(List<MWOfflineCourse> afternoonGoodsList) {
        this.afternoonGoodsList = afternoonGoodsList;
    }

    public List<MWOfflineCourse> getNightGoodsList() {
        return nightGoodsList;
    }

    public void setNightGoodsList(List<MWOfflineCourse> nightGoodsList) {
        this.nightGoodsList = nightGoodsList;
    }

    public int getChooseTime() {
        return chooseTime;
    }

    public void setChooseTime(int chooseTime) {
        this.chooseTime = chooseTime;
    }

    public boolean isCanChoose() {
        return isCanChoose;
    }

    public void setCanChoose(boolean canChoose) {
        isCanChoose = canChoose;
    }

    public int getPackage_total_num() {
        return package_total_num;
    }

    public void setPackage_total_num(int package_total_num) {
        this.package_total_num = package_total_num;
    }

    public int getPackage_used_num() {
        return package_used_num;
    }

    public void setPackage_used_num(int package_used_num) {
        this.package_used_num = package_used_num;
    }

    public BigDecimal getVip_price() {
        // Returns a rounded copy at scale 2 with HALF_UP and leaves the stored value unchanged:
        // 12.345 becomes 12.35 and 12.344 becomes 12.34. When the field is null, it returns a new
        // zero at scale 0, which prints as "0" rather than "0.00".
        return vip_price != null ?vip_price.setScale(2, BigDecimal.ROUND_HALF_UP):new BigDecimal(0);
    }

    public void setVip_price(BigDecimal vip_price) {
        this.vip_price = vip_price;
    }

    public int getSell_num() {
        return sell_num;
    }

    public void setSell_num(int sell_num) {
        this.sell_num = sell_num;
    }

    public int getAppointment_num() {
        return appointment_num;
    }

    public void setAppointment_num(int appointment_num) {
        this.appointment_num = appointment_num;
    }

    public boolean isRemoveNotAddCourse() {
        return removeNotAddCourse;
    }

    public void setRemoveNotAddCourse(boolean removeNotAddCourse) {
        this.removeNotAddCourse = removeNotAddCourse;
    }

    public boolean isRemoveDelGoods() {
        return removeDelGoods;
    }

    public void setRemoveDelGoods(boolean removeDelGoods) {
        this.removeDelGoods = removeDelGoods;
    }

    public int getCancel_range() {
        return cancel_range;
    }

    public void setCancel_range(int cancel_range) {
        this.cancel_range = cancel_range;
    }

    public int getGoods_level() {
        return goods_level;
    }

    public void setGoods_level(int goods_level) {
        this.goods_level = goods_level;
    }

    public String getGoods_level_name() {
        return goods_level_name;
    }

    public void setGoods_level_name(String goods_level_name) {
        this.goods_level_name = goods_level_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public BigDecimal getPrice() {
        // Same rule as getVip_price: 99.5 comes back as 99.50, 3.005 as 3.01, and an unset price
        // as a zero at scale 0.
        return price!=null?price.setScale(2, BigDecimal.ROUND_HALF_UP): new BigDecimal(0);
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public List<OfflineImgs> getGalleryList() {
        return galleryList;
    }

    public void setGalleryList(List<OfflineImgs> galleryList) {
        this.galleryList = galleryList;
    }

    public boolean isTure() {
        return isTure;
    }

    public void setTure(boolean ture) {
        isTure = ture;
    }

    public String getDistanceFormat() {
        return distanceFormat;
    }

    public void setDistanceFormat(String distanceFormat) {
        this.distanceFormat = distanceFormat;
    }

    /**
     * Gallery image entry nested inside a course; its five fields are parcelled in the fixed order
     * id, image, type, object_id, is_default.
     */
    public static class OfflineImgs implements Parcelable {
        private int id;
        private String image;
        private String type;
        private int object_id;
        private int is_default;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getObject_id() {
            return object_id;
        }

        public void setObject_id(int object_id) {
            this.object_id = object_id;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public OfflineImgs() {
        }
        /**
         * Returning 0 declares that the parcel carries no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here is the read order the Parcel constructor relies on. Moving or
         * adding a field on one side only shifts every later value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.image);
            dest.writeString(this.type);
            dest.writeInt(this.object_id);
            dest.writeInt(this.is_default);
        }

        protected OfflineImgs(Parcel in) {
            this.id = in.readInt();
            this.image = in.readString();
            this.type = in.readString();
            this.object_id = in.readInt();
            this.is_default = in.readInt();
        }

        /**
         * Parcel looks this field up to rebuild entries. The outer class passes it to
         * createTypedArrayList when reading galleryList.
         */
        public static final Creator<OfflineImgs> CREATOR = new Creator<OfflineImgs>() {
            @Override
            public OfflineImgs createFromParcel(Parcel source) {
                return new OfflineImgs(source);
            }

            @Override
            public OfflineImgs[] newArray(int size) {
                return new OfflineImgs[size];
            }
        };
    }

    /**
     * One weekday's schedule for a goods item, with per-slot appointment counts and people counts.
     * The slot strings are kept as raw text; the sample above shows a bracketed list form such as
     * ["18:00-20:00"], and nothing here parses them.
     */
    public static class OfflineCourseTime implements Parcelable  {

        /**
         * id : 11
         * goods_id : 1
         * weekday : 0
         * time_slot_morning :
         * time_slot_afternoon : ["18:00-20:00"]
         * time_slot_night :
         * use_time : 周日 18:00-20:00
         */

        private int id;
        private int goods_id;
        private int weekday;
        private String time_slot_morning;
        private String time_slot_afternoon;
        private String time_slot_night;
        private int limit; //0为不限制，数值为次数
        private int morning_appointment_num; //上午上课次数
        private int afternoon_appointment_num; //下午上课次数
        private int night_appointment_num; //晚上上课次数
        private int people_number_morning; //上午上课人数
        private int people_number_afternoon; //下午上课人数
        private int people_number_night; //晚上上课人数


        private String use_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getWeekday() {
            return weekday;
        }

        public void setWeekday(int weekday) {
            this.weekday = weekday;
        }

        public String getTime_slot_morning() {
            return time_slot_morning;
        }

        public void setTime_slot_morning(String time_slot_morning) {
            this.time_slot_morning = time_slot_morning;
        }

        public String getTime_slot_afternoon() {
            return time_slot_afternoon;
        }

        public void setTime_slot_afternoon(String time_slot_afternoon) {
            this.time_slot_afternoon = time_slot_afternoon;
        }

        public String getTime_slot_night() {
            return time_slot_night;
        }

        public void setTime_slot_night(String time_slot_night) {
            this.time_slot_night = time_slot_night;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getMorning_appointment_num() {
            return morning_appointment_num;
        }

        public void setMorning_appointment_num(int morning_appointment_num) {
            this.morning_appointment_num = morning_appointment_num;
        }

        public int getAfternoon_appointment_num() {
            return afternoon_appointment_num;
        }

        public void setAfternoon_appointment_num(int afternoon_appointment_num) {
            this.afternoon_appointment_num = afternoon_appointment_num;
        }

        public int getNight_appointment_num() {
            return night_appointment_num;
        }

        public void setNight_appointment_num(int night_appointment_num) {
            this.night_appointment_num = night_appointment_num;
        }

        public int getPeople_number_morning() {
            return people_number_morning;
        }

        public void setPeople_number_morning(int people_number_morning) {
            this.people_number_morning = people_number_morning;
        }

        public int getPeople_number_afternoon() {
            return people_number_afternoon;
        }

        public void setPeople_number_afternoon(int people_number_afternoon) {
            this.people_number_afternoon = people_number_afternoon;
        }

        public int getPeople_number_night() {
            return people_number_night;
        }

        public void setPeople_number_night(int people_number_night) {
            this.people_number_night = people_number_night;
        }

        public String getUse_time() {
            return use_time;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public OfflineCourseTime() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 14 values as three ints, three strings, seven ints and a final string. The
         * constructor below must read them back in that same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.goods_id);
            dest.writeInt(this.weekday);
            dest.writeString(this.time_slot_morning);
            dest.writeString(this.time_slot_afternoon);
            dest.writeString(this.time_slot_night);
            dest.writeInt(this.limit);
            dest.writeInt(this.morning_appointment_num);
            dest.writeInt(this.afternoon_appointment_num);
            dest.writeInt(this.night_appointment_num);
            dest.writeInt(this.people_number_morning);
            dest.writeInt(this.people_number_afternoon);
            dest.writeInt(this.people_number_night);
            dest.writeString(this.use_time);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them, with no tags, so the order
         * itself is what maps values to fields.
         */
        protected OfflineCourseTime(Parcel in) {
            this.id = in.readInt();
            this.goods_id = in.readInt();
            this.weekday = in.readInt();
            this.time_slot_morning = in.readString();
            this.time_slot_afternoon = in.readString();
            this.time_slot_night = in.readString();
            this.limit = in.readInt();
            this.morning_appointment_num = in.readInt();
            this.afternoon_appointment_num = in.readInt();
            this.night_appointment_num = in.readInt();
            this.people_number_morning = in.readInt();
            this.people_number_afternoon = in.readInt();
            this.people_number_night = in.readInt();
            this.use_time = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer class when it rebuilds goodsUseTimeList.
         */
        public static final Creator<OfflineCourseTime> CREATOR = new Creator<OfflineCourseTime>() {
            @Override
            public OfflineCourseTime createFromParcel(Parcel source) {
                return new OfflineCourseTime(source);
            }

            @Override
            public OfflineCourseTime[] newArray(int size) {
                return new OfflineCourseTime[size];
            }
        };
    }

    /**
     * Leaves every list and both BigDecimal fields null, so the price getters return zero and the
     * list getters return null until setters fill them.
     */
    public MWOfflineCourse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor below line for line. Nested courses
     * in the four MWOfflineCourse lists are written by calling this same method on each element.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.experience);
        dest.writeInt(this.teacher_id);
        dest.writeString(this.teacher_name);
        dest.writeString(this.sell_type);
        dest.writeString(this.scene_name);
        dest.writeString(this.category_name);
        dest.writeString(this.service_name);
        // writeTypedList writes a count, then each element's own writeToParcel without a class
        // name. A null list writes a -1 count, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.goodsUseTimeList);
        // writeList tags each element with its type so that readList can pick the right CREATOR. A
        // null list writes a -1 length.
        dest.writeList(this.packageGoodsList);
        dest.writeList(this.morningGoodsList);
        dest.writeList(this.afternoonGoodsList);
        dest.writeList(this.nightGoodsList);
        dest.writeInt(this.chooseTime);
        // Booleans are written as one byte, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.isCanChoose ? (byte) 1 : (byte) 0);
        dest.writeInt(this.package_total_num);
        dest.writeInt(this.package_used_num);
        // Parcel has no BigDecimal writer, so the value goes through Java serialization; a null
        // price is written as null and read back as null.
        dest.writeSerializable(this.vip_price);
        dest.writeInt(this.sell_num);
        dest.writeInt(this.appointment_num);
        dest.writeByte(this.removeNotAddCourse ? (byte) 1 : (byte) 0);
        dest.writeByte(this.removeDelGoods ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cancel_range);
        dest.writeInt(this.goods_level);
        dest.writeString(this.goods_level_name);
        dest.writeInt(this.id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.service_id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeInt(this.category_id);
        dest.writeInt(this.scene_id);
        dest.writeSerializable(this.price);
        dest.writeString(this.detail);
        dest.writeInt(this.status);
        dest.writeInt(this.sort);
        dest.writeString(this.image);
        dest.writeString(this.shop_name);
        dest.writeTypedList(this.galleryList);
        dest.writeByte(this.isTure ? (byte) 1 : (byte) 0);
        dest.writeString(this.distanceFormat);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, so any change to one method must
     * be mirrored in the other.
     */
    protected MWOfflineCourse(Parcel in) {
        this.experience = in.readInt();
        this.teacher_id = in.readInt();
        this.teacher_name = in.readString();
        this.sell_type = in.readString();
        this.scene_name = in.readString();
        this.category_name = in.readString();
        this.service_name = in.readString();
        // Returns null when a null list was written, and otherwise a new ArrayList built through
        // OfflineCourseTime.CREATOR.
        this.goodsUseTimeList = in.createTypedArrayList(OfflineCourseTime.CREATOR);
        // readList only fills an existing list, so one is created first. With a -1 length nothing
        // is added, so a list written as null comes back as an empty ArrayList, unlike the typed
        // lists.
        this.packageGoodsList = new ArrayList<>();
        // The class loader lets Parcel find MWOfflineCourse.CREATOR for each tagged element; every
        // nested course is rebuilt by this same constructor.
        in.readList(this.packageGoodsList, MWOfflineCourse.class.getClassLoader());
        this.morningGoodsList = new ArrayList<>();
        in.readList(this.morningGoodsList, MWOfflineCourse.class.getClassLoader());
        this.afternoonGoodsList = new ArrayList<>();
        in.readList(this.afternoonGoodsList, MWOfflineCourse.class.getClassLoader());
        this.nightGoodsList = new ArrayList<>();
        in.readList(this.nightGoodsList, MWOfflineCourse.class.getClassLoader());
        this.chooseTime = in.readInt();
        this.isCanChoose = in.readByte() != 0;
        this.package_total_num = in.readInt();
        this.package_used_num = in.readInt();
        // The cast matches what writeToParcel stored in this position; null reads back as null,
        // and the getter then reports zero.
        this.vip_price = (BigDecimal) in.readSerializable();
        this.sell_num = in.readInt();
        this.appointment_num = in.readInt();
        this.removeNotAddCourse = in.readByte() != 0;
        this.removeDelGoods = in.readByte() != 0;
        this.cancel_range = in.readInt();
        this.goods_level = in.readInt();
        this.goods_level_name = in.readString();
        this.id = in.readInt();
        this.shop_id = in.readInt();
        this.service_id = in.readInt();
        this.name = in.readString();
        this.title = in.readString();
        this.category_id = in.readInt();
        this.scene_id = in.readInt();
        this.price = (BigDecimal) in.readSerializable();
        this.detail = in.readString();
        this.status = in.readInt();
        this.sort = in.readInt();
        this.image = in.readString();
        this.shop_name = in.readString();
        // As with goodsUseTimeList, a list written as null reads back as null, not as an empty
        // list.
        this.galleryList = in.createTypedArrayList(OfflineImgs.CREATOR);
        this.isTure = in.readByte() != 0;
        this.distanceFormat = in.readString();
    }

    /**
     * Used by Parcel for top-level instances, and found through the class loader when readList
     * rebuilds the nested course lists.
     */
    public static final Creator<MWOfflineCourse> CREATOR = new Creator<MWOfflineCourse>() {
        @Override
        public MWOfflineCourse createFromParcel(Parcel source) {
            return new MWOfflineCourse(source);
        }

        @Override
        public MWOfflineCourse[] newArray(int size) {
            return new MWOfflineCourse[size];
        }
    };
}
