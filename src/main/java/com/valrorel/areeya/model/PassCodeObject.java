/*
 * Holds one member's profile and project values together with a result status made of IsSuccess,
 * ErrCode, ErrMessage and TechnicalErrMessage. PinMapObject, ProjectAreeyaObject and
 * RepairImageObject carry the same four status fields. Each field has a plain getter and setter
 * with no checks.
 */
package com.valrorel.areeya.model;

public class PassCodeObject {

    /**
     * MemberId is an int here as in JsonParaObject, and ProjectId, RoomNumber and AreeyaCard are
     * strings in both classes, so values copy across without conversion.
     */
    private int MemberId;
    private String Profile;
    private String AreeyaCard;
    private String RoomNumber;
    private String ProjectId;
    private String ProjectName;
    private String MemberFirstName;
    private String MemberLastName;
    private String MemberPhone;
    private String MemberIDCard;
    /**
     * InsurancePeriod is a free String, and no date parsing or range check happens here.
     */
    private String InsurancePeriod;
    /**
     * Until set, IsSuccess is false and ErrCode is 0, so an instance whose status was never filled
     * reads as unsuccessful with code 0.
     */
    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    /**
     * TechnicalErrMessage is kept apart from ErrMessage, and nothing here fills one from the
     * other.
     */
    private String TechnicalErrMessage;

    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int memberId) {
        MemberId = memberId;
    }

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String profile) {
        Profile = profile;
    }

    public String getAreeyaCard() {
        return AreeyaCard;
    }

    public void setAreeyaCard(String areeyaCard) {
        AreeyaCard = areeyaCard;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public String getRoomNumber() {
        return RoomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        RoomNumber = roomNumber;
    }

    public String getMemberFirstName() {
        return MemberFirstName;
    }

    public void setMemberFirstName(String memberFirstName) {
        MemberFirstName = memberFirstName;
    }

    public String getMemberLastName() {
        return MemberLastName;
    }

    public void setMemberLastName(String memberLastName) {
        MemberLastName = memberLastName;
    }

    public String getMemberPhone() {
        return MemberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        MemberPhone = memberPhone;
    }

    public String getMemberIDCard() {
        return MemberIDCard;
    }

    public void setMemberIDCard(String memberIDCard) {
        MemberIDCard = memberIDCard;
    }

    public String getInsurancePeriod() {
        return InsurancePeriod;
    }

    public void setInsurancePeriod(String insurancePeriod) {
        InsurancePeriod = insurancePeriod;
    }

    /**
     * The getter is named isIsSuccess, so a bean-style tool names this property isSuccess, not
     * IsSuccess.
     */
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
