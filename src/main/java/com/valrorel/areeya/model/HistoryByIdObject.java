/*
 * Holds one order's record: member and order ids, order number, title, date, time and location
 * strings, status and edit flags, error code and messages, and a list of repair entries. Each
 * repair entry carries its own ids, type, team data, rating text and a list of images. The three
 * classes are marked with Parceler's Parcel annotation. Their wrappers build instances with the
 * no-arg constructor and copy the public fields directly. The getters and setters only pass values
 * through.
 */
package com.valrorel.areeya.model;

import java.util.List;

import org.parceler.Parcel;

/**
 * This Parcel is org.parceler's annotation, not android.os.Parcel. The wrappers read and assign
 * these public fields by name, so renaming or retyping one also means editing both write and read
 * in its wrapper.
 */
@Parcel
public class HistoryByIdObject {
    public int MemberId;
    public int OrderId;
    public String OrderNumber;
    public String Title;
    public String strDate;
    public String strTime;
    public String Location;
    /**
     * isEdit, isTechnicalOnly and IsSuccess travel through the parcel as 1 or 0.
     */
    public boolean isEdit;
    public int RepaieStatus;
    public boolean isTechnicalOnly;
    public boolean IsSuccess;
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;
    /**
     * May be null. The wrappers keep null and empty apart, writing -1 for null and 0 for empty.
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

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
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

    public void setLocation(String Location) {
        this.Location = Location;
    }

    /**
     * By JavaBean naming this pair exposes a property called edit, while isIsTechnicalOnly and
     * isIsSuccess below expose isTechnicalOnly and isSuccess.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public int getRepaieStatus() {
        return RepaieStatus;
    }

    public void setRepaieStatus(int RepaieStatus) {
        this.RepaieStatus = RepaieStatus;
    }

    public boolean isIsTechnicalOnly() {
        return isTechnicalOnly;
    }

    public void setIsTechnicalOnly(boolean isTechnicalOnly) {
        this.isTechnicalOnly = isTechnicalOnly;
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
     * Static so the wrapper can create it with new HistoryByIdObject.RepairListBean() without an
     * outer instance. It relies on the implicit no-arg constructor.
     */
    @Parcel
    public static class RepairListBean {
        public int RepairId;
        public int Type;
        public int Subtype;
        public String CategoryIcon;
        public String TypeRepair;
        public String Title;
        public boolean isEdit;
        public String Detail;
        public int RepaieStatus;

        /**
         * Declaring these accessors before the TeamId field has no effect on the parcel, whose
         * layout is fixed by the wrapper's write and read.
         */
        public int getTeamId() {
            return TeamId;
        }

        public void setTeamId(int teamId) {
            TeamId = teamId;
        }

        public int TeamId;
        public String TeamProfile;
        public String TeamName;
        /**
         * A String, not a number, so it is parceled with writeString and read back unparsed.
         */
        public String avgRate;
        /**
         * Null or empty both survive a round trip unchanged in kind, and a repeated image instance
         * comes back as one shared object.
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

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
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

        public String getTeamProfile() {
            return TeamProfile;
        }

        public void setTeamProfile(String TeamProfile) {
            this.TeamProfile = TeamProfile;
        }

        public String getTeamName() {
            return TeamName;
        }

        public void setTeamName(String TeamName) {
            this.TeamName = TeamName;
        }

        public String getAvgRate() {
            return avgRate;
        }

        public void setAvgRate(String avgRate) {
            this.avgRate = avgRate;
        }

        public List<ImageListBean> getImageList() {
            return ImageList;
        }

        public void setImageList(List<ImageListBean> ImageList) {
            this.ImageList = ImageList;
        }

        /**
         * Static with the implicit no-arg constructor for the same reason as RepairListBean. Only
         * its two fields are parceled, UrlImage first.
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
