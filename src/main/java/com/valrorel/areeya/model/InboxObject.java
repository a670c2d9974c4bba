/*
 * Holds the inbox list response: success and error fields beside InboxList. Each InboxListBean
 * pairs a SendDate string with a list of InboxBean entries, and each entry carries the same
 * message fields as InboxByIdObject without the status fields. Nothing here is marked with
 * @Parcel, and every field is private, so all access goes through the getters and setters.
 */
package com.valrorel.areeya.model;

import java.util.List;

/**
 * The lists start as null and are only set through setInboxList and setInbox, so callers must
 * check for null before iterating.
 */
public class InboxObject {

    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private String TechnicalErrMessage;
    /**
     * The list is stored as given, and getInboxList returns that same reference, so changes made
     * through it show here.
     */
    private List<InboxListBean> InboxList;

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

    public List<InboxListBean> getInboxList() {
        return InboxList;
    }

    public void setInboxList(List<InboxListBean> InboxList) {
        this.InboxList = InboxList;
    }

    /**
     * Groups entries under one SendDate string, which is held as text and not parsed here.
     */
    public static class InboxListBean {

        private String SendDate;
        /**
         * Also stored and returned by reference, and null until setInbox is called.
         */
        private List<InboxBean> Inbox;

        public String getSendDate() {
            return SendDate;
        }

        public void setSendDate(String SendDate) {
            this.SendDate = SendDate;
        }

        public List<InboxBean> getInbox() {
            return Inbox;
        }

        public void setInbox(List<InboxBean> Inbox) {
            this.Inbox = Inbox;
        }

        /**
         * Carries the same message fields as InboxByIdObject, but private, and without the success
         * or error fields.
         */
        public static class InboxBean {

            private int InboxId;
            private int ItemId;
            private int Type;
            private String Title;
            private String Sender;
            private String ShotDescription;
            private String Description;
            private String SendTime;
            /**
             * The accessors for this field are isIsRead and setIsRead.
             */
            private boolean isRead;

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
        }
    }
}
