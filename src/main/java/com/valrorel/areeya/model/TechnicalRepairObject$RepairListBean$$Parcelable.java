/*
 * Serializes one RepairListBean into an Android Parcel and back, delegating each TechnicalImag
 * element to the TechnicalImagListBean wrapper and each ImageList element to the ImageListBean
 * wrapper. The TechnicalRepairObject wrapper calls write and read here for every RepairList
 * element and passes its own IdentityCollection, so identity keys stay unique across the whole
 * object tree. The field order is Type, RepairId, TechnicalImag, RepaieStatus, CategoryIcon,
 * Title, TypeRepair, Subtype, Detail, ImageList, and read depends on exactly this order.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TechnicalRepairObject$RepairListBean$$Parcelable implements Parcelable, ParcelWrapper<TechnicalRepairObject.RepairListBean> // NOPMD
{
    /**
     * Bean held for getParcel and writeToParcel when this wrapper is parceled by itself rather
     * than inside a TechnicalRepairObject.
     */
    private TechnicalRepairObject.RepairListBean repairListBean;

    public static final Parcelable.Creator<TechnicalRepairObject$RepairListBean$$Parcelable> CREATOR
            = new Parcelable.Creator<TechnicalRepairObject$RepairListBean$$Parcelable>() {
        public TechnicalRepairObject$RepairListBean$$Parcelable createFromParcel(Parcel parcel) {
            // Standalone reads get their own IdentityCollection, so back-references cannot point
            // into an enclosing TechnicalRepairObject's parcel.
            return new TechnicalRepairObject$RepairListBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public TechnicalRepairObject$RepairListBean$$Parcelable[] newArray(int size) {
            return new TechnicalRepairObject$RepairListBean$$Parcelable[size];
        }
    };

    public TechnicalRepairObject$RepairListBean$$Parcelable(TechnicalRepairObject.RepairListBean bean) {
        repairListBean = bean;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(repairListBean, parcel, flags, new IdentityCollection());
    }

    public static void write(TechnicalRepairObject.RepairListBean bean, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // If the same bean sits in two RepairList slots, it is written in full once, and the
        // second occurrence writes only the key returned here.
        int key = identityCollection.getKey(bean);

        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // put assigns the key that read later takes as this bean's identity.
            parcel.writeInt(identityCollection.put(bean));
            parcel.writeInt(bean.Type);
            parcel.writeInt(bean.RepairId);
            // TechnicalImag is written before the scalar fields and ImageList after Detail; each
            // list writes -1 for null, otherwise its size followed by that many element records.
            if (bean.TechnicalImag == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(bean.TechnicalImag.size());
                Iterator<TechnicalRepairObject.RepairListBean.TechnicalImagListBean> technicalImagIterator = bean.TechnicalImag.iterator();
                while (technicalImagIterator.hasNext()) {
                    TechnicalRepairObject.RepairListBean.TechnicalImagListBean technicalImagListBean = technicalImagIterator.next();
                    // Passing the same identityCollection means an image bean shared between lists
                    // or repairs comes back as a single instance after reading.
                    TechnicalRepairObject$RepairListBean$TechnicalImagListBean$$Parcelable.write(technicalImagListBean, parcel, flags, identityCollection);
                }
            }
            parcel.writeInt(bean.RepaieStatus);
            parcel.writeString(bean.CategoryIcon);
            parcel.writeString(bean.Title);
            parcel.writeString(bean.TypeRepair);
            parcel.writeInt(bean.Subtype);
            parcel.writeString(bean.Detail);
            if (bean.ImageList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(bean.ImageList.size());
                Iterator<TechnicalRepairObject.RepairListBean.ImageListBean> imageIterator = bean.ImageList.iterator();
                while (imageIterator.hasNext()) {
                    TechnicalRepairObject.RepairListBean.ImageListBean imageListBean = imageIterator.next();
                    TechnicalRepairObject$RepairListBean$ImageListBean$$Parcelable.write(imageListBean, parcel, flags, identityCollection);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public TechnicalRepairObject.RepairListBean getParcel() {
        return repairListBean;
    }

    public static TechnicalRepairObject.RepairListBean read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // Present but still reserved means a nested record points back to a bean still being
            // built, which cannot be resolved here, so the read fails.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TechnicalRepairObject.RepairListBean) identityCollection.get(identity);
        }
        // The bean goes into the collection under a reserved slot before the image lists are read,
        // and under the parcel identity once it is complete.
        int reservation = identityCollection.reserve();
        TechnicalRepairObject.RepairListBean bean = new TechnicalRepairObject.RepairListBean();
        identityCollection.put(reservation, bean);
        bean.Type = parcel.readInt();
        bean.RepairId = parcel.readInt();
        int technicalImagSize = parcel.readInt();
        ArrayList<TechnicalRepairObject.RepairListBean.TechnicalImagListBean> technicalImagList;
        // A negative count restores null and zero yields an empty list, so the null-versus-empty
        // distinction made by write survives.
        if (technicalImagSize < 0) {
            technicalImagList = null;
        } else {
            technicalImagList = new ArrayList<>(technicalImagSize);
            for (int index = 0; index < technicalImagSize; index++) {
                TechnicalRepairObject.RepairListBean.TechnicalImagListBean technicalImagListBean = TechnicalRepairObject$RepairListBean$TechnicalImagListBean$$Parcelable.read(parcel, identityCollection);
                technicalImagList.add(technicalImagListBean);
            }
        }
        bean.TechnicalImag = technicalImagList;
        bean.RepaieStatus = parcel.readInt();
        bean.CategoryIcon = parcel.readString();
        bean.Title = parcel.readString();
        bean.TypeRepair = parcel.readString();
        bean.Subtype = parcel.readInt();
        bean.Detail = parcel.readString();
        // This count is read only after Detail, matching where write put ImageList; reading it
        // earlier would shift every following value.
        int imageSize = parcel.readInt();
        ArrayList<TechnicalRepairObject.RepairListBean.ImageListBean> imageList;
        if (imageSize < 0) {
            imageList = null;
        } else {
            imageList = new ArrayList<>(imageSize);
            for (int index = 0; index < imageSize; index++) {
                TechnicalRepairObject.RepairListBean.ImageListBean imageListBean = TechnicalRepairObject$RepairListBean$ImageListBean$$Parcelable.read(parcel, identityCollection);
                imageList.add(imageListBean);
            }
        }
        bean.ImageList = imageList;
        identityCollection.put(identity, bean);
        return bean;
    }
}
