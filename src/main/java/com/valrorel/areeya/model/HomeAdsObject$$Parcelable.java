/*
 * Carries a HomeAdsObject across an Android Parcel by writing its fields in a fixed order and
 * reading them back in that same order. writeToParcel and CREATOR each start a fresh
 * IdentityCollection. The static write and read methods pass that collection to the HomeAdsBean
 * wrapper for every ad, so a bean repeated in the list is written in full once and afterwards by
 * its key. The stream layout is the key, the success flag, the technical message, the ad count or
 * -1, each ad, the message and the code.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HomeAdsObject$$Parcelable
    implements Parcelable, ParcelWrapper<com.valrorel.areeya.model.HomeAdsObject>
{

    /**
     * The response being wrapped, which getParcel returns.
     */
    private com.valrorel.areeya.model.HomeAdsObject homeAdsObject$$0;
    public static final Creator<com.valrorel.areeya.model.HomeAdsObject$$Parcelable> CREATOR = new Creator<com.valrorel.areeya.model.HomeAdsObject$$Parcelable>() {


        public com.valrorel.areeya.model.HomeAdsObject$$Parcelable createFromParcel(Parcel parcel$$0) {
            // A collection created per call limits identity keys to objects read back from this
            // one parcel.
            return new com.valrorel.areeya.model.HomeAdsObject$$Parcelable(com.valrorel.areeya.model.HomeAdsObject$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public com.valrorel.areeya.model.HomeAdsObject$$Parcelable[] newArray(int size) {
            return new com.valrorel.areeya.model.HomeAdsObject$$Parcelable[size] ;
        }

    }
    ;

    public HomeAdsObject$$Parcelable(com.valrorel.areeya.model.HomeAdsObject homeAdsObject$$2) {
        homeAdsObject$$0 = homeAdsObject$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        com.valrorel.areeya.model.HomeAdsObject$$Parcelable.write(homeAdsObject$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.valrorel.areeya.model.HomeAdsObject homeAdsObject$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        // A key other than -1 means that this object was already written through this collection,
        // so the key alone stands in for it.
        int identity$$0 = identityMap$$0 .getKey(homeAdsObject$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        }  else {
            // The key that put returns comes first, so read can file the rebuilt object under the
            // same number.
            parcel$$2 .writeInt(identityMap$$0 .put(homeAdsObject$$1));
            parcel$$2 .writeInt((homeAdsObject$$1.IsSuccess ? 1 : 0));
            parcel$$2 .writeString(homeAdsObject$$1.TechnicalErrMessage);
            // -1 marks a null HomeAds list, and 0 marks an empty one, so read can tell the two
            // cases apart.
            if (homeAdsObject$$1 .HomeAds == null) {
                parcel$$2 .writeInt(-1);
            }  else {
                parcel$$2 .writeInt(homeAdsObject$$1 .HomeAds.size());
                Iterator iterator$$0 = homeAdsObject$$1 .HomeAds.iterator();
                while (iterator$$0 .hasNext()) {
                    com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean homeAdsBean$$0 = ((com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean) iterator$$0 .next());
                    // The shared identity map lets a duplicate ad entry become a key reference
                    // instead of a second full record.
                    com.valrorel.areeya.model.HomeAdsObject$HomeAdsBean$$Parcelable .write(homeAdsBean$$0, parcel$$2, flags$$0, identityMap$$0);
                }
            }
            parcel$$2 .writeString(homeAdsObject$$1.ErrMessage);
            parcel$$2 .writeInt(homeAdsObject$$1.ErrCode);
        }
    }

    public com.valrorel.areeya.model.HomeAdsObject getParcel() {
        return this.homeAdsObject$$0;
    }

    public static com.valrorel.areeya.model.HomeAdsObject read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A key that is already known returns the instance built earlier in this read, which keeps
        // shared references shared.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.valrorel.areeya.model.HomeAdsObject) identityMap$$1 .get(identity$$1));
        }
        // Reserving and storing the empty object before its fields are read lets nested references
        // to it resolve to this instance.
        int key$$1 = identityMap$$1 .reserve();
        com.valrorel.areeya.model.HomeAdsObject homeAdsObject$$3 = new com.valrorel.areeya.model.HomeAdsObject();
        identityMap$$1 .put(key$$1, homeAdsObject$$3);
        homeAdsObject$$3 .IsSuccess = (parcel$$3 .readInt() == 1);
        homeAdsObject$$3 .TechnicalErrMessage = parcel$$3 .readString();
        int int$$1 = parcel$$3 .readInt();
        java.util.ArrayList arrayList$$0;
        // Only the -1 sentinel from write is negative, and it restores a null list.
        if (int$$1 < 0) {
            arrayList$$0 = null;
        }  else {
            // With a count of 2, two HomeAdsBean records are read in order and added to the new
            // list.
            arrayList$$0 = new ArrayList(int$$1);
            for (int i$$0 = 0; (i$$0 < int$$1); i$$0++) {
                com.valrorel.areeya.model.HomeAdsObject.HomeAdsBean homeAdsBean$$1;
                homeAdsBean$$1 = com.valrorel.areeya.model.HomeAdsObject$HomeAdsBean$$Parcelable .read(parcel$$3, identityMap$$1);
                arrayList$$0 .add(homeAdsBean$$1);
            }
        }
        homeAdsObject$$3 .HomeAds = arrayList$$0;
        homeAdsObject$$3 .ErrMessage = parcel$$3 .readString();
        homeAdsObject$$3 .ErrCode = parcel$$3 .readInt();
        // Registered again under the key taken from the parcel, so later references that carry
        // that key find this object.
        identityMap$$1 .put(identity$$1, homeAdsObject$$3);
        return homeAdsObject$$3;
    }

    /**
     * No file descriptors are written, hence 0.
     */
    public int describeContents() {
        return 0;
    }

}
