/*
 * Holds a home-ads response: a success flag, an error code, two error messages and a list of
 * HomeAdsBean entries that each carry a cover image string. The fields are public and are read and
 * set either directly or through the getters and setters. The wrapper classes read and write them
 * by name in a fixed order, so changing a field means updating both sides of the wrapper.
 */
package com.valrorel.areeya.model;

import java.util.List;

import org.parceler.Parcel;

/**
 * The wrapper builds the object with new HomeAdsObject(), so a no-argument constructor must
 * remain.
 */
@Parcel
public class HomeAdsObject {

    public boolean IsSuccess;
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;
    /**
     * May be null, which the wrapper sends as the count -1.
     */
    public List<HomeAdsBean> HomeAds;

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

    public List<HomeAdsBean> getHomeAds() {
        return HomeAds;
    }

    public void setHomeAds(List<HomeAdsBean> HomeAds) {
        this.HomeAds = HomeAds;
    }

    /**
     * Static and nested so the wrapper can create it with new HomeAdsObject.HomeAdsBean().
     */
    @Parcel
    public static class HomeAdsBean {

        public String CoverImage;

        public String getCoverImage() {
            return CoverImage;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }
    }
}
