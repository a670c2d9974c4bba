/*
 * Holds the home-screen response: a success flag, an error code and two messages, plus two lists
 * of nested beans, BannerAds and PageList. Every field is public, because the
 * HomeObject$$Parcelable wrappers read and assign them directly rather than through the accessors.
 * The accessors only get and set the same fields.
 */
package com.valrorel.areeya.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class HomeObject {

    public boolean IsSuccess;
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;
    /**
     * Either list may be null. After a parcel round trip it is null again, or else an ArrayList
     * whatever List type was set.
     */
    public List<BannerAdsBean> BannerAds;
    public List<PageListBean> PageList;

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

    public List<BannerAdsBean> getBannerAds() {
        return BannerAds;
    }

    public void setBannerAds(List<BannerAdsBean> BannerAds) {
        this.BannerAds = BannerAds;
    }

    public List<PageListBean> getPageList() {
        return PageList;
    }

    public void setPageList(List<PageListBean> PageList) {
        this.PageList = PageList;
    }
    /**
     * Holds two strings; its wrapper parcels CoverImage and then URLAds.
     */
    @Parcel
    public static class BannerAdsBean {

        public String CoverImage;
        public String URLAds;

        public String getCoverImage() {
            return CoverImage;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }

        public String getURLAds() {
            return URLAds;
        }

        public void setURLAds(String URLAds) {
            this.URLAds = URLAds;
        }
    }
    /**
     * Holds one page entry. Its wrapper parcels the public fields directly, so renaming a field or
     * making it private requires changing HomeObject$PageListBean$$Parcelable too.
     */
    @Parcel
    public static class PageListBean {

        public String CoverImage;
        public boolean isWebview;
        public String UrlWebview;
        public String Title;
        /**
         * The getter and setter for this field are getSetCol and setSetCol.
         */
        public int setCol;

        public int getSetCol() {
            return setCol;
        }

        public void setSetCol(int setCol) {
            this.setCol = setCol;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCoverImage() {
            return CoverImage;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }

        public boolean isIsWebview() {
            return isWebview;
        }

        public void setIsWebview(boolean IsWebview) {
            this.isWebview = IsWebview;
        }

        public String getUrlWebview() {
            return UrlWebview;
        }

        public void setUrlWebview(String UrlWebview) {
            this.UrlWebview = UrlWebview;
        }
    }
}
