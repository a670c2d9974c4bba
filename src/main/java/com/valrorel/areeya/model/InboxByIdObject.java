/*
 * Holds one inbox message fetched by id: its ids, type, title, sender, two descriptions, send time
 * and read flag, plus the same success and error fields as HomeObject. The fields are public so
 * InboxByIdObject$$Parcelable can read and assign them directly; the accessors are plain gets and
 * sets of those fields.
 */
package com.valrorel.areeya.model;

import org.parceler.Parcel;

@Parcel
public class InboxByIdObject {

    /**
     * The wrapper names every field directly, so adding a field also needs a matching write and
     * read there, or it is lost on a parcel round trip.
     */
    public int InboxId;
    public int ItemId;
    public int Type;
    public String Title;
    public String Sender;
    public String ShotDescription;
    public String Description;
    public String SendTime;
    /**
     * The accessors for isRead are isIsRead and setIsRead, and those for IsSuccess are isIsSuccess
     * and setIsSuccess.
     */
    public boolean isRead;
    public boolean IsSuccess;
    /**
     * ErrCode is parceled as a plain int, with no range check.
     */
    public int ErrCode;
    public String ErrMessage;
    public String TechnicalErrMessage;

    public int getInboxId() {
        return InboxId;
    }

    public void setInboxId(int InboxId) {
        this.InboxId = InboxId;
    }

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int ItemId) {
        this.ItemId = ItemId;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getSender() {
        return Sender;
    }

    public void setSender(String Sender) {
        this.Sender = Sender;
    }

    public String getShotDescription() {
        return ShotDescription;
    }

    public void setShotDescription(String ShotDescription) {
        this.ShotDescription = ShotDescription;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String SendTime) {
        this.SendTime = SendTime;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean IsRead) {
        this.isRead = IsRead;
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
}
