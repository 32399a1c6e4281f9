/*
 * Carries one student's record for one exam paper: the owner, class, course, kpoint and paper IDs,
 * the exam status, score, timing and answer counts. It is a plain bean that Android can pass
 * between components as a Parcelable. writeToParcel flattens every field in one fixed order, and
 * the protected Parcel constructor reads them back in that same order. CREATOR is the static entry
 * the framework uses to rebuild single instances and arrays. Nothing here checks values, so the
 * ranges noted on the fields hold only if whoever sets them keeps them.
 */
package com.cyririo.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 说明：考试学生试卷关联
 */

public class ExamStudentPaper implements Parcelable {
    private int id;	//主键
    private int userId;//用户ID
    private int classId;//班级ID
    private int courseId;//课程ID
    private int kpointId;//课次ID
    private int paperId;//试卷ID
    private int paperExamStatus;//0 考试中 1 已提交 2 考试结束
    private int paperScore;//0 未参加考试 1 该用户考试的试卷成绩
    /**
     * addTime, paperExamTime and paperExamEndTime are kept as raw strings, and no date parsing
     * happens here; a null string is written and read back as null.
     */
    private String addTime;
    private String paperExamTime;
    private int testTime;//测试所用的时间，单位是秒(s)
    /**
     * accuracy is the only double field, so it travels with writeDouble and readDouble; changing
     * its type means changing both parcel methods together.
     */
    private double accuracy;//精确度
    private int isPass;//是否通过  0未通过，1已通过
    private String paperExamEndTime;//结束考试提交时间
    private int rightQuestionCount;//正确题数
    private int errorQuestionCount;//错误题数
    private int currentQstNumber;//当前题号

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getClassId() {
        return this.classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getKpointId() {
        return this.kpointId;
    }

    public void setKpointId(int kpointId) {
        this.kpointId = kpointId;
    }

    public int getPaperId() {
        return this.paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getPaperExamStatus() {
        return this.paperExamStatus;
    }

    public void setPaperExamStatus(int paperExamStatus) {
        this.paperExamStatus = paperExamStatus;
    }

    public int getPaperScore() {
        return this.paperScore;
    }

    public void setPaperScore(int paperScore) {
        this.paperScore = paperScore;
    }

    public String getAddTime() {
        return this.addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getPaperExamTime() {
        return this.paperExamTime;
    }

    public void setPaperExamTime(String paperExamTime) {
        this.paperExamTime = paperExamTime;
    }

    public int getTestTime() {
        return this.testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public double getAccuracy() {
        return this.accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public int getIsPass() {
        return this.isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public String getPaperExamEndTime() {
        return this.paperExamEndTime;
    }

    public void setPaperExamEndTime(String paperExamEndTime) {
        this.paperExamEndTime = paperExamEndTime;
    }

    public int getRightQuestionCount() {
        return this.rightQuestionCount;
    }

    public void setRightQuestionCount(int rightQuestionCount) {
        this.rightQuestionCount = rightQuestionCount;
    }

    public int getErrorQuestionCount() {
        return this.errorQuestionCount;
    }

    public void setErrorQuestionCount(int errorQuestionCount) {
        this.errorQuestionCount = errorQuestionCount;
    }

    public int getCurrentQstNumber() {
        return this.currentQstNumber;
    }

    public void setCurrentQstNumber(int currentQstNumber) {
        this.currentQstNumber = currentQstNumber;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the case this flag would mark.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 17 values in declaration order, with ints, strings and one double interleaved. The
     * reading side works purely by position, so inserting, removing or reordering a write without
     * the matching read shifts every later field; for example, dropping addTime here would make
     * paperExamTime receive the addTime string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.userId);
        dest.writeInt(this.classId);
        dest.writeInt(this.courseId);
        dest.writeInt(this.kpointId);
        dest.writeInt(this.paperId);
        dest.writeInt(this.paperExamStatus);
        dest.writeInt(this.paperScore);
        dest.writeString(this.addTime);
        dest.writeString(this.paperExamTime);
        dest.writeInt(this.testTime);
        dest.writeDouble(this.accuracy);
        dest.writeInt(this.isPass);
        dest.writeString(this.paperExamEndTime);
        dest.writeInt(this.rightQuestionCount);
        dest.writeInt(this.errorQuestionCount);
        dest.writeInt(this.currentQstNumber);
    }

    /**
     * Leaves every int at 0, accuracy at 0.0 and the strings null, which by the field notes reads
     * as an exam in progress, no exam taken and not passed.
     */
    public ExamStudentPaper() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them and is reached through
     * CREATOR when a parcel is unpacked.
     */
    protected ExamStudentPaper(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readInt();
        this.classId = in.readInt();
        this.courseId = in.readInt();
        this.kpointId = in.readInt();
        this.paperId = in.readInt();
        this.paperExamStatus = in.readInt();
        this.paperScore = in.readInt();
        this.addTime = in.readString();
        this.paperExamTime = in.readString();
        this.testTime = in.readInt();
        this.accuracy = in.readDouble();
        this.isPass = in.readInt();
        this.paperExamEndTime = in.readString();
        this.rightQuestionCount = in.readInt();
        this.errorQuestionCount = in.readInt();
        this.currentQstNumber = in.readInt();
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR; newArray only allocates an array of nulls for the framework to fill.
     */
    public static final Creator<ExamStudentPaper> CREATOR = new Creator<ExamStudentPaper>() {
        @Override
        public ExamStudentPaper createFromParcel(Parcel source) {
            return new ExamStudentPaper(source);
        }

        @Override
        public ExamStudentPaper[] newArray(int size) {
            return new ExamStudentPaper[size];
        }
    };
}
