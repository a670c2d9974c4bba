/*
 * Holds a result status and a list of PinMapListBean entries. Each entry is a point with an id,
 * cover image, title, detail, web view URL string and Double latitude and longitude.
 */
package com.valrorel.areeya.model;

import java.util.List;

public class PinMapObject {

    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String TechnicalErrMessage;
    /**
     * PinMapList stays null until set. The getter returns the stored list itself, so changes made
     * through it show up in this object.
     */
    private List<PinMapListBean> PinMapList;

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

    public List<PinMapListBean> getPinMapList() {
        return PinMapList;
    }

    public void setPinMapList(List<PinMapListBean> PinMapList) {
        this.PinMapList = PinMapList;
    }

    /**
     * The class is static, so entries are created and used without any enclosing PinMapObject.
     */
    public static class PinMapListBean {

        /**
         * The accessors for mId are getmId and setmId, which keep the lower-case m after get and
         * set.
         */
        private String mId;
        private String CoverImage;
        private String Title;
        private String Detail;
        /**
         * UrlWebview is a plain string, and nothing here checks that it is a valid URL.
         */
        private String UrlWebview;
        /**
         * The coordinates are boxed Doubles, so either can be null, and unboxing a null into a
         * double throws NullPointerException.
         */
        private Double Latitude;
        private Double Longitude;

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getCoverImage() {
            return CoverImage;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDetail() {
            return Detail;
        }

        public void setDetail(String Detail) {
            this.Detail = Detail;
        }

        public String getUrlWebview() {
            return UrlWebview;
        }

        public void setUrlWebview(String UrlWebview) {
            this.UrlWebview = UrlWebview;
        }

        public Double getLatitude() {
            return Latitude;
        }

        public void setLatitude(Double Latitude) {
            this.Latitude = Latitude;
        }

        public Double getLongitude() {
            return Longitude;
        }

        public void setLongitude(Double Longitude) {
            this.Longitude = Longitude;
        }
    }
}
