/*
 * Holds a result status and a list of PageListBean entries. Each entry has an int setCol, a title,
 * a cover image, a webview flag and a URL string, and every accessor stores and returns values
 * unchanged.
 */
package com.valrorel.areeya.model;

import java.util.List;

public class ProjectAreeyaObject {

    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String TechnicalErrMessage;
    /**
     * PageList stays null until set, and the getter returns the stored list, not a copy.
     */
    private List<PageListBean> PageList;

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

    public List<PageListBean> getPageList() {
        return PageList;
    }

    public void setPageList(List<PageListBean> PageList) {
        this.PageList = PageList;
    }

    /**
     * The class is static, so entries exist without an enclosing ProjectAreeyaObject.
     */
    public static class PageListBean {

        /**
         * The field setCol gets the accessors getSetCol and setSetCol, and its int value is kept
         * as given with no range check.
         */
        private int setCol;
        private String Title;
        private String CoverImage;
        /**
         * isWebview and UrlWebview are independent, so nothing here requires a URL when the flag
         * is true. The getter for the flag is isIsWebview.
         */
        private boolean isWebview;
        private String UrlWebview;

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

        public void setIsWebview(boolean isWebview) {
            this.isWebview = isWebview;
        }

        public String getUrlWebview() {
            return UrlWebview;
        }

        public void setUrlWebview(String UrlWebview) {
            this.UrlWebview = UrlWebview;
        }
    }
}
