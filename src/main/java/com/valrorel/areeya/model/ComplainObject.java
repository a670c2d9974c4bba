/*
 * Holds a complaint id and a member id alongside the common status fields. All values are plain
 * stored data with no validation.
 */
package com.valrorel.areeya.model;

public class ComplainObject {

    /**
     * ComplaintId is a primitive int, so a missing id reads as 0 instead of null.
     */
    private int ComplaintId;
    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    /**
     * MemberId is stored separately from ComplaintId, and nothing links or checks the two.
     */
    private int MemberId;
    private String TechnicalErrMessage;

    public int getMemberId() {
        return MemberId;
    }

    /**
     * The parameter is lowercase, so the field can be assigned without "this"; renaming the
     * parameter to MemberId would turn this line into a self-assignment.
     */
    public void setMemberId(int memberId) {
        MemberId = memberId;
    }

    public int getComplaintId() {
        return ComplaintId;
    }

    public void setComplaintId(int ComplaintId) {
        this.ComplaintId = ComplaintId;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public void setErrMessage(String ErrMessage) {
        this.ErrMessage = ErrMessage;
    }

    public String getTechnicalErrMessage() {
        return TechnicalErrMessage;
    }

    public void setTechnicalErrMessage(String TechnicalErrMessage) {
        this.TechnicalErrMessage = TechnicalErrMessage;
    }
}
