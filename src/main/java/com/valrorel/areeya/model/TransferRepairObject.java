/*
 * Data holder for a repair transfer result. It carries a success flag, an error code and two
 * messages, and an order number, date, time and location kept as strings. It also holds a list of
 * repair entries, each with a title and a type. The fields are private and reachable only through
 * the getters and setters, and unlike the @Parcel models in this package the class has no Parceler
 * annotation.
 */
package com.valrorel.areeya.model;

import java.util.List;

public class TransferRepairObject {

    private int ErrCode;
    private String ErrMessage;
    private boolean IsSuccess;
    private String TechnicalErrMessage;
    private String OrderNumber;
    /**
     * Date and time are plain strings, and no format is parsed or checked here.
     */
    private String RepairDate;
    private String RepairTime;
    private String Location;
    /**
     * Null until set. getRepairList returns the stored list itself, so callers that modify it
     * change this object.
     */
    private List<RepairListBean> RepairList;

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        OrderNumber = orderNumber;
    }

    public String getRepairDate() {
        return RepairDate;
    }

    public void setRepairDate(String repairDate) {
        RepairDate = repairDate;
    }

    public String getRepairTime() {
        return RepairTime;
    }

    public void setRepairTime(String repairTime) {
        RepairTime = repairTime;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int errCode) {
        ErrCode = errCode;
    }

    public String getErrMessage() {
        return ErrMessage;
    }

    public void setErrMessage(String errMessage) {
        ErrMessage = errMessage;
    }

    public String getTechnicalErrMessage() {
        return TechnicalErrMessage;
    }

    public void setTechnicalErrMessage(String technicalErrMessage) {
        TechnicalErrMessage = technicalErrMessage;
    }

    public List<RepairListBean> getRepairList() {
        return RepairList;
    }

    public void setRepairList(List<RepairListBean> repairList) {
        RepairList = repairList;
    }

    /**
     * Static nested, so an entry can be created without an outer TransferRepairObject instance.
     */
    public static class RepairListBean {

        private String Title;
        private String TypeRepair;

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
    }
}
