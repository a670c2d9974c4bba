/*
 * Holds the data of a repair response: member and order ids, success and error details, and a list
 * of repair entries, each of which may carry a list of images. The Parceler @Parcel annotations
 * mark the outer class and both nested classes for the matching $$Parcelable wrappers. Those
 * wrappers read and write only through the getters and setters, in a fixed field order, and create
 * instances with the implicit no-argument constructors. Adding or renaming a property therefore
 * needs matching changes to both the write and the read methods of the relevant wrapper.
 */
package com.valrorel.areeya.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class RepairObject {

    public int MemberId;
    public int OrderId;
    /**
     * Its accessors are isIsTechnicalOnly and setIsTechnicalOnly, and the wrapper calls these
     * names. Renaming the accessors breaks the wrapper.
     */
    public boolean isTechnicalOnly;
    public boolean IsSuccess;
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;
    /**
     * A null list and an empty list survive parceling as distinct values, because the wrapper
     * writes -1 for null and 0 for empty.
     */
    public List<RepairListBean> RepairList;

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

    public boolean isIsTechnicalOnly() {
        return isTechnicalOnly;
    }

    /**
     * The wrapper restores this flag through this setter, from an int where only 1 means true.
     */
    public void setIsTechnicalOnly(boolean IsTechnicalOnly) {
        this.isTechnicalOnly = IsTechnicalOnly;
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

    public List<RepairListBean> getRepairList() {
        return RepairList;
    }

    public void setRepairList(List<RepairListBean> RepairList) {
        this.RepairList = RepairList;
    }

    /**
     * One repair entry. Its wrapper also instantiates it through the no-argument constructor, so
     * that constructor must stay available.
     */
    @Parcel
    public static class RepairListBean {

        public int RepairId;
        public int Type;
        public int Subtype;
        public String CategoryIcon;
        public String TypeRepair;
        public String Title;
        public String Detail;
        /**
         * May be null. Parceling keeps the difference between null and empty.
         */
        public List<ImageListBean> ImageList;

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

        public List<ImageListBean> getImageList() {
            return ImageList;
        }

        public void setImageList(List<ImageListBean> ImageList) {
            this.ImageList = ImageList;
        }

        /**
         * One image of a repair entry, serialized as urlImage then imageId.
         */
        @Parcel
        public static class ImageListBean {

            public int ImageId;
            public String UrlImage;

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
}
