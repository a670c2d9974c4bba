/*
 * Combines a member profile with the common status fields. The profile holds card, project name,
 * room, name, contact, id card and insurance period text, plus a numeric member id. Every value is
 * stored and returned without validation, and the strings stay null until set.
 */
package com.valrorel.areeya.model;

public class ChangePassCodeObject {

    private String Profile;
    private String AreeyaCard;
    private String ProjectName;
    private String RoomNumber;
    private String MemberFirstName;
    private String MemberLastName;
    private String MemberEmail;
    private String MemberPhone;
    /**
     * The id card number is a string, so any formatting in it is kept as set.
     */
    private String MemberIDCard;
    /**
     * InsurancePeriod is a single string, and no start or end date is parsed out of it.
     */
    private String InsurancePeriod;
    /**
     * MemberId is a primitive int, so an unset id reads as 0 rather than null.
     */
    private int MemberId;
    /**
     * The profile fields and the status fields are independent, so profile values may still be
     * present when IsSuccess is false.
     */
    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String TechnicalErrMessage;

    /**
     * The member id accessors sit before the others but behave the same as every other plain
     * getter and setter.
     */
    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int MemberId) {
        this.MemberId = MemberId;
    }

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String Profile) {
        this.Profile = Profile;
    }

    public String getAreeyaCard() {
        return AreeyaCard;
    }

    public void setAreeyaCard(String AreeyaCard) {
        this.AreeyaCard = AreeyaCard;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getRoomNumber() {
        return RoomNumber;
    }

    public void setRoomNumber(String RoomNumber) {
        this.RoomNumber = RoomNumber;
    }

    public String getMemberFirstName() {
        return MemberFirstName;
    }

    public void setMemberFirstName(String MemberFirstName) {
        this.MemberFirstName = MemberFirstName;
    }

    public String getMemberLastName() {
        return MemberLastName;
    }

    public void setMemberLastName(String MemberLastName) {
        this.MemberLastName = MemberLastName;
    }

    public String getMemberEmail() {
        return MemberEmail;
    }

    public void setMemberEmail(String MemberEmail) {
        this.MemberEmail = MemberEmail;
    }

    public String getMemberPhone() {
        return MemberPhone;
    }

    public void setMemberPhone(String MemberPhone) {
        this.MemberPhone = MemberPhone;
    }

    public String getMemberIDCard() {
        return MemberIDCard;
    }

    public void setMemberIDCard(String MemberIDCard) {
        this.MemberIDCard = MemberIDCard;
    }

    public String getInsurancePeriod() {
        return InsurancePeriod;
    }

    public void setInsurancePeriod(String InsurancePeriod) {
        this.InsurancePeriod = InsurancePeriod;
    }

    /**
     * As with the other boolean fields, the getter gets a doubled "Is" from the field name.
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
