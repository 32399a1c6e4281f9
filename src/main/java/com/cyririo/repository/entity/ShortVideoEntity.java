/*
 * Describes one short video item, holding media details, counters, the viewer's flags and a review
 * status, and moves it between Android components as a Parcel. The protected constructor reads
 * fields in exactly the order writeToParcel writes them, and CREATOR calls that constructor when
 * the system rebuilds an instance. Only review_status is nullable on the wire: a marker byte
 * before it records whether it is present. The getters and setters are plain field access, except
 * getReview_status, which turns a missing status into the normal value.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortVideoEntity implements Parcelable {

    /**
     * id and user_id are primitives, so an instance whose fields were never set carries 0 rather
     * than null.
     */
    private int id;
    private int user_id;
    private String nickName;
    private String avatar;
    private String media_name;
    private String media_title;
    private String media_description;
    /**
     * Duration, width, height, size and the class id are kept as strings, so a caller needing
     * numbers must parse them and handle null or bad text itself.
     */
    private String media_audio_duration;
    private String media_file_id;
    private String media_vid;
    private String media_url;
    private String media_cover_url;
    private String media_width;
    private String media_height;
    private String media_type;
    private String media_size;
    private String media_class_id;
    private String media_class_name;
    private String media_class_path;
    private String create_time;
    private String update_time;
    private String expire_time;

    /**
     * Each counter is stored twice, as a raw int and as a separate display string; the setters
     * update only one of them, so a caller changing a count must also set its _format string if
     * that is shown.
     */
    private int praise_count;
    private String praise_count_format;
    /**
     * is_user_praise and is_user_focus are ints rather than booleans, and nothing in this class
     * limits them to particular values.
     */
    private int is_user_praise;
    private int share_count;
    private String share_count_format;
    private int comment_count;
    private String comment_count_format;
    private int is_user_focus;
    private String user_mobile;
    /**
     * Boxed Integer so that "no status" can be told apart from 0, which is
     * REVIEW_STATUS_NOT_REVIEW.
     */
    private Integer review_status;

    private String review_desc;

    // 审核状态：0:未审核 1:正常 2:涉黄
    public static final int REVIEW_STATUS_NOT_REVIEW = 0;
    public static final int REVIEW_STATUS_NORMAL = 1;
    public static final int REVIEW_STATUS_PORN = 2;

    /**
     * Android calls createFromParcel to rebuild an instance from a parcel and newArray to allocate
     * typed arrays for parceled lists.
     */
    public static final Creator<ShortVideoEntity> CREATOR = new Creator<ShortVideoEntity>() {
        @Override
        public ShortVideoEntity createFromParcel(Parcel in) {
            return new ShortVideoEntity(in);
        }

        @Override
        public ShortVideoEntity[] newArray(int size) {
            return new ShortVideoEntity[size];
        }
    };

    /**
     * Reads must mirror writeToParcel one for one, with the same type at the same position; a
     * field added, removed or reordered in only one of the two shifts every later read and
     * corrupts the values.
     */
    protected ShortVideoEntity(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        nickName = in.readString();
        avatar = in.readString();
        media_name = in.readString();
        media_title = in.readString();
        media_description = in.readString();
        media_audio_duration = in.readString();
        media_file_id = in.readString();
        media_vid = in.readString();

        media_url = in.readString();
        media_cover_url = in.readString();
        media_width = in.readString();
        media_height = in.readString();
        media_type = in.readString();
        media_size = in.readString();
        media_class_id = in.readString();
        media_class_name = in.readString();
        media_class_path = in.readString();
        create_time = in.readString();

        update_time = in.readString();
        expire_time = in.readString();
        praise_count = in.readInt();
        praise_count_format = in.readString();
        is_user_praise = in.readInt();
        share_count = in.readInt();
        share_count_format = in.readString();
        comment_count = in.readInt();
        comment_count_format = in.readString();
        is_user_focus = in.readInt();

        user_mobile = in.readString();

        // A 0 marker byte means the writer saw null and no int follows. For example, a status of 2
        // is written as byte 1 then int 2, while null is a single byte 0.
        if (in.readByte() == 0) {
            review_status = null;
        } else {
            review_status = in.readInt();
        }

        review_desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(nickName);
        dest.writeString(avatar);
        dest.writeString(media_name);
        dest.writeString(media_title);
        dest.writeString(media_description);
        dest.writeString(media_audio_duration);
        dest.writeString(media_file_id);
        dest.writeString(media_vid);

        dest.writeString(media_url);
        dest.writeString(media_cover_url);
        dest.writeString(media_width);
        dest.writeString(media_height);
        dest.writeString(media_type);
        dest.writeString(media_size);
        dest.writeString(media_class_id);
        dest.writeString(media_class_name);
        dest.writeString(media_class_path);
        dest.writeString(create_time);

        dest.writeString(update_time);
        dest.writeString(expire_time);
        dest.writeInt(praise_count);
        dest.writeString(praise_count_format);
        dest.writeInt(is_user_praise);
        dest.writeInt(share_count);
        dest.writeString(share_count_format);
        dest.writeInt(comment_count);
        dest.writeString(comment_count_format);
        dest.writeInt(is_user_focus);

        dest.writeString(user_mobile);
        // The null check has to come first, because writeInt(review_status) on a null Integer
        // would throw a NullPointerException when unboxing.
        if (review_status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(review_status);
        }

        dest.writeString(review_desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public String getMedia_title() {
        return media_title;
    }

    public void setMedia_title(String media_title) {
        this.media_title = media_title;
    }

    public String getMedia_description() {
        return media_description;
    }

    public void setMedia_description(String media_description) {
        this.media_description = media_description;
    }

    public String getMedia_audio_duration() {
        return media_audio_duration;
    }

    public void setMedia_audio_duration(String media_audio_duration) {
        this.media_audio_duration = media_audio_duration;
    }

    public String getMedia_file_id() {
        return media_file_id;
    }

    public void setMedia_file_id(String media_file_id) {
        this.media_file_id = media_file_id;
    }

    public String getMedia_vid() {
        return media_vid;
    }

    public void setMedia_vid(String media_vid) {
        this.media_vid = media_vid;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getMedia_cover_url() {
        return media_cover_url;
    }

    public void setMedia_cover_url(String media_cover_url) {
        this.media_cover_url = media_cover_url;
    }

    public String getMedia_width() {
        return media_width;
    }

    public void setMedia_width(String media_width) {
        this.media_width = media_width;
    }

    public String getMedia_height() {
        return media_height;
    }

    public void setMedia_height(String media_height) {
        this.media_height = media_height;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getMedia_size() {
        return media_size;
    }

    public void setMedia_size(String media_size) {
        this.media_size = media_size;
    }

    public String getMedia_class_id() {
        return media_class_id;
    }

    public void setMedia_class_id(String media_class_id) {
        this.media_class_id = media_class_id;
    }

    public String getMedia_class_name() {
        return media_class_name;
    }

    public void setMedia_class_name(String media_class_name) {
        this.media_class_name = media_class_name;
    }

    public String getMedia_class_path() {
        return media_class_path;
    }

    public void setMedia_class_path(String media_class_path) {
        this.media_class_path = media_class_path;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public String getPraise_count_format() {
        return praise_count_format;
    }

    public void setPraise_count_format(String praise_count_format) {
        this.praise_count_format = praise_count_format;
    }

    public int getIs_user_praise() {
        return is_user_praise;
    }

    public void setIs_user_praise(int is_user_praise) {
        this.is_user_praise = is_user_praise;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public String getShare_count_format() {
        return share_count_format;
    }

    public void setShare_count_format(String share_count_format) {
        this.share_count_format = share_count_format;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getComment_count_format() {
        return comment_count_format;
    }

    public void setComment_count_format(String comment_count_format) {
        this.comment_count_format = comment_count_format;
    }

    public int getIs_user_focus() {
        return is_user_focus;
    }

    public void setIs_user_focus(int is_user_focus) {
        this.is_user_focus = is_user_focus;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    /**
     * A null status is reported as REVIEW_STATUS_NORMAL (1), so callers never see null here.
     * writeToParcel reads the field rather than this getter, so the null itself still survives a
     * parcel round trip.
     */
    public Integer getReview_status() {
        return review_status == null ? REVIEW_STATUS_NORMAL : review_status;
    }

    /**
     * Passing null puts the status back to "absent", which the getter will then report as normal.
     */
    public void setReview_status(Integer review_status) {
        this.review_status = review_status;
    }

    public String getReview_desc() {
        return review_desc;
    }

    public void setReview_desc(String review_desc) {
        this.review_desc = review_desc;
    }

}
