/*
 * Converts one TechnicalImagListBean to and from an Android Parcel as an identity int, then
 * UrlImage, then ImageId. The RepairListBean wrapper uses write and read for each TechnicalImag
 * element and passes along its IdentityCollection. The class can also be parceled alone through
 * CREATOR. The record layout matches the ImageListBean wrapper's, but the bean type read back is
 * set by which wrapper's read the list calls.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TechnicalRepairObject$RepairListBean$TechnicalImagListBean$$Parcelable implements Parcelable, ParcelWrapper<TechnicalRepairObject.RepairListBean.TechnicalImagListBean> // NOPMD
{
    /**
     * Bean returned by getParcel; the caller fills it through the constructor, or CREATOR fills it
     * from a parcel.
     */
    private TechnicalRepairObject.RepairListBean.TechnicalImagListBean technicalImagListBean;

    public static final Parcelable.Creator<TechnicalRepairObject$RepairListBean$TechnicalImagListBean$$Parcelable> CREATOR
            = new Parcelable.Creator<TechnicalRepairObject$RepairListBean$TechnicalImagListBean$$Parcelable>() {
        public TechnicalRepairObject$RepairListBean$TechnicalImagListBean$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per standalone read means only back-references written in
            // the same standalone write can be resolved.
            return new TechnicalRepairObject$RepairListBean$TechnicalImagListBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public TechnicalRepairObject$RepairListBean$TechnicalImagListBean$$Parcelable[] newArray(int size) {
            return new TechnicalRepairObject$RepairListBean$TechnicalImagListBean$$Parcelable[size];
        }
    };

    public TechnicalRepairObject$RepairListBean$TechnicalImagListBean$$Parcelable(TechnicalRepairObject.RepairListBean.TechnicalImagListBean bean) {
        technicalImagListBean = bean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each standalone write starts its own IdentityCollection, so keys written here are
        // independent of any other write.
        write(technicalImagListBean, parcel, flags, new IdentityCollection());
    }

    public static void write(TechnicalRepairObject.RepairListBean.TechnicalImagListBean bean, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // Finding a key means this instance already went into the parcel in this pass, and writing
        // just the key keeps a single copy.
        int key = identityCollection.getKey(bean);

        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(bean));
            parcel.writeString(bean.UrlImage);
            parcel.writeInt(bean.ImageId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TechnicalRepairObject.RepairListBean.TechnicalImagListBean getParcel() {
        return technicalImagListBean;
    }

    public static TechnicalRepairObject.RepairListBean.TechnicalImagListBean read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // A known identity returns the bean already built, unless it is only reserved, which marks
        // a read still in progress and ends with an exception.
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TechnicalRepairObject.RepairListBean.TechnicalImagListBean) identityCollection.get(identity);
        }
        // The slot is reserved and filled before the fields are read, and the parcel's identity is
        // bound to the bean once both fields are set.
        int reservation = identityCollection.reserve();
        TechnicalRepairObject.RepairListBean.TechnicalImagListBean bean = new TechnicalRepairObject.RepairListBean.TechnicalImagListBean();
        identityCollection.put(reservation, bean);
        bean.UrlImage = parcel.readString();
        bean.ImageId = parcel.readInt();
        identityCollection.put(identity, bean);
        return bean;
    }
}
