/*
 * Holds one inbox record as six strings and two ints in public fields, with a getter and setter
 * pair over each of the eight. @Parcel lets InboxObjectBase$$Parcelable copy it through a Parcel
 * by reading and writing the fields directly.
 */
package com.valrorel.areeya.model;

import org.parceler.Parcel;

@Parcel
public class InboxObjectBase {
    /**
     * A field added to this class crosses a Parcel only if InboxObjectBase$$Parcelable writes and
     * reads it at matching positions.
     */
    public String title_head;
    public String minute_detail;
    public String sender_detail;
    public String short_desc_detail;
    public int type;
    public int inboxId;
    public String title_detail;
    public String desc_detail;

    /**
     * InboxObjectBase$$Parcelable.read builds instances through this constructor before filling
     * their fields, so it must stay public and take no arguments.
     */
    public InboxObjectBase() {
    }

    /**
     * Sets only type and title_head, so every other string stays null and inboxId stays 0.
     */
    public InboxObjectBase(int type, String title_head) {
        this.type = type;
        this.title_head = title_head;
    }

    /**
     * Sets every field except title_head, which stays null.
     */
    public InboxObjectBase(int type, int inboxId, String title_detail, String minute_detail, String sender_detail, String short_desc_detail, String desc_detail) {
        this.type = type;
        this.inboxId = inboxId;
        this.title_detail = title_detail;
        this.minute_detail = minute_detail;
        this.sender_detail = sender_detail;
        this.short_desc_detail = short_desc_detail;
        this.desc_detail = desc_detail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInboxId() {
        return inboxId;
    }

    public void setInboxId(int inboxId) {
        this.inboxId = inboxId;
    }

    public String getTitle_head() {
        return title_head;
    }

    public void setTitle_head(String title_head) {
        this.title_head = title_head;
    }

    public String getTitle_detail() {
        return title_detail;
    }

    public void setTitle_detail(String title_detail) {
        this.title_detail = title_detail;
    }

    public String getMinute_detail() {
        return minute_detail;
    }

    public void setMinute_detail(String minute_detail) {
        this.minute_detail = minute_detail;
    }

    public String getSender_detail() {
        return sender_detail;
    }

    public void setSender_detail(String sender_detail) {
        this.sender_detail = sender_detail;
    }

    public String getShort_desc_detail() {
        return short_desc_detail;
    }

    public void setShort_desc_detail(String short_desc_detail) {
        this.short_desc_detail = short_desc_detail;
    }

    public String getDesc_detail() {
        return desc_detail;
    }

    public void setDesc_detail(String desc_detail) {
        this.desc_detail = desc_detail;
    }
}
