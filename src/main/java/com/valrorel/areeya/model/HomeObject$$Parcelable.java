/*
 * Moves a HomeObject, together with its BannerAds and PageList entries, into and out of an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and
 * pass it to the static write and read. Those pass the same collection down to the BannerAdsBean
 * and PageListBean wrappers, so an instance reached twice is written once and afterwards only by
 * its key. read must consume values in exactly the order write emits them: key, IsSuccess,
 * TechnicalErrMessage, BannerAds, ErrMessage, PageList, ErrCode.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HomeObject$$Parcelable
    implements Parcelable, ParcelWrapper<com.valrorel.areeya.model.HomeObject>
{

    /**
     * The wrapped instance. It is set by the constructor or by createFromParcel, returned by
     * getParcel and written by writeToParcel.
     */
    private com.valrorel.areeya.model.HomeObject homeObject$$0;

    public HomeObject$$Parcelable(com.valrorel.areeya.model.HomeObject homeObject)
    {
        homeObject$$0 = homeObject;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(homeObject$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the object's key first. If the collection already holds this instance, only that key
     * is written. Otherwise put assigns a new key, that key is written, and every field follows
     * it. flags is passed unchanged to the nested writes.
     */
    public static void write(com.valrorel.areeya.model.HomeObject homeObject, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int identity = identitycollection.getKey(homeObject);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identitycollection.put(homeObject));
            // Booleans travel as the ints 1 or 0.
            parcel.writeInt(homeObject.IsSuccess ? 1 : 0);
            parcel.writeString(homeObject.TechnicalErrMessage);
            // A null list is written as size -1 so read can restore null, while an empty list
            // writes 0 and nothing after it. For example, two banners write 2, then two
            // BannerAdsBean records, each beginning with its own key.
            if(homeObject.BannerAds == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(homeObject.BannerAds.size());
                for(com.valrorel.areeya.model.HomeObject.BannerAdsBean bannerAdsbean : homeObject.BannerAds)
                {
                    HomeObject$BannerAdsBean$$Parcelable.write(bannerAdsbean, parcel, flags, identitycollection);
                }
            }
            parcel.writeString(homeObject.ErrMessage);
            if(homeObject.PageList == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(homeObject.PageList.size());
                for(com.valrorel.areeya.model.HomeObject.PageListBean pageListbean : homeObject.PageList)
                {
                    HomeObject$PageListBean$$Parcelable.write(pageListbean, parcel, flags, identitycollection);
                }
            }
            parcel.writeInt(homeObject.ErrCode);
        }
    }

    public com.valrorel.areeya.model.HomeObject getParcel()
    {
        return homeObject$$0;
    }

    /**
     * Reads the key first; a key already present returns the instance built earlier in this same
     * read.
     */
    public static com.valrorel.areeya.model.HomeObject read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key belongs to an instance that is still being filled further up this
            // read, so it cannot be handed back complete, and the read stops with an exception.
            if(identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.valrorel.areeya.model.HomeObject) identitycollection.get(identity);
        }
        // The new object is registered under a reservation before any field is read, so nested
        // reads that share this collection can detect a loop back to it.
        int reservation = identitycollection.reserve();
        com.valrorel.areeya.model.HomeObject homeObject = new com.valrorel.areeya.model.HomeObject();
        identitycollection.put(reservation, homeObject);
        // Any int other than 1 reads as false.
        homeObject.IsSuccess = parcel.readInt() == 1;
        homeObject.TechnicalErrMessage = parcel.readString();
        int bannerAdsSize = parcel.readInt();
        ArrayList<com.valrorel.areeya.model.HomeObject.BannerAdsBean> bannerAds;
        // A negative size, as write emits for a null list, gives null. Otherwise an ArrayList of
        // that size is filled, whatever List type the sender held.
        if(bannerAdsSize < 0)
        {
            bannerAds = null;
        } else
        {
            bannerAds = new ArrayList<>(bannerAdsSize);
            for(int index = 0; index < bannerAdsSize; index++)
            {
                bannerAds.add(HomeObject$BannerAdsBean$$Parcelable.read(parcel, identitycollection));
            }
        }
        homeObject.BannerAds = bannerAds;
        homeObject.ErrMessage = parcel.readString();
        int pageListSize = parcel.readInt();
        ArrayList<com.valrorel.areeya.model.HomeObject.PageListBean> pageList;
        if(pageListSize < 0)
        {
            pageList = null;
        } else
        {
            pageList = new ArrayList<>(pageListSize);
            for(int index = 0; index < pageListSize; index++)
            {
                pageList.add(HomeObject$PageListBean$$Parcelable.read(parcel, identitycollection));
            }
        }
        homeObject.PageList = pageList;
        homeObject.ErrCode = parcel.readInt();
        // Stores the finished object under the key from the parcel, so a later reference to that
        // key within this read returns this same instance.
        identitycollection.put(identity, homeObject);
        return homeObject;
    }

    /**
     * Returning 0 tells Android the parcel carries no special objects such as file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper. Each call starts a new
     * IdentityCollection, so keys only mean something within one parcel read.
     */
    public static final android.os.Parcelable.Creator<HomeObject$$Parcelable> CREATOR = new android.os.Parcelable.Creator<HomeObject$$Parcelable>()
    {
        public HomeObject$$Parcelable createFromParcel(Parcel parcel)
        {
            return new HomeObject$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public HomeObject$$Parcelable[] newArray(int size)
        {
            return new HomeObject$$Parcelable[size];
        }
    };

}
