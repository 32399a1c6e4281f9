/*
 * Pairs a returned message with a student record in a plain holder with no logic; either field
 * stays null until it is set.
 */
package com.cyririo.repository.entity;

public class MWActivation {
    private String returnMsg;
    private MWStudent student;

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public MWStudent getStudent() {
        return student;
    }

    public void setStudent(MWStudent student) {
        this.student = student;
    }
}
