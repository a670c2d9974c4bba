/*
 * Moves a single HistoryListBean through an Android Parcel with the same identity-key scheme as
 * its parent wrapper. HistoryObject's wrapper calls the static write and read for each list
 * element and passes in its own IdentityCollection. CREATOR and writeToParcel start a fresh
 * collection only when a bean is parcelled alone. The nine fields go out and come back in one
 * fixed order, which is not their declaration order, so write and read must change together.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HistoryObject$HistoryListBean$$Parcelable
    implements Parcelable, ParcelWrapper<com.valrorel.areeya.model.HistoryObject.HistoryListBean>
{

    /**
     * The bean that writeToParcel serialises and getParcel returns.
     */
    private com.valrorel.areeya.model.HistoryObject.HistoryListBean historyListBean$$0;
    public static final Creator<com.valrorel.areeya.model.HistoryObject$HistoryListBean$$Parcelable> CREATOR = new Creator<com.valrorel.areeya.model.HistoryObject$HistoryListBean$$Parcelable>() {


        public com.valrorel.areeya.model.HistoryObject$HistoryListBean$$Parcelable createFromParcel(Parcel parcel$$0) {
            // A fresh collection means that keys resolve only against beans read from this parcel.
            return new com.valrorel.areeya.model.HistoryObject$HistoryListBean$$Parcelable(com.valrorel.areeya.model.HistoryObject$HistoryListBean$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public com.valrorel.areeya.model.HistoryObject$HistoryListBean$$Parcelable[] newArray(int size) {
            return new com.valrorel.areeya.model.HistoryObject$HistoryListBean$$Parcelable[size] ;
        }

    }
    ;

    public HistoryObject$HistoryListBean$$Parcelable(com.valrorel.areeya.model.HistoryObject.HistoryListBean historyListBean$$2) {
        historyListBean$$0 = historyListBean$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        com.valrorel.areeya.model.HistoryObject$HistoryListBean$$Parcelable.write(historyListBean$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.valrorel.areeya.model.HistoryObject.HistoryListBean historyListBean$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        // A non -1 key means that this bean was already written through this collection, so only
        // that key is sent.
        int identity$$0 = identityMap$$0 .getKey(historyListBean$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        }  else {
            // put assigns and returns a new key; read expects this key as the first value of every
            // bean record.
            parcel$$2 .writeInt(identityMap$$0 .put(historyListBean$$1));
            // Strings and ints alternate here, and each readInt or readString in read must line up
            // with this exact sequence.
            parcel$$2 .writeInt(historyListBean$$1.itemId);
            parcel$$2 .writeString(historyListBean$$1.strTime);
            parcel$$2 .writeInt(historyListBean$$1.RepaieStatus);
            parcel$$2 .writeString(historyListBean$$1.Title);
            parcel$$2 .writeInt(historyListBean$$1.TypeHistory);
            parcel$$2 .writeString(historyListBean$$1.OrderNumber);
            parcel$$2 .writeString(historyListBean$$1.strDate);
            // isRepair is sent as 1 or 0 and restored as true only for 1.
            parcel$$2 .writeInt((historyListBean$$1.isRepair ? 1 : 0));
            parcel$$2 .writeString(historyListBean$$1.Location);
        }
    }

    public com.valrorel.areeya.model.HistoryObject.HistoryListBean getParcel() {
        return this.historyListBean$$0;
    }

    public static com.valrorel.areeya.model.HistoryObject.HistoryListBean read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // When the parent's shared map already holds this key, the same bean instance is returned,
        // which keeps the object sharing that existed before writing.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.valrorel.areeya.model.HistoryObject.HistoryListBean) identityMap$$1 .get(identity$$1));
        }
        // The instance is reserved and stored before any field is read, so a back-reference met
        // while it is being filled resolves to this object.
        int key$$1 = identityMap$$1 .reserve();
        com.valrorel.areeya.model.HistoryObject.HistoryListBean historyListBean$$3 = new com.valrorel.areeya.model.HistoryObject.HistoryListBean();
        identityMap$$1 .put(key$$1, historyListBean$$3);
        // Each read mirrors a write step; with the sequence int, string, int, string, int, string,
        // string, int, string, a single skipped value would shift every later field.
        historyListBean$$3 .itemId = parcel$$3 .readInt();
        historyListBean$$3 .strTime = parcel$$3 .readString();
        historyListBean$$3 .RepaieStatus = parcel$$3 .readInt();
        historyListBean$$3 .Title = parcel$$3 .readString();
        historyListBean$$3 .TypeHistory = parcel$$3 .readInt();
        historyListBean$$3 .OrderNumber = parcel$$3 .readString();
        historyListBean$$3 .strDate = parcel$$3 .readString();
        historyListBean$$3 .isRepair = (parcel$$3 .readInt() == 1);
        historyListBean$$3 .Location = parcel$$3 .readString();
        // The bean is also registered under the key that came from the parcel, so later records
        // that refer to it by that key get this instance.
        identityMap$$1 .put(identity$$1, historyListBean$$3);
        return historyListBean$$3;
    }

    /**
     * 0 means that the bean writes no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

}
