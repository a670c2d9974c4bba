/*
 * Flattens a TechnicalRepairObject, including its RepairList beans, into an Android Parcel and
 * rebuilds it, wrapped as a Parcelable. write emits an identity int and then every field in a
 * fixed order, handing each list element to the RepairListBean wrapper with the same
 * IdentityCollection. read consumes that sequence in the same order. A model field added later
 * must be written and read at the same position in both methods, or every value after it shifts.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TechnicalRepairObject$$Parcelable implements Parcelable, ParcelWrapper<TechnicalRepairObject> // NOPMD
{
    /**
     * The wrapped model, set by the constructor or by CREATOR, returned by getParcel and written
     * by writeToParcel.
     */
    private TechnicalRepairObject technicalRepairObject;

    /**
     * Android rebuilds the wrapper through CREATOR, and each call starts a fresh
     * IdentityCollection, so identities resolve only within one top-level read.
     */
    public static final Parcelable.Creator<TechnicalRepairObject$$Parcelable> CREATOR
            = new Parcelable.Creator<TechnicalRepairObject$$Parcelable>() {
        public TechnicalRepairObject$$Parcelable createFromParcel(Parcel parcel) {
            return new TechnicalRepairObject$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public TechnicalRepairObject$$Parcelable[] newArray(int size) {
            return new TechnicalRepairObject$$Parcelable[size];
        }
    };

    public TechnicalRepairObject$$Parcelable(TechnicalRepairObject object) {
        technicalRepairObject = object;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means repeated references are collapsed only within
        // this one write, matching the fresh collection CREATOR uses on read.
        write(technicalRepairObject, parcel, flags, new IdentityCollection());
    }

    public static void write(TechnicalRepairObject object, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // A key other than -1 means this exact instance was already written in this pass, so only
        // the key goes out and read hands back the earlier instance.
        int key = identityCollection.getKey(object);

        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(object));
            // Booleans travel as 1 or 0, and read treats only 1 as true.
            parcel.writeInt(object.IsSuccess ? 1 : 0);
            parcel.writeInt(object.RepaieStatus);
            parcel.writeString(object.Title);
            parcel.writeString(object.OrderNumber);
            parcel.writeInt(object.OrderId);
            parcel.writeString(object.ErrMessage);
            parcel.writeInt(object.ErrCode);
            parcel.writeInt(object.MemberId);
            parcel.writeString(object.TechnicalErrMessage);
            parcel.writeString(object.strTime);
            // A null list is written as size -1, which keeps it distinct from an empty list of
            // size 0; a list of 2 beans writes 2 followed by two bean records.
            if (object.RepairList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(object.RepairList.size());
                Iterator<TechnicalRepairObject.RepairListBean> iterator = object.RepairList.iterator();
                while (iterator.hasNext()) {
                    TechnicalRepairObject.RepairListBean repairListBean = iterator.next();
                    TechnicalRepairObject$RepairListBean$$Parcelable.write(repairListBean, parcel, flags, identityCollection);
                }
            }
            parcel.writeString(object.strDate);
            parcel.writeString(object.MemberName);
            parcel.writeString(object.MemberPhone);
            parcel.writeString(object.Location);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TechnicalRepairObject getParcel() {
        return technicalRepairObject;
    }

    public static TechnicalRepairObject read(Parcel parcel, IdentityCollection identityCollection) {
        // This first int is either a back-reference to an object already read or the identity of a
        // new record that follows.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // An identity that is present but still reserved belongs to an object whose read has
            // not finished, so it cannot be handed out and reading stops with an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TechnicalRepairObject) identityCollection.get(identity);
        }
        // The new instance is registered before its nested beans are read, and it is bound to the
        // parcel's identity only after every field is set.
        int reservation = identityCollection.reserve();
        TechnicalRepairObject object = new TechnicalRepairObject();
        identityCollection.put(reservation, object);
        object.IsSuccess = parcel.readInt() == 1;
        object.RepaieStatus = parcel.readInt();
        object.Title = parcel.readString();
        object.OrderNumber = parcel.readString();
        object.OrderId = parcel.readInt();
        object.ErrMessage = parcel.readString();
        object.ErrCode = parcel.readInt();
        object.MemberId = parcel.readInt();
        object.TechnicalErrMessage = parcel.readString();
        object.strTime = parcel.readString();
        int size = parcel.readInt();
        ArrayList<TechnicalRepairObject.RepairListBean> list;
        // Mirrors the -1 marker from write, so a negative size restores null rather than an empty
        // list.
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                TechnicalRepairObject.RepairListBean repairListBean = TechnicalRepairObject$RepairListBean$$Parcelable.read(parcel, identityCollection);
                list.add(repairListBean);
            }
        }
        object.RepairList = list;
        object.strDate = parcel.readString();
        object.MemberName = parcel.readString();
        object.MemberPhone = parcel.readString();
        object.Location = parcel.readString();
        identityCollection.put(identity, object);
        return object;
    }
}
