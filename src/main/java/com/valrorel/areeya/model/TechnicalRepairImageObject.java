/*
 * Holds one repair record as private fields: member, order and repair ids, type and subtype
 * numbers, icon, repair type, title and detail text, the success and error fields also found in
 * the other model classes, and two lists of image entries. Each accessor only reads or stores a
 * field, and unlike TechnicalHistoryObject the class carries no @Parcel marking.
 */
package com.valrorel.areeya.model;

import java.util.List;

public class TechnicalRepairImageObject {

    private int MemberId;
    private int OrderId;
    private int RepairId;
    /**
     * Type and Subtype are plain ints with no range check; they default to 0 when unset.
     */
    private int Type;
    private int Subtype;
    private String CategoryIcon;
    private String TypeRepair;
    private String Title;
    private String Detail;
    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String TechnicalErrMessage;
    /**
     * ImageList and TechnicalImag hold different bean types with identical fields, so an entry of
     * one cannot be added to the other without copying.
     */
    private List<ImageListBean> ImageList;
    private List<TechnicalImagBean> TechnicalImag;

    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int MemberId) {
        this.MemberId = MemberId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int OrderId) {
        this.OrderId = OrderId;
    }

    public int getRepairId() {
        return RepairId;
    }

    public void setRepairId(int RepairId) {
        this.RepairId = RepairId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getSubtype() {
        return Subtype;
    }

    public void setSubtype(int Subtype) {
        this.Subtype = Subtype;
    }

    public String getCategoryIcon() {
        return CategoryIcon;
    }

    public void setCategoryIcon(String CategoryIcon) {
        this.CategoryIcon = CategoryIcon;
    }

    public String getTypeRepair() {
        return TypeRepair;
    }

    public void setTypeRepair(String TypeRepair) {
        this.TypeRepair = TypeRepair;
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

    public List<ImageListBean> getImageList() {
        return ImageList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getImageList;
     * null is stored as is.
     */
    public void setImageList(List<ImageListBean> ImageList) {
        this.ImageList = ImageList;
    }

    public List<TechnicalImagBean> getTechnicalImag() {
        return TechnicalImag;
    }

    /**
     * Same reference handling as setImageList: no copy, and null is allowed.
     */
    public void setTechnicalImag(List<TechnicalImagBean> TechnicalImag) {
        this.TechnicalImag = TechnicalImag;
    }

    /**
     * Static, so entries can be built without an outer instance; the id and UrlImage string are
     * stored unchecked.
     */
    public static class ImageListBean {

        private int ImageId;
        private String UrlImage;

        public int getImageId() {
            return ImageId;
        }

        public void setImageId(int ImageId) {
            this.ImageId = ImageId;
        }

        public String getUrlImage() {
            return UrlImage;
        }

        public void setUrlImage(String UrlImage) {
            this.UrlImage = UrlImage;
        }
    }

    /**
     * Field for field the same as ImageListBean but a distinct type, matching the TechnicalImag
     * list.
     */
    public static class TechnicalImagBean {

        private int ImageId;
        private String UrlImage;

        public int getImageId() {
            return ImageId;
        }

        public void setImageId(int ImageId) {
            this.ImageId = ImageId;
        }

        public String getUrlImage() {
            return UrlImage;
        }

        public void setUrlImage(String UrlImage) {
            this.UrlImage = UrlImage;
        }
    }
}
