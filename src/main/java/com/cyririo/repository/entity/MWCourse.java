/*
 * Holds one course-like item and moves it through Intents as one JSON string via JsonParcel, or to
 * disk by Java serialization. It is a flat union of every variant's fields, so any given item
 * fills only some of them and leaves the rest null, 0 or false. It nests further data through
 * live, which holds another MWCourse, and through the lists of teachers, foods and steps. Only
 * recommend_id, name, content, classify_name and image have setters, so an item built by hand can
 * set only those five.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A course, package, live course or article as the lists and details send it. Some keys
 * come in two spellings, each read by its own screens (sellType and sell_type, favCount and
 * favcount, livePlayStau and livePlayStaut). The app also builds one from a banner, article, favourite or
 * message to open it. Parcelable for Intents, Serializable because a splash ad keeps its live
 * course on disk.
 */
public class MWCourse implements Parcelable, Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping a field changes it, and a copy written before the change then fails to read with
     * InvalidClassException.
     */
    private int id;
    private int courseId;
    private int recommend_id;
    private int type;
    /**
     * sellType and sell_type are independent fields and neither getter falls back to the other, so
     * code reading sell_type sees null for an item that set only sellType.
     */
    private String sellType;
    private String sell_type;
    private String name;
    private String courseName;
    private String title;
    private String content;
    private String context;
    private String detail;
    private String coursetag;
    private int classify_id;
    private String classify_name;
    private String image;
    private String image2;
    private String image3;
    private String mobileLogo;
    private String mobileThumbLogo;
    private String mobileThumbLogo2;
    private String link_url;
    /**
     * Prices are BigDecimal so they stay exact; a missing price is null rather than 0, so any
     * arithmetic on it needs a null check first.
     */
    private BigDecimal currentprice;
    private BigDecimal needPayPrice;
    private int alreadyBuy;
    private int isavaliable;
    private boolean vip_course;
    private int vipFreeCourseFlag;
    private float avgStar;
    private String cookTime;
    private int total_duration;
    private int viewcount;
    private int pageViewcount;
    private int browse_counts;
    /**
     * favCount and favcount are separate ints, as are livePlayStau and livePlayStaut, and each
     * stays 0 when unset, so a 0 cannot tell a missing value from a real zero.
     */
    private int favCount;
    private int favcount;
    private String channelId;
    /**
     * A nested course of the same class; Gson and Java serialization both walk it recursively, so
     * its own live course, teachers and foods travel with it.
     */
    private MWCourse live;
    private String liveBeginTime;
    private String livePeople;
    private int livePlayStau;
    private int livePlayStaut;
    private MWVideoCourseKpoint courseKpoint;
    private List<MWTeacher> teacherList;
    private List<MWFood> foods;
    private List<MWStep> steps;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getRecommend_id() {
        return recommend_id;
    }

    public void setRecommend_id(int recommend_id) {
        this.recommend_id = recommend_id;
    }

    public int getType() {
        return type;
    }

    public String getSellType() {
        return sellType;
    }

    public String getSell_type() {
        return sell_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContext() {
        return context;
    }

    public String getDetail() {
        return detail;
    }

    public String getCoursetag() {
        return coursetag;
    }

    public int getClassify_id() {
        return classify_id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public String getMobileLogo() {
        return mobileLogo;
    }

    public String getMobileThumbLogo() {
        return mobileThumbLogo;
    }

    public String getMobileThumbLogo2() {
        return mobileThumbLogo2;
    }

    public String getLink_url() {
        return link_url;
    }

    public BigDecimal getCurrentprice() {
        return currentprice;
    }

    public BigDecimal getNeedPayPrice() {
        return needPayPrice;
    }

    public int getAlreadyBuy() {
        return alreadyBuy;
    }

    public int getIsavaliable() {
        return isavaliable;
    }

    public boolean isVip_course() {
        return vip_course;
    }

    public int getVipFreeCourseFlag() {
        return vipFreeCourseFlag;
    }

    public float getAvgStar() {
        return avgStar;
    }

    public String getCookTime() {
        return cookTime;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    public int getViewcount() {
        return viewcount;
    }

    public int getPageViewcount() {
        return pageViewcount;
    }

    public int getBrowse_counts() {
        return browse_counts;
    }

    public int getFavCount() {
        return favCount;
    }

    public int getFavcount() {
        return favcount;
    }

    public String getChannelId() {
        return channelId;
    }

    public MWCourse getLive() {
        return live;
    }

    public String getLiveBeginTime() {
        return liveBeginTime;
    }

    public String getLivePeople() {
        return livePeople;
    }

    public int getLivePlayStau() {
        return livePlayStau;
    }

    public int getLivePlayStaut() {
        return livePlayStaut;
    }

    public MWVideoCourseKpoint getCourseKpoint() {
        return courseKpoint;
    }

    public List<MWTeacher> getTeacherList() {
        return teacherList;
    }

    public List<MWFood> getFoods() {
        return foods;
    }

    public List<MWStep> getSteps() {
        return steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object graph as one string, including the nested live course and the
        // lists; flags are ignored.
        JsonParcel.write(dest, this);
    }

    /**
     * Each createFromParcel builds a new object, so a receiving screen gets a copy and its setters
     * do not reach the sender's instance. Because the class is both Parcelable and Serializable, a
     * plain Intent.putExtra(key, course) call is ambiguous at compile time and must cast to one of
     * the two interfaces.
     */
    public static final Creator<MWCourse> CREATOR = JsonParcel.creator(MWCourse.class);
}
