/*
 * Parcels a SetTimeRepairObject.RepairListBean as an identity id followed by title and typeRepair,
 * read back in that same order. It is used standalone through CREATOR and writeToParcel, or per
 * list entry from SetTimeRepairObject$$Parcelable with that object's shared IdentityCollection.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SetTimeRepairObject$RepairListBean$$Parcelable
    implements Parcelable, ParcelWrapper<SetTimeRepairObject.RepairListBean>
{

    /**
     * The entry this wrapper carries, as passed to the constructor.
     */
    private SetTimeRepairObject.RepairListBean repairListBean$$0;
    /**
     * Rebuilds a standalone entry using a new IdentityCollection for that read.
     */
    public static final Parcelable.Creator<SetTimeRepairObject$RepairListBean$$Parcelable> CREATOR = new Parcelable.Creator<SetTimeRepairObject$RepairListBean$$Parcelable>() {


        public SetTimeRepairObject$RepairListBean$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new SetTimeRepairObject$RepairListBean$$Parcelable(read(parcel$$2, (new IdentityCollection())));
        }

        public SetTimeRepairObject$RepairListBean$$Parcelable[] newArray(int size) {
            return new SetTimeRepairObject$RepairListBean$$Parcelable[size] ;
        }



    }
    ;

    public SetTimeRepairObject$RepairListBean$$Parcelable(SetTimeRepairObject.RepairListBean repairListBean$$2) {
        repairListBean$$0 = repairListBean$$2 ;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * A fresh identity collection makes this write independent of any other.
     */
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(repairListBean$$0, parcel$$3, flags, (new IdentityCollection()));
    }

    /**
     * A seen entry costs a single int. A new one writes its id from put, then title, then
     * typeRepair, and either string may be null.
     */
    public static void write(SetTimeRepairObject.RepairListBean repairListBean$$1, Parcel parcel$$4, int flags$$1, IdentityCollection identityCollection$$1) {
        int _id$$0 = identityCollection$$1 .getKey(repairListBean$$1);
        if (_id$$0 != -1) {
            parcel$$4 .writeInt(_id$$0);
        } else {
            parcel$$4 .writeInt(identityCollection$$1 .put(repairListBean$$1));
            parcel$$4 .writeString(repairListBean$$1 .getTitle());
            parcel$$4 .writeString(repairListBean$$1 .getTypeRepair());
        }
    }

    public SetTimeRepairObject.RepairListBean getParcel() {
        return repairListBean$$0;
    }

    /**
     * Mirrors write: the id first, then title before typeRepair. Swapping the two read calls would
     * silently exchange the values.
     */
    public static SetTimeRepairObject.RepairListBean read(Parcel parcel$$5, IdentityCollection identityCollection$$2) {
        int _id$$1 = parcel$$5 .readInt();
        if (identityCollection$$2 .containsKey(_id$$1)) {
            // The slot for this id is reserved but not yet filled, which means the data refers
            // back into an unfinished object, so reading cannot continue.
            if (identityCollection$$2 .isReserved(_id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SetTimeRepairObject.RepairListBean) identityCollection$$2 .get(_id$$1));
        } else {
            int _id$$3 = identityCollection$$2 .reserve();
            SetTimeRepairObject.RepairListBean repairListBean$$4 = new SetTimeRepairObject.RepairListBean() ;
            identityCollection$$2 .put(_id$$3, repairListBean$$4);
            repairListBean$$4 .setTitle(parcel$$5 .readString());
            repairListBean$$4 .setTypeRepair(parcel$$5 .readString());
            // Recorded under the id from the parcel so repeat references resolve to this same
            // entry.
            identityCollection$$2 .put(_id$$1, repairListBean$$4);
            return repairListBean$$4;
        }
    }

}
