/*
 * Holds a history response: a success flag, an error code, two error messages and a list of
 * HistoryListBean entries. All fields are public, and they are read and set either directly or
 * through the matching getters and setters. The wrapper classes read and write these fields by
 * name in their own fixed order, so adding, removing or renaming a field here means changing both
 * the write and read sides of the wrapper.
 */
package com.valrorel.areeya.model;

import java.util.List;

import org.parceler.Parcel;

/**
 * The wrapper's read builds the object with new HistoryObject(), so a no-argument constructor has
 * to stay available.
 */
@Parcel
public class HistoryObject {

    public boolean IsSuccess;
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;
    /**
     * May be null; the wrapper then writes -1 instead of a count and restores null.
     */
    public List<HistoryListBean> HistoryList;

    /**
     * Named isIsSuccess because the boolean field itself is called IsSuccess.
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

    public List<HistoryListBean> getHistoryList() {
        return HistoryList;
    }

    public void setHistoryList(List<HistoryListBean> HistoryList) {
        this.HistoryList = HistoryList;
    }

    /**
     * Being static and nested lets the wrapper create it with new HistoryObject.HistoryListBean()
     * without an outer instance.
     */
    @Parcel
    public static class HistoryListBean {

        /**
         * Sent first after the identity key in each bean record.
         */
        public int itemId;
        public String strDate;
        public String strTime;
        /**
         * Both ints on this line are parcelled as plain ints, in separate places within the
         * record.
         */
        public int TypeHistory,RepaieStatus;
        public String OrderNumber,Title,Location;
        /**
         * Parcelled as 1 or 0.
         */
        public boolean isRepair;


        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public boolean isIsRepair() {
            return isRepair;
        }

        public void setIsRepair(boolean isRepair) {
            this.isRepair = isRepair;
        }

        public int getTypeHistory() {
            return TypeHistory;
        }

        /**
         * The parameter is lowercase while the field is TypeHistory; this. makes the assignment
         * reach the field.
         */
        public void setTypeHistory(int typeHistory) {
            this.TypeHistory = typeHistory;
        }


        public String getOrderNumber() {
            return OrderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.OrderNumber = orderNumber;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            this.Title = title;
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
            this.Location = location;
        }

        public int getRepaieStatus() {
            return RepaieStatus;
        }

        public void setRepaieStatus(int repaieStatus) {
            this.RepaieStatus = repaieStatus;
        }


    }
}
