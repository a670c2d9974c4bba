/*
 * Moves a single HomeObject.BannerAdsBean into and out of an Android Parcel, either on its own
 * through writeToParcel and CREATOR, or nested inside a HomeObject through the static write and
 * read using the caller's IdentityCollection. A record is the object's key followed by CoverImage
 * and then URLAds. read must take these values in the same order write puts them.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HomeObject$BannerAdsBean$$Parcelable
    implements Parcelable, ParcelWrapper<com.valrorel.areeya.model.HomeObject.BannerAdsBean>
{

    /**
     * The wrapped bean, returned unchanged by getParcel.
     */
    private com.valrorel.areeya.model.HomeObject.BannerAdsBean bannerAdsBean$$0;

    public HomeObject$BannerAdsBean$$Parcelable(com.valrorel.areeya.model.HomeObject.BannerAdsBean bannerAdsbean)
    {
        bannerAdsBean$$0 = bannerAdsbean;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(bannerAdsBean$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * If the collection already knows this bean, only its existing key is written, so a bean that
     * appears twice in one HomeObject is stored once. Otherwise a newly assigned key is written,
     * followed by the two strings.
     */
    public static void write(com.valrorel.areeya.model.HomeObject.BannerAdsBean bannerAdsbean, Parcel parcel, int flags, IdentityCollection identitycollection)
    {
        int identity = identitycollection.getKey(bannerAdsbean);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identitycollection.put(bannerAdsbean));
            parcel.writeString(bannerAdsbean.CoverImage);
            parcel.writeString(bannerAdsbean.URLAds);
        }
    }

    public com.valrorel.areeya.model.HomeObject.BannerAdsBean getParcel()
    {
        return bannerAdsBean$$0;
    }

    /**
     * Mirrors write. A known key returns the earlier instance, and an unknown key builds a new
     * bean from the next two strings.
     */
    public static com.valrorel.areeya.model.HomeObject.BannerAdsBean read(Parcel parcel, IdentityCollection identitycollection)
    {
        int identity = parcel.readInt();
        if(identitycollection.containsKey(identity))
        {
            // A reserved key means that bean is still being built in this read, so returning it
            // would hand out a half-filled object.
            if(identitycollection.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.valrorel.areeya.model.HomeObject.BannerAdsBean) identitycollection.get(identity);
        }
        // The reservation registers the bean before its fields are read. The second put then
        // stores it under the key taken from the parcel, so later references resolve to it.
        int reservation = identitycollection.reserve();
        com.valrorel.areeya.model.HomeObject.BannerAdsBean bannerAdsbean = new com.valrorel.areeya.model.HomeObject.BannerAdsBean();
        identitycollection.put(reservation, bannerAdsbean);
        bannerAdsbean.CoverImage = parcel.readString();
        bannerAdsbean.URLAds = parcel.readString();
        identitycollection.put(identity, bannerAdsbean);
        return bannerAdsbean;
    }

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild the wrapper. A fresh IdentityCollection per
     * call keeps keys local to one parcel.
     */
    public static final android.os.Parcelable.Creator<HomeObject$BannerAdsBean$$Parcelable> CREATOR = new android.os.Parcelable.Creator<HomeObject$BannerAdsBean$$Parcelable>()
    {
        public HomeObject$BannerAdsBean$$Parcelable createFromParcel(Parcel parcel)
        {
            return new HomeObject$BannerAdsBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public HomeObject$BannerAdsBean$$Parcelable[] newArray(int size)
        {
            return new HomeObject$BannerAdsBean$$Parcelable[size];
        }
    };

}
