/*
 * Holds the data of a repair-time response: order number, repair date and time, location, success
 * and error details, and a list of entries that each have a title and repair type. The Parceler
 * @Parcel annotations mark it and its nested entry class for the matching $$Parcelable wrappers.
 * Those wrappers go only through these accessors and the implicit no-argument constructors, so any
 * property change must be mirrored in both the write and the read methods there.
 */
package com.valrorel.areeya.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SetTimeRepairObject {

    public String OrderNumber;
    public String RepairDate;
    public String RepairTime;
    public String Location;
    /**
     * Parceled as an int through isIsSuccess and setIsSuccess.
     */
    public boolean IsSuccess;
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;
    /**
     * The difference between null and empty is kept across parceling: -1 is written for null, and
     * the size for anything else.
     */
    public List<RepairListBean> RepairList;

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

    public String getRepairDate() {
        return RepairDate;
    }

    public void setRepairDate(String RepairDate) {
        this.RepairDate = RepairDate;
    }

    public String getRepairTime() {
        return RepairTime;
    }

    public void setRepairTime(String RepairTime) {
        this.RepairTime = RepairTime;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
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
     * One entry of the repair list, serialized as title then typeRepair regardless of the order of
     * the fields declared here.
     */
    @Parcel
    public static class RepairListBean {

        public String Title;
        public String TypeRepair;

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
    }
}
