/*
 * Holds the result of an Areeya card check: the common status fields, a member profile with
 * project id and name, and an isFirst flag. The class carries the Parceler Parcel annotation and
 * exposes its fields as public. The matching Parcelable wrapper reads and writes those fields
 * directly, so the getters and setters are bypassed during parceling.
 */
package com.valrorel.areeya.model;

import org.parceler.Parcel;

@Parcel
public class CheckAreeyaCardObject {

    /**
     * Fields are public because the wrapper assigns and reads them directly; making them private
     * would break that wrapper.
     */
    public int MemberId;
    public boolean IsSuccess;
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;
    public String Profile;
    public String AreeyaCard;
    /**
     * ProjectId is kept as a string and is carried through the parcel together with ProjectName.
     */
    public String ProjectId;
    public String ProjectName;
    public String RoomNumber;
    public String MemberFirstName;
    public String MemberLastName;
    public String MemberPhone;
    public String MemberIDCard;
    /**
     * Adding, removing or retyping a field here must be matched in the wrapper's write and read
     * order, or values will shift into the wrong fields.
     */
    public String InsurancePeriod;
    /**
     * isFirst starts lowercase, unlike the other fields, and the wrapper refers to it by that
     * exact name.
     */
    public boolean isFirst;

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

    public String getProjectId() {
        return ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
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
     * The getter adds the boolean prefix to a field already named isFirst, which gives isIsFirst.
     */
    public boolean isIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    /**
     * The setters only assign values, so a parcelled and restored copy keeps exactly the values
     * set here, with no recalculation.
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
