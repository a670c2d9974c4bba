/*
 * Data holder with the same thirteen fields as TechnicalSigninObject. These are a success flag, an
 * error code and two messages, a team id, username, team profile and team name, email, phone and
 * contact strings, a repair count and a repair rate. Its fields are private and it has no @Parcel
 * annotation, so other code reaches the fields only through the getters and setters.
 */
package com.valrorel.areeya.model;

public class UpdateProfileObject {

    /**
     * Defaults to false, and the numeric fields to 0, until their setters run.
     */
    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String TechnicalErrMessage;
    /**
     * An int, so an id that was never set reads as 0 rather than null.
     */
    private int TeamId;
    private String Username;
    private String TeamProfile;
    private String TeamName;
    private String Email;
    private String Phone;
    private String Contact;
    private int TotalRepair;
    /**
     * A double, so a fractional rate is kept as given, and it reads 0.0 until set.
     */
    private double RateRepair;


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
