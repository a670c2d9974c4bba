/*
 * Wraps one HistoryByIdObject.RepairListBean for Parcel transport. It is used both on its own
 * through CREATOR and nested through the static write and read that the HistoryByIdObject wrapper
 * calls for each list entry. The bean's fields go out in a fixed order, and its ImageList is
 * handed to the ImageListBean wrapper. Every call passes the same IdentityCollection down, so a
 * bean or image that repeats anywhere in one parcel is written once and afterwards referred to by
 * key.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HistoryByIdObject$RepairListBean$$Parcelable implements Parcelable, ParcelWrapper<HistoryByIdObject.RepairListBean> {

    /**
     * The bean returned by getParcel and written by writeToParcel.
     */
    private HistoryByIdObject.RepairListBean repairListBean;

    public static final Parcelable.Creator<HistoryByIdObject$RepairListBean$$Parcelable> CREATOR = new Parcelable.Creator<HistoryByIdObject$RepairListBean$$Parcelable>() {
        @Override
        public HistoryByIdObject$RepairListBean$$Parcelable createFromParcel(Parcel parcel) {
            // A standalone read gets its own IdentityCollection. A nested read instead reuses the
            // parent's collection through the static read.
            return new HistoryByIdObject$RepairListBean$$Parcelable(HistoryByIdObject$RepairListBean$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public HistoryByIdObject$RepairListBean$$Parcelable[] newArray(int size) {
            return new HistoryByIdObject$RepairListBean$$Parcelable[size];
        }
    };

    public HistoryByIdObject$RepairListBean$$Parcelable(HistoryByIdObject.RepairListBean repairListBean) {
        this.repairListBean = repairListBean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(repairListBean, parcel, flags, new IdentityCollection());
    }

    public static void write(HistoryByIdObject.RepairListBean repairListBean, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an instance not yet seen in this pass. A seen instance costs a
        // single int.
        int identity = identityCollection.getKey(repairListBean);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key is assigned before the fields, and the fields follow in an order that read
            // mirrors line for line. A type change, such as writing Type as a String, must be made
            // in both methods.
            parcel.writeInt(identityCollection.put(repairListBean));
            parcel.writeInt(repairListBean.RepaieStatus);
            parcel.writeString(repairListBean.Title);
            parcel.writeString(repairListBean.TeamName);
            parcel.writeInt(repairListBean.TeamId);
            if (repairListBean.ImageList == null) {
                // -1 stands for a null ImageList. A list of size n writes n and is followed by
                // exactly n image entries.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(repairListBean.ImageList.size());
                for (HistoryByIdObject.RepairListBean.ImageListBean imageListBean : repairListBean.ImageList) {
                    // Each image goes through the shared collection. Two beans that hold the same
                    // image instance therefore write it once, and the second bean writes only its
                    // key.
                    HistoryByIdObject$RepairListBean$ImageListBean$$Parcelable.write(imageListBean, parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(repairListBean.Type);
            parcel.writeInt(repairListBean.RepairId);
            parcel.writeString(repairListBean.TeamProfile);
            // true is written as 1 and false as 0.
            parcel.writeInt(repairListBean.isEdit ? 1 : 0);
            parcel.writeString(repairListBean.avgRate);
            parcel.writeString(repairListBean.CategoryIcon);
            parcel.writeString(repairListBean.TypeRepair);
            parcel.writeInt(repairListBean.Subtype);
            parcel.writeString(repairListBean.Detail);
        }
    }

    @Override
    public HistoryByIdObject.RepairListBean getParcel() {
        return repairListBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static HistoryByIdObject.RepairListBean read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key means this bean was already read earlier in the same parcel, so the stored
        // instance is returned.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                // Reached only when the key is reserved but its object is still being read. That
                // is a reference loop this wrapper refuses to build.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (HistoryByIdObject.RepairListBean) identityCollection.get(identity);
        }
        // The empty bean is registered under the reserved key before any of its fields or images
        // are read.
        int key = identityCollection.reserve();
        HistoryByIdObject.RepairListBean repairListBean = new HistoryByIdObject.RepairListBean();
        identityCollection.put(key, repairListBean);
        repairListBean.RepaieStatus = parcel.readInt();
        repairListBean.Title = parcel.readString();
        repairListBean.TeamName = parcel.readString();
        repairListBean.TeamId = parcel.readInt();

        // A negative size marks a null list
        int size = parcel.readInt();
        List<HistoryByIdObject.RepairListBean.ImageListBean> list;
        // A negative size restores null, and 0 restores an empty list. For size 2, exactly two
        // image reads follow before Type is read.
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<HistoryByIdObject.RepairListBean.ImageListBean>(size);
            for (int i = 0; i < size; i++) {
                list.add(HistoryByIdObject$RepairListBean$ImageListBean$$Parcelable.read(parcel, identityCollection));
            }
        }

        repairListBean.ImageList = list;
        repairListBean.Type = parcel.readInt();
        repairListBean.RepairId = parcel.readInt();
        repairListBean.TeamProfile = parcel.readString();
        // Only 1 restores true.
        repairListBean.isEdit = parcel.readInt() == 1;
        repairListBean.avgRate = parcel.readString();
        repairListBean.CategoryIcon = parcel.readString();
        repairListBean.TypeRepair = parcel.readString();
        repairListBean.Subtype = parcel.readInt();
        repairListBean.Detail = parcel.readString();
        // Registers the finished bean under the key it was written with, so later references to
        // that key resolve to this instance.
        identityCollection.put(identity, repairListBean);
        return repairListBean;
    }
}
