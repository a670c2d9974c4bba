/*
 * Holds one repair order with success and error fields, member, order and location details, a list
 * of repair entries, and two image lists per entry. Fields are public, and the Parcelable wrappers
 * read and write them directly after building instances with the no-argument constructor, so
 * setters are bypassed during parceling. Each class carries org.parceler's @Parcel. A field added
 * here is not carried through a parcel until its wrapper writes and reads it at the same position.
 */
package com.valrorel.areeya.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TechnicalRepairObject {

    /**
     * The declaration order here does not set the parcel order; the wrapper fixes its own
     * sequence, starting with IsSuccess and RepaieStatus.
     */
    public boolean IsSuccess;
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;
    /**
     * May be null; the wrapper keeps null and empty apart by writing -1 or 0 as the size.
     */
    public List<RepairListBean> RepairList;
    public int RepaieStatus;
    public String Title;
    public int MemberId;
    public int OrderId;
    public String OrderNumber;
    public String strTime;
    public String strDate;
    public String Location;
    public String MemberName;
    public String MemberPhone;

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

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getStrDate() {
        return strDate;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public int getRepaieStatus() {
        return RepaieStatus;
    }

    public void setRepaieStatus(int repaieStatus) {
        RepaieStatus = repaieStatus;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getMemberPhone() {
        return MemberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        MemberPhone = memberPhone;
    }

    /**
     * A fresh instance holds false here, because no constructor sets the field.
     */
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

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object.
     */
    public List<RepairListBean> getRepairList() {
        return RepairList;
    }

    /**
     * Stores the given reference as is; null is allowed and survives parceling as null.
     */
    public void setRepairList(List<RepairListBean> RepairList) {
        this.RepairList = RepairList;
    }

    /**
     * Declared static and left with a no-argument constructor, because the wrapper creates it with
     * new TechnicalRepairObject.RepairListBean() before setting fields.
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
        public int RepaieStatus;
        /**
         * ImageList and TechnicalImag hold different element types that have the same two fields;
         * each is parceled by its own wrapper, TechnicalImag before the scalar fields and
         * ImageList last.
         */
        public List<ImageListBean> ImageList;
        public List<TechnicalImagListBean> TechnicalImag;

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

        public int getRepaieStatus() {
            return RepaieStatus;
        }

        public void setRepaieStatus(int RepaieStatus) {
            this.RepaieStatus = RepaieStatus;
        }

        /**
         * Like getRepairList, this returns the live field value, so changes made through it change
         * the bean.
         */
        public List<ImageListBean> getImageList() {
            return ImageList;
        }

        public void setImageList(List<ImageListBean> ImageList) {
            this.ImageList = ImageList;
        }

        public List<TechnicalImagListBean> getTechnicalImag() {
            return TechnicalImag;
        }

        public void setTechnicalImag(List<TechnicalImagListBean> TechnicalImag) {
            this.TechnicalImag = TechnicalImag;
        }


        /**
         * Its wrapper parcels the two fields as UrlImage, then ImageId.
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

        /**
         * Has the same shape as ImageListBean but is a separate type, so the two lists cannot be
         * swapped without changing the wrappers that read them.
         */
        @Parcel
        public static class TechnicalImagListBean {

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
