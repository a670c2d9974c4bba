/*
 * Moves an InboxByIdObject into and out of an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel each create an IdentityCollection and call the static write and read.
 * write emits the object's key and then thirteen fields in a fixed order, and read assigns them
 * back in exactly that order. There are no nested objects, so the collection only matters if the
 * same instance is written twice into one parcel.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InboxByIdObject$$Parcelable
    implements Parcelable, ParcelWrapper<com.valrorel.areeya.model.InboxByIdObject>
{

    /**
     * The wrapped instance, returned by getParcel and written by writeToParcel.
     */
    private com.valrorel.areeya.model.InboxByIdObject inboxByIdObject$$0;

    public InboxByIdObject$$Parcelable(com.valrorel.areeya.model.InboxByIdObject inboxbyidobject)
    {
        inboxByIdObject$$0 = inboxbyidobject;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(inboxByIdObject$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A known instance is written as its existing key only. Otherwise a new key from put is
     * written, and then the fields follow.
     */
    public static void write(com.valrorel.areeya.model.InboxByIdObject inboxbyidobject, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int identity = identitycollection.getKey(inboxbyidobject);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // The field order here follows no declaration order, and read relies on it. For
            // example, swapping ItemId and ErrCode on one side only would silently exchange their
            // values after the round trip.
            parcel.writeInt(identitycollection.put(inboxbyidobject));
            parcel.writeString(inboxbyidobject.SendTime);
            // Booleans IsSuccess and isRead are stored as the ints 1 or 0.
            parcel.writeInt(inboxbyidobject.IsSuccess ? 1 : 0);
            parcel.writeString(inboxbyidobject.Description);
            parcel.writeInt(inboxbyidobject.isRead ? 1 : 0);
            parcel.writeString(inboxbyidobject.Title);
            parcel.writeString(inboxbyidobject.ShotDescription);
            parcel.writeString(inboxbyidobject.ErrMessage);
            parcel.writeInt(inboxbyidobject.ItemId);
            parcel.writeInt(inboxbyidobject.ErrCode);
            parcel.writeString(inboxbyidobject.Sender);
            parcel.writeInt(inboxbyidobject.Type);
            parcel.writeString(inboxbyidobject.TechnicalErrMessage);
            parcel.writeInt(inboxbyidobject.InboxId);
        }
    }

    public com.valrorel.areeya.model.InboxByIdObject getParcel()
    {
        return inboxByIdObject$$0;
    }

    /**
     * Reads the key. A key already stored returns that instance, and an unknown key builds a new
     * object.
     */
    public static com.valrorel.areeya.model.InboxByIdObject read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key means the object with that key is still being filled, so the read
            // cannot continue and throws.
            if(identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.valrorel.areeya.model.InboxByIdObject) identitycollection.get(identity);
        }
        // The object is registered under a reservation before its fields are read, and stored
        // under the key from the parcel once complete.
        int reservation = identitycollection.reserve();
        com.valrorel.areeya.model.InboxByIdObject inboxbyidobject = new com.valrorel.areeya.model.InboxByIdObject();
        identitycollection.put(reservation, inboxbyidobject);
        inboxbyidobject.SendTime = parcel.readString();
        // Only the int 1 becomes true; any other value reads as false.
        inboxbyidobject.IsSuccess = parcel.readInt() == 1;
        inboxbyidobject.Description = parcel.readString();
        inboxbyidobject.isRead = parcel.readInt() == 1;
        inboxbyidobject.Title = parcel.readString();
        inboxbyidobject.ShotDescription = parcel.readString();
        inboxbyidobject.ErrMessage = parcel.readString();
        inboxbyidobject.ItemId = parcel.readInt();
        inboxbyidobject.ErrCode = parcel.readInt();
        inboxbyidobject.Sender = parcel.readString();
        inboxbyidobject.Type = parcel.readInt();
        inboxbyidobject.TechnicalErrMessage = parcel.readString();
        inboxbyidobject.InboxId = parcel.readInt();
        identitycollection.put(identity, inboxbyidobject);
        return inboxbyidobject;
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android locates this static CREATOR to recreate the wrapper. Each createFromParcel uses a
     * new IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<InboxByIdObject$$Parcelable> CREATOR = new android.os.Parcelable.Creator<InboxByIdObject$$Parcelable>()
    {
        public InboxByIdObject$$Parcelable createFromParcel(Parcel parcel)
        {
            return new InboxByIdObject$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public InboxByIdObject$$Parcelable[] newArray(int size)
        {
            return new InboxByIdObject$$Parcelable[size];
        }
    };

}
