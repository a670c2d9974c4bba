/*
 * Holds a success flag, error code, two error texts and a list of history entries, each entry
 * carrying id, type and status numbers, date and time strings, a title, order number, location and
 * a repair flag. Both classes are marked @Parcel, and the $$Parcelable wrappers read and assign
 * their public fields directly rather than through the accessors.
 */
package com.valrorel.areeya.model;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TechnicalHistoryObject {

    /**
     * Fields are public because the wrappers assign them directly; renaming one or changing its
     * type means changing the wrapper's write and read together.
     */
    public boolean IsSuccess;
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;
    /**
     * A null list stays null across a parcel round trip, while an empty one comes back empty.
     */
    public List<HistoryListBean> HistoryList;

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
     * Static with an implicit no-argument constructor, which the wrapper's read calls before
     * filling the fields.
     */
    @Parcel
    public static class HistoryListBean {

        public int itemId;
        public String strTime;
        public int RepaieStatus;
        public String Title;
        public int TypeHistory;
        public String OrderNumber;
        public String strDate;


        /**
         * Accessed through isIsRepair and setIsRepair; parcelled as 1 or 0.
         */
        public boolean isRepair;
        public String Location;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int ItemId) {
            this.itemId = ItemId;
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

        public void setTypeHistory(int typeHistory) {
            TypeHistory = typeHistory;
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

        public void setStrTime(String StrTime) {
            this.strTime = StrTime;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String Location) {
            this.Location = Location;
        }

        public int getRepaieStatus() {
            return RepaieStatus;
        }

        public void setRepaieStatus(int repaieStatus) {
            this.RepaieStatus = repaieStatus;
        }




    }
}
