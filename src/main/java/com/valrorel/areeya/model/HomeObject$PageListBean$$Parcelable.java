/*
 * Moves a single HomeObject.PageListBean into and out of an Android Parcel, standalone through
 * writeToParcel and CREATOR, or as part of a HomeObject through the static write and read using
 * the caller's IdentityCollection. A record holds the key, CoverImage, isWebview, UrlWebview,
 * Title and setCol, in that order. read must use the same order, or every later value in the
 * parcel is read into the wrong field.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HomeObject$PageListBean$$Parcelable
    implements Parcelable, ParcelWrapper<com.valrorel.areeya.model.HomeObject.PageListBean>
{

    /**
     * The wrapped bean; getParcel returns it unchanged.
     */
    private com.valrorel.areeya.model.HomeObject.PageListBean pageListBean$$0;

    public HomeObject$PageListBean$$Parcelable(com.valrorel.areeya.model.HomeObject.PageListBean pagelistbean)
    {
        pageListBean$$0 = pagelistbean;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(pageListBean$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A bean already present in the collection is written as its key alone. Otherwise a new key is
     * written, followed by the five fields.
     */
    public static void write(com.valrorel.areeya.model.HomeObject.PageListBean pagelistbean, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int identity = identitycollection.getKey(pagelistbean);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identitycollection.put(pagelistbean));
            parcel.writeString(pagelistbean.CoverImage);
            // The boolean is stored as the int 1 or 0.
            parcel.writeInt(pagelistbean.isWebview ? 1 : 0);
            parcel.writeString(pagelistbean.UrlWebview);
            parcel.writeString(pagelistbean.Title);
            // setCol is copied as a plain int, with no range check on either side.
            parcel.writeInt(pagelistbean.setCol);
        }
    }

    public com.valrorel.areeya.model.HomeObject.PageListBean getParcel()
    {
        return pageListBean$$0;
    }

    /**
     * A known key returns the instance already built in this read; a reserved one throws, because
     * that bean is still being filled.
     */
    public static com.valrorel.areeya.model.HomeObject.PageListBean read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            if(identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.valrorel.areeya.model.HomeObject.PageListBean) identitycollection.get(identity);
        }
        // The bean is registered under a reservation before its fields are read, and once filled
        // it is stored again under the key from the parcel.
        int reservation = identitycollection.reserve();
        com.valrorel.areeya.model.HomeObject.PageListBean pagelistbean = new com.valrorel.areeya.model.HomeObject.PageListBean();
        identitycollection.put(reservation, pagelistbean);
        pagelistbean.CoverImage = parcel.readString();
        // Only 1 reads as true, and any other int gives false.
        pagelistbean.isWebview = parcel.readInt() == 1;
        pagelistbean.UrlWebview = parcel.readString();
        pagelistbean.Title = parcel.readString();
        pagelistbean.setCol = parcel.readInt();
        identitycollection.put(identity, pagelistbean);
        return pagelistbean;
    }

    /**
     * 0 tells Android that no file descriptors are inside.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android requires this static CREATOR. Each call uses its own IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<HomeObject$PageListBean$$Parcelable> CREATOR = new android.os.Parcelable.Creator<HomeObject$PageListBean$$Parcelable>()
    {
        public HomeObject$PageListBean$$Parcelable createFromParcel(Parcel parcel)
        {
            return new HomeObject$PageListBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public HomeObject$PageListBean$$Parcelable[] newArray(int size)
        {
            return new HomeObject$PageListBean$$Parcelable[size];
        }
    };

}
