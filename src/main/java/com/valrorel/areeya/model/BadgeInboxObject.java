/*
 * Pairs an integer badge count with the usual status fields: success flag, error code and two
 * messages. All of them are plain stored values.
 */
package com.valrorel.areeya.model;

public class BadgeInboxObject {

    /**
     * Badge has no lower or upper bound, and 0 is also its value before it is set, so an unset
     * count and a zero count look the same.
     */
    private int Badge;
    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String TechnicalErrMessage;

    public int getBadge() {
        return Badge;
    }

    public void setBadge(int Badge) {
        this.Badge = Badge;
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
