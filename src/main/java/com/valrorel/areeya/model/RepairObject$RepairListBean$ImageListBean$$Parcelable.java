/*
 * Writes and reads a RepairObject.RepairListBean.ImageListBean as an identity id followed by
 * urlImage and imageId. It works either standalone through CREATOR and writeToParcel, or as an
 * entry of a repair bean's image list sharing that bean's IdentityCollection.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RepairObject$RepairListBean$ImageListBean$$Parcelable
    implements Parcelable, ParcelWrapper<RepairObject.RepairListBean.ImageListBean>
{

    /**
     * The image this wrapper carries, fixed by the constructor and returned by getParcel.
     */
    private RepairObject.RepairListBean.ImageListBean imageListBean$$0;
    /**
     * Each createFromParcel builds its own IdentityCollection, so a standalone image parcel is
     * resolved in isolation.
     */
    public static final Parcelable.Creator<RepairObject$RepairListBean$ImageListBean$$Parcelable> CREATOR = new Parcelable.Creator<RepairObject$RepairListBean$ImageListBean$$Parcelable>() {


        public RepairObject$RepairListBean$ImageListBean$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new RepairObject$RepairListBean$ImageListBean$$Parcelable(read(parcel$$2, (new IdentityCollection())));
        }

        public RepairObject$RepairListBean$ImageListBean$$Parcelable[] newArray(int size) {
            return new RepairObject$RepairListBean$ImageListBean$$Parcelable[size] ;
        }



    }
    ;

    public RepairObject$RepairListBean$ImageListBean$$Parcelable(RepairObject.RepairListBean.ImageListBean imageListBean$$2) {
        imageListBean$$0 = imageListBean$$2 ;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * Starts identity tracking afresh for this single write.
     */
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(imageListBean$$0, parcel$$3, flags, (new IdentityCollection()));
    }

    /**
     * A record is either just an id, for an image already written in this collection, or an id
     * followed by urlImage then imageId. For example, the first write of an image gets a new id
     * from put, and a second write of the same instance emits only that id.
     */
    public static void write(RepairObject.RepairListBean.ImageListBean imageListBean$$1, Parcel parcel$$4, int flags$$1, IdentityCollection identityCollection$$1) {
        int _id$$0 = identityCollection$$1 .getKey(imageListBean$$1);
        if (_id$$0 != -1) {
            parcel$$4 .writeInt(_id$$0);
        } else {
            parcel$$4 .writeInt(identityCollection$$1 .put(imageListBean$$1));
            // The string comes before the int, and read relies on that order.
            parcel$$4 .writeString(imageListBean$$1 .getUrlImage());
            parcel$$4 .writeInt(imageListBean$$1 .getImageId());
        }
    }

    public RepairObject.RepairListBean.ImageListBean getParcel() {
        return imageListBean$$0;
    }

    /**
     * Reads the leading id first. A known id returns the stored image and consumes nothing more.
     * An unknown id reads urlImage then imageId into a new instance.
     */
    public static RepairObject.RepairListBean.ImageListBean read(Parcel parcel$$5, IdentityCollection identityCollection$$2) {
        int _id$$1 = parcel$$5 .readInt();
        if (identityCollection$$2 .containsKey(_id$$1)) {
            // A reserved but unfilled slot shows the parcel points back at an object still under
            // construction, so reading is aborted with an exception.
            if (identityCollection$$2 .isReserved(_id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RepairObject.RepairListBean.ImageListBean) identityCollection$$2 .get(_id$$1));
        } else {
            // The image has no nested objects, yet it still takes the same reserve-then-fill steps
            // as the other wrappers.
            int _id$$3 = identityCollection$$2 .reserve();
            RepairObject.RepairListBean.ImageListBean imageListBean$$4 = new RepairObject.RepairListBean.ImageListBean() ;
            identityCollection$$2 .put(_id$$3, imageListBean$$4);
            imageListBean$$4 .setUrlImage(parcel$$5 .readString());
            imageListBean$$4 .setImageId(parcel$$5 .readInt());
            // Keyed by the parcel's id, so repeated references to this image in the same read
            // resolve to one instance.
            identityCollection$$2 .put(_id$$1, imageListBean$$4);
            return imageListBean$$4;
        }
    }

}
