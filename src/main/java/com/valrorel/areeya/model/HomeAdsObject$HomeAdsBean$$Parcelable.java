/*
 * Moves one HomeAdsBean through an Android Parcel as an identity key followed by its single
 * string, CoverImage. HomeAdsObject's wrapper calls write and read for every ad and passes in its
 * shared IdentityCollection. CREATOR and writeToParcel create their own collection only when a
 * bean is parcelled on its own.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HomeAdsObject$HomeAdsBean$$Parcelable
    implements Parcelable, ParcelWrapper<com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean>
{

    /**
     * The bean that writeToParcel sends and getParcel returns.
     */
    private com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean homeAdsBean$$0;
    public static final Creator<com.valrorel.areeya.model.HomeAdsObject$HomeAdsBean$$Parcelable> CREATOR = new Creator<com.valrorel.areeya.model.HomeAdsObject$HomeAdsBean$$Parcelable>() {


        public com.valrorel.areeya.model.HomeAdsObject$HomeAdsBean$$Parcelable createFromParcel(Parcel parcel$$0) {
            // A new collection per call, so keys refer only to beans read from this parcel.
            return new com.valrorel.areeya.model.HomeAdsObject$HomeAdsBean$$Parcelable(com.valrorel.areeya.model.HomeAdsObject$HomeAdsBean$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public com.valrorel.areeya.model.HomeAdsObject$HomeAdsBean$$Parcelable[] newArray(int size) {
            return new com.valrorel.areeya.model.HomeAdsObject$HomeAdsBean$$Parcelable[size] ;
        }

    }
    ;

    public HomeAdsObject$HomeAdsBean$$Parcelable(com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean homeAdsBean$$2) {
        homeAdsBean$$0 = homeAdsBean$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        com.valrorel.areeya.model.HomeAdsObject$HomeAdsBean$$Parcelable.write(homeAdsBean$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean homeAdsBean$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means that this bean is new to the collection; any other value means that it was sent
        // already, so only the key is written.
        int identity$$0 = identityMap$$0 .getKey(homeAdsBean$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        }  else {
            // The new key leads the record, then the cover image string, and read consumes them in
            // that same order.
            parcel$$2 .writeInt(identityMap$$0 .put(homeAdsBean$$1));
            parcel$$2 .writeString(homeAdsBean$$1.CoverImage);
        }
    }

    public com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean getParcel() {
        return this.homeAdsBean$$0;
    }

    public static com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A key that is already present returns the bean built earlier, so two list slots that
        // held one instance still share it after reading.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean) identityMap$$1 .get(identity$$1));
        }
        // The bean is reserved and stored before its field is read, following the same order as
        // the parent wrappers.
        int key$$1 = identityMap$$1 .reserve();
        com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean homeAdsBean$$3 = new com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean();
        identityMap$$1 .put(key$$1, homeAdsBean$$3);
        // The only field; it must match the single writeString in write.
        homeAdsBean$$3 .CoverImage = parcel$$3 .readString();
        // Registered under the parcel's key so that later references to this bean resolve to it.
        identityMap$$1 .put(identity$$1, homeAdsBean$$3);
        return homeAdsBean$$3;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

}
