/*
 * Wraps one HistoryByIdObject.RepairListBean.ImageListBean for Parcel transport. A record is a key
 * followed by UrlImage and ImageId, or just a key when the same instance was already written. The
 * RepairListBean wrapper calls write and read for each ImageList entry and passes its own
 * IdentityCollection down. CREATOR and writeToParcel handle a standalone image with a fresh
 * collection.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HistoryByIdObject$RepairListBean$ImageListBean$$Parcelable implements Parcelable, ParcelWrapper<HistoryByIdObject.RepairListBean.ImageListBean> {

    /**
     * The image returned by getParcel and written by writeToParcel.
     */
    private HistoryByIdObject.RepairListBean.ImageListBean imageListBean;

    public static final Parcelable.Creator<HistoryByIdObject$RepairListBean$ImageListBean$$Parcelable> CREATOR = new Parcelable.Creator<HistoryByIdObject$RepairListBean$ImageListBean$$Parcelable>() {
        @Override
        public HistoryByIdObject$RepairListBean$ImageListBean$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per standalone parcel, so keys from other parcels never
            // apply here.
            return new HistoryByIdObject$RepairListBean$ImageListBean$$Parcelable(HistoryByIdObject$RepairListBean$ImageListBean$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public HistoryByIdObject$RepairListBean$ImageListBean$$Parcelable[] newArray(int size) {
            return new HistoryByIdObject$RepairListBean$ImageListBean$$Parcelable[size];
        }
    };

    public HistoryByIdObject$RepairListBean$ImageListBean$$Parcelable(HistoryByIdObject.RepairListBean.ImageListBean imageListBean) {
        this.imageListBean = imageListBean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(imageListBean, parcel, flags, new IdentityCollection());
    }

    public static void write(HistoryByIdObject.RepairListBean.ImageListBean imageListBean, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this image instance has not yet been written in the current pass.
        int identity = identityCollection.getKey(imageListBean);
        if (identity != -1) {
            // A repeated image writes only its earlier key. For example, an image held by two
            // beans takes three values the first time and one value the second time.
            parcel.writeInt(identity);
        } else {
            // The string comes before the int. read depends on this order.
            parcel.writeInt(identityCollection.put(imageListBean));
            parcel.writeString(imageListBean.UrlImage);
            parcel.writeInt(imageListBean.ImageId);
        }
    }

    @Override
    public HistoryByIdObject.RepairListBean.ImageListBean getParcel() {
        return imageListBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static HistoryByIdObject.RepairListBean.ImageListBean read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known key returns the image already built in this parcel without reading any fields.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                // Thrown when the key is reserved and not yet filled. This wrapper treats it as an
                // unresolvable loop.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (HistoryByIdObject.RepairListBean.ImageListBean) identityCollection.get(identity);
        }
        // The reserved slot gets the new instance before its two fields are read.
        int key = identityCollection.reserve();
        HistoryByIdObject.RepairListBean.ImageListBean imageListBean = new HistoryByIdObject.RepairListBean.ImageListBean();
        identityCollection.put(key, imageListBean);
        imageListBean.UrlImage = parcel.readString();
        imageListBean.ImageId = parcel.readInt();
        // Files the image under its written key for later references within the same parcel.
        identityCollection.put(identity, imageListBean);
        return imageListBean;
    }
}
