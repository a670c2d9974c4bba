/*
 * Carries a HistoryByIdObject across an Android Parcel by wrapping it as a Parcelable and copying
 * its public fields in a fixed order. write emits the fields and sends each RepairList entry to
 * the RepairListBean wrapper. read pulls the fields back in the same order and calls the matching
 * RepairListBean read. Both walk an IdentityCollection that they share with the nested wrappers.
 * An instance met a second time is written as its key alone and read back as the object already
 * built.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HistoryByIdObject$$Parcelable implements Parcelable, ParcelWrapper<HistoryByIdObject> {

    /**
     * The wrapped object. getParcel hands it back and writeToParcel serialises it.
     */
    private HistoryByIdObject historyByIdObject;

    /**
     * Android finds this static field by name to rebuild the wrapper. Each top-level read starts a
     * fresh IdentityCollection, so keys only refer to objects within one parcel.
     */
    public static final Parcelable.Creator<HistoryByIdObject$$Parcelable> CREATOR = new Parcelable.Creator<HistoryByIdObject$$Parcelable>() {
        @Override
        public HistoryByIdObject$$Parcelable createFromParcel(Parcel parcel) {
            return new HistoryByIdObject$$Parcelable(HistoryByIdObject$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public HistoryByIdObject$$Parcelable[] newArray(int size) {
            return new HistoryByIdObject$$Parcelable[size];
        }
    };

    public HistoryByIdObject$$Parcelable(HistoryByIdObject historyByIdObject) {
        this.historyByIdObject = historyByIdObject;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(historyByIdObject, parcel, flags, new IdentityCollection());
    }

    public static void write(HistoryByIdObject historyByIdObject, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A result of -1 means this instance has not been written in this pass. Any other value is
        // the key from an earlier write, so only that int goes out.
        int identity = identityCollection.getKey(historyByIdObject);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new key before any field is written, so a nested reference back to
            // this object is written as the key. The field order below is the wire format and must
            // match read exactly. Adding or reordering a field in one method and not the other
            // shifts every later value.
            parcel.writeInt(identityCollection.put(historyByIdObject));
            // Booleans travel as ints, 1 for true and 0 for false.
            parcel.writeInt(historyByIdObject.IsSuccess ? 1 : 0);
            parcel.writeInt(historyByIdObject.RepaieStatus);
            parcel.writeString(historyByIdObject.Title);
            parcel.writeString(historyByIdObject.OrderNumber);
            parcel.writeInt(historyByIdObject.OrderId);
            parcel.writeString(historyByIdObject.ErrMessage);
            parcel.writeInt(historyByIdObject.ErrCode);
            parcel.writeInt(historyByIdObject.MemberId);
            parcel.writeString(historyByIdObject.TechnicalErrMessage);
            parcel.writeString(historyByIdObject.strTime);
            parcel.writeInt(historyByIdObject.isEdit ? 1 : 0);
            if (historyByIdObject.RepairList == null) {
                // -1 marks a null list so read can tell it apart from an empty one. An empty list
                // writes 0 and comes back as an empty ArrayList.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(historyByIdObject.RepairList.size());
                for (HistoryByIdObject.RepairListBean repairListBean : historyByIdObject.RepairList) {
                    // Sharing identityCollection means a bean that repeats is written in full
                    // once. For a list [a, b, a] the output is the count 3, a in full, b in full,
                    // then only a's key.
                    HistoryByIdObject$RepairListBean$$Parcelable.write(repairListBean, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(historyByIdObject.strDate);
            parcel.writeInt(historyByIdObject.isTechnicalOnly ? 1 : 0);
            parcel.writeString(historyByIdObject.Location);
        }
    }

    @Override
    public HistoryByIdObject getParcel() {
        return historyByIdObject;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public static HistoryByIdObject read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A key that is already known points back to an object read earlier in this parcel.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                // A key that is still reserved belongs to an object whose reading has not
                // finished. This wrapper cannot resolve that loop, so it throws rather than return
                // a half-built object.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (HistoryByIdObject) identityCollection.get(identity);
        }
        // Reserve a slot and fill it with the empty instance before reading any fields, so a
        // nested read that refers to this key receives this instance.
        int key = identityCollection.reserve();
        HistoryByIdObject historyByIdObject = new HistoryByIdObject();
        identityCollection.put(key, historyByIdObject);
        // Any int other than 1 reads back as false.
        historyByIdObject.IsSuccess = parcel.readInt() == 1;
        historyByIdObject.RepaieStatus = parcel.readInt();
        historyByIdObject.Title = parcel.readString();
        historyByIdObject.OrderNumber = parcel.readString();
        historyByIdObject.OrderId = parcel.readInt();
        historyByIdObject.ErrMessage = parcel.readString();
        historyByIdObject.ErrCode = parcel.readInt();
        historyByIdObject.MemberId = parcel.readInt();
        historyByIdObject.TechnicalErrMessage = parcel.readString();
        historyByIdObject.strTime = parcel.readString();
        historyByIdObject.isEdit = parcel.readInt() == 1;

        // A negative size marks a null list
        int size = parcel.readInt();
        List<HistoryByIdObject.RepairListBean> list;
        // Any negative count gives null, not only -1.
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<HistoryByIdObject.RepairListBean>(size);
            for (int i = 0; i < size; i++) {
                list.add(HistoryByIdObject$RepairListBean$$Parcelable.read(parcel, identityCollection));
            }
        }

        historyByIdObject.RepairList = list;
        historyByIdObject.strDate = parcel.readString();
        historyByIdObject.isTechnicalOnly = parcel.readInt() == 1;
        historyByIdObject.Location = parcel.readString();
        // Stores the finished object under the key read from the parcel, so later copies of that
        // key return it.
        identityCollection.put(identity, historyByIdObject);
        return historyByIdObject;
    }
}
