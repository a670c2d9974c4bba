/*
 * Holds one repair record's ids, type codes, category icon, title and detail, plus a result
 * status. It also holds a list of ImageListBean pairs, each an int ImageId and a UrlImage string.
 * Each field has a plain getter and setter.
 */
package com.valrorel.areeya.model;

import java.util.List;

public class RepairImageObject {

    /**
     * MemberId, OrderId, RepairId, Type and Subtype are ints that read 0 until set, so 0 cannot be
     * told apart from a missing value.
     */
    private int MemberId;
    private int OrderId;
    private int RepairId;
    private int Type;
    /**
     * Here Subtype has a lower-case t, with getSubtype and setSubtype. JsonParaObject uses SubType
     * with getSubType, so copying between the two classes means matching these names by hand.
     */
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
     * ImageList stays null until set. The getter returns the stored list itself, so callers must
     * handle null and share the same list.
     */
    private List<ImageListBean> ImageList;

    public int getMemberId() {
        return MemberId;
    }

    public void setMemberId(int memberId) {
        MemberId = memberId;
    }

    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public int getRepairId() {
        return RepairId;
    }

    public void setRepairId(int repairId) {
        RepairId = repairId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getSubtype() {
        return Subtype;
    }

    public void setSubtype(int subtype) {
        Subtype = subtype;
    }

    public String getCategoryIcon() {
        return CategoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        CategoryIcon = categoryIcon;
    }

    public String getTypeRepair() {
        return TypeRepair;
    }

    public void setTypeRepair(String typeRepair) {
        TypeRepair = typeRepair;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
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

    public void setImageList(List<ImageListBean> ImageList) {
        this.ImageList = ImageList;
    }

    /**
     * The class is static, so image entries exist on their own. ImageId is an int that reads 0
     * until set, and UrlImage is a string that reads null.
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
}
