/*
 * Plain data holder with a success flag, an error code and two error messages, plus team and
 * contact strings, a repair count and a repair rate. The @Parcel annotation lets Parceler's
 * wrapper copy it into a Parcel. That wrapper reads and writes the public fields directly, so any
 * logic put in the setters would be bypassed during parceling. The getters and setters expose the
 * same fields under bean-style names.
 */
package com.valrorel.areeya.model;

import org.parceler.Parcel;

/**
 * The wrapper builds instances with new TechnicalSigninObject(), so adding a constructor must keep
 * a no-argument one.
 */
@Parcel
public class TechnicalSigninObject {

    public boolean IsSuccess;
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;
    public int TeamId;
    public String Username;
    public String TeamProfile;
    public String TeamName;
    public String Email;
    public String Phone;
    public String Contact;
    public int TotalRepair;
    /**
     * Carried through the parcel as a double, so fractional values survive the round trip.
     */
    public double RateRepair;

    public int getTeamId() {
        return TeamId;
    }

    public void setTeamId(int teamId) {
        TeamId = teamId;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getTeamProfile() {
        return TeamProfile;
    }

    public void setTeamProfile(String teamProfile) {
        TeamProfile = teamProfile;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public int getTotalRepair() {
        return TotalRepair;
    }

    public void setTotalRepair(int totalRepair) {
        TotalRepair = totalRepair;
    }

    public double getRateRepair() {
        return RateRepair;
    }

    public void setRateRepair(double rateRepair) {
        RateRepair = rateRepair;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int errCode) {
        ErrCode = errCode;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public void setErrMessage(String errMessage) {
        ErrMessage = errMessage;
    }

    public String getTechnicalErrMessage() {
        return TechnicalErrMessage;
    }

    public void setTechnicalErrMessage(String technicalErrMessage) {
        TechnicalErrMessage = technicalErrMessage;
    }
}
