/*
 * Carries a user's role data: a student record, a member record, a code and a message. It also
 * holds separate flags for plain VIP, value-added, expired VIP and permanent status. The class
 * only stores and returns values; nothing here derives one flag from another or checks that they
 * agree, so callers read each flag exactly as it was set.
 */
package com.cyririo.repository.entity;

public class MWRole {

    /**
     * student
     */
    private MWStudent student;

    /**
     * memberRecord
     */
    private MWMember memberRecord;

    /**
     * 是否是普通 VIP（不过期） 【true】，false 其他情况
     */
    private boolean isVip;

    /**
     * 是否是增值 【true】，false 其他情况
     */
    private boolean isValueadded;

    /**
     * 是否是 是否是过期的 VIP（VIP 过期且为付费的）【true】，false 其他情况
     */
    private boolean isVipPastDue;

    /**
     * 是否永久
     */
    private boolean isPermanent;


    /**
     * code
     */
    private int code;

    /**
     * message
     */
    private String message;

    public MWStudent getStudent() {
        return student;
    }

    public void setStudent(MWStudent student) {
        this.student = student;
    }

    public MWMember getMemberRecord() {
        return memberRecord;
    }

    public void setMemberRecord(MWMember memberRecord) {
        this.memberRecord = memberRecord;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isValueadded() {
        return isValueadded;
    }

    public void setValueadded(boolean valueadded) {
        isValueadded = valueadded;
    }

    /**
     * Unlike isVip and setVip, these accessors keep the whole field name after the prefix, giving
     * isIsVipPastDue and setIsVipPastDue; isIsPermanent below follows the same pattern.
     */
    public boolean isIsVipPastDue() {
        return isVipPastDue;
    }

    public void setIsVipPastDue(boolean isVipPastDue) {
        this.isVipPastDue = isVipPastDue;
    }

    public boolean isIsPermanent() {
        return isPermanent;
    }

    public void setIsPermanent(boolean isPermanent) {
        this.isPermanent = isPermanent;
    }

    /**
     * code and message are stored and returned as given; no method in this class interprets them
     * or ties them to the role flags.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
