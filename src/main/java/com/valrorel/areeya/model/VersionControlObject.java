/*
 * Carries the reply of the VersionControl/Android request: the server's current version, a
 * forced-update flag, a message flag with its text, and a success flag with an error code and two
 * error texts. Gson, as RetrofitBase sets it up, fills each field straight from the JSON key of
 * the same name.
 */
package com.valrorel.areeya.model;

public class VersionControlObject {
    /**
     * JSON keys must match these field names letter for letter, case included. A key that differs
     * leaves its field at null, false or 0, so renaming a field, the capitalised ones too, changes
     * what gets read.
     */
    private String nowVersion;
    private boolean isForceUpdate;
    private boolean isMessage;
    private String VersionMessage;
    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String TechnicalErrMessage;

    public String getNowVersion() {
        return nowVersion;
    }

    public void setNowVersion(String nowVersion) {
        this.nowVersion = nowVersion;
    }

    public boolean isIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public boolean isIsMessage() {
        return isMessage;
    }

    public void setIsMessage(boolean isMessage) {
        this.isMessage = isMessage;
    }

    public String getVersionMessage() {
        return VersionMessage;
    }

    public void setVersionMessage(String versionMessage) {
        VersionMessage = versionMessage;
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
