/*
 * Lets a CheckAreeyaCardObject travel through an Android Parcel by wrapping it and copying its
 * public fields one by one. Writing and reading share a fixed order: an identity key first, then
 * sixteen values, with booleans encoded as the ints 1 and 0. An IdentityCollection records which
 * instances have already been handled. This lets a repeated instance be written as just its key,
 * and on reading it resolves that key back to the same object.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CheckAreeyaCardObject$$Parcelable implements Parcelable, ParcelWrapper<CheckAreeyaCardObject>
{
    /**
     * Android finds this static field named CREATOR when rebuilding the wrapper from a parcel.
     */
    public static final Parcelable.Creator<CheckAreeyaCardObject$$Parcelable> CREATOR = new Creator<CheckAreeyaCardObject$$Parcelable>()
    {
        public CheckAreeyaCardObject$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts with a fresh IdentityCollection, so identity keys only
            // refer to objects in the same parcel read.
            return new CheckAreeyaCardObject$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public CheckAreeyaCardObject$$Parcelable[] newArray(int size)
        {
            return new CheckAreeyaCardObject$$Parcelable[size];
        }
    };
    /**
     * The wrapper holds the instance it was given and returns that same instance from getParcel.
     */
    private CheckAreeyaCardObject wrappedObject;

    public CheckAreeyaCardObject$$Parcelable(CheckAreeyaCardObject checkAreeyaCardObject)
    {
        wrappedObject = checkAreeyaCardObject;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * A fresh IdentityCollection per call means identity keys only refer to objects within this
     * single write.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(wrappedObject, parcel, flags, new IdentityCollection());
    }

    public static void write(CheckAreeyaCardObject checkAreeyaCardObject, Parcel parcel, int flags, IdentityCollection identityCollection)
    {
        // getKey returns -1 for an instance not yet recorded in this collection.
        int identity = identityCollection.getKey(checkAreeyaCardObject);
        if (identity != -1)
        {
            // For an instance already written, only its key goes out, and read later maps that key
            // back to the earlier object.
            parcel.writeInt(identity);
        }
        else
        {
            // put records the instance and returns its new key, which is written before the field
            // values that read expects to follow it.
            parcel.writeInt(identityCollection.put(checkAreeyaCardObject));
            // The field order from here must match read exactly; swapping two lines, for example
            // MemberId and ErrCode, would silently swap their values on the other side.
            parcel.writeInt(checkAreeyaCardObject.IsSuccess ? 1 : 0);
            parcel.writeString(checkAreeyaCardObject.ProjectName);
            parcel.writeString(checkAreeyaCardObject.ProjectId);
            parcel.writeString(checkAreeyaCardObject.MemberIDCard);
            parcel.writeString(checkAreeyaCardObject.ErrMessage);
            parcel.writeString(checkAreeyaCardObject.Profile);
            parcel.writeInt(checkAreeyaCardObject.ErrCode);
            parcel.writeInt(checkAreeyaCardObject.MemberId);
            parcel.writeInt(checkAreeyaCardObject.isFirst ? 1 : 0);
            parcel.writeString(checkAreeyaCardObject.TechnicalErrMessage);
            parcel.writeString(checkAreeyaCardObject.InsurancePeriod);
            parcel.writeString(checkAreeyaCardObject.AreeyaCard);
            parcel.writeString(checkAreeyaCardObject.MemberFirstName);
            parcel.writeString(checkAreeyaCardObject.MemberPhone);
            parcel.writeString(checkAreeyaCardObject.RoomNumber);
            parcel.writeString(checkAreeyaCardObject.MemberLastName);
        }
    }

    public CheckAreeyaCardObject getParcel()
    {
        return wrappedObject;
    }

    /**
     * Reads the identity key first, then either returns an already-built instance or builds a new
     * one from the sixteen values that follow.
     */
    public static CheckAreeyaCardObject read(Parcel parcel, IdentityCollection identityCollection)
    {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity))
        {
            // A key that is reserved but not yet filled means a read refers back to an object
            // still being built, and the read stops with an exception.
            if (identityCollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A known, filled key returns the same instance that was built earlier in this read.
            return (CheckAreeyaCardObject) identityCollection.get(identity);
        }
        else
        {
            // Reserve a slot first so that self-references can be detected while reading
            int reservedIdentity = identityCollection.reserve();
            CheckAreeyaCardObject checkAreeyaCardObject = new CheckAreeyaCardObject();
            // The new object is stored under the reserved slot before any fields are read, so
            // later lookups of that slot find it instead of building another.
            identityCollection.put(reservedIdentity, checkAreeyaCardObject);
            // Booleans come back as true only for the int 1, mirroring the 1 and 0 written by
            // write.
            checkAreeyaCardObject.IsSuccess = parcel.readInt() == 1;
            checkAreeyaCardObject.ProjectName = parcel.readString();
            checkAreeyaCardObject.ProjectId = parcel.readString();
            checkAreeyaCardObject.MemberIDCard = parcel.readString();
            checkAreeyaCardObject.ErrMessage = parcel.readString();
            checkAreeyaCardObject.Profile = parcel.readString();
            checkAreeyaCardObject.ErrCode = parcel.readInt();
            checkAreeyaCardObject.MemberId = parcel.readInt();
            checkAreeyaCardObject.isFirst = parcel.readInt() == 1;
            checkAreeyaCardObject.TechnicalErrMessage = parcel.readString();
            checkAreeyaCardObject.InsurancePeriod = parcel.readString();
            checkAreeyaCardObject.AreeyaCard = parcel.readString();
            checkAreeyaCardObject.MemberFirstName = parcel.readString();
            checkAreeyaCardObject.MemberPhone = parcel.readString();
            checkAreeyaCardObject.RoomNumber = parcel.readString();
            checkAreeyaCardObject.MemberLastName = parcel.readString();
            // After all the fields are set, the object is also stored under the key that was read
            // from the parcel, so later references to that key resolve to it.
            identityCollection.put(identity, checkAreeyaCardObject);
            return checkAreeyaCardObject;
        }
    }
}
