/*
 * Writes one ImageListBean into an Android Parcel as an identity int, then UrlImage, then ImageId,
 * and reads it back in that order. The RepairListBean wrapper calls it once per element with a
 * shared IdentityCollection. It also works alone through CREATOR and writeToParcel, each of which
 * uses a fresh collection per call. A repeated instance is written in full once and afterwards
 * only by key, and read returns the instance already built for that key.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TechnicalRepairObject$RepairListBean$ImageListBean$$Parcelable implements Parcelable, ParcelWrapper<TechnicalRepairObject.RepairListBean.ImageListBean> // NOPMD
{
    /**
     * Bean returned by getParcel, supplied by the constructor or rebuilt by CREATOR.
     */
    private TechnicalRepairObject.RepairListBean.ImageListBean imageListBean;

    public static final Parcelable.Creator<TechnicalRepairObject$RepairListBean$ImageListBean$$Parcelable> CREATOR
            = new Parcelable.Creator<TechnicalRepairObject$RepairListBean$ImageListBean$$Parcelable>() {
        public TechnicalRepairObject$RepairListBean$ImageListBean$$Parcelable createFromParcel(Parcel parcel) {
            return new TechnicalRepairObject$RepairListBean$ImageListBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public TechnicalRepairObject$RepairListBean$ImageListBean$$Parcelable[] newArray(int size) {
            return new TechnicalRepairObject$RepairListBean$ImageListBean$$Parcelable[size];
        }
    };

    public TechnicalRepairObject$RepairListBean$ImageListBean$$Parcelable(TechnicalRepairObject.RepairListBean.ImageListBean bean) {
        imageListBean = bean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(imageListBean, parcel, flags, new IdentityCollection());
    }

    public static void write(TechnicalRepairObject.RepairListBean.ImageListBean bean, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means the bean has not been written yet in this pass; any other value is its earlier
        // key, and only that is written.
        int key = identityCollection.getKey(bean);

        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(bean));
            // UrlImage comes before ImageId, and read must consume them in the same order.
            parcel.writeString(bean.UrlImage);
            parcel.writeInt(bean.ImageId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TechnicalRepairObject.RepairListBean.ImageListBean getParcel() {
        return imageListBean;
    }

    public static TechnicalRepairObject.RepairListBean.ImageListBean read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved identity belongs to a bean still being built, so handing it out is
            // refused with an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TechnicalRepairObject.RepairListBean.ImageListBean) identityCollection.get(identity);
        }
        // Registered before its two fields are read, and bound to the parcel identity afterwards.
        int reservation = identityCollection.reserve();
        TechnicalRepairObject.RepairListBean.ImageListBean bean = new TechnicalRepairObject.RepairListBean.ImageListBean();
        identityCollection.put(reservation, bean);
        bean.UrlImage = parcel.readString();
        bean.ImageId = parcel.readInt();
        identityCollection.put(identity, bean);
        return bean;
    }
}
