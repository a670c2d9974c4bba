/*
 * Flattens a SetTimeRepairObject into an Android Parcel and rebuilds it through Parceler's
 * ParcelWrapper. The static write method emits an identity id, then isSuccess, repairDate,
 * technicalErrMessage, the repair list, orderNumber, repairTime, errMessage, location and errCode.
 * The static read consumes them in that same order. Repair list entries go through
 * SetTimeRepairObject$RepairListBean$$Parcelable with the same IdentityCollection, so an entry
 * that appears more than once is written in full only once and restored as one shared instance.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SetTimeRepairObject$$Parcelable
    implements Parcelable, ParcelWrapper<SetTimeRepairObject>
{

    /**
     * The object carried by this wrapper: written by writeToParcel and returned by getParcel.
     */
    private SetTimeRepairObject setTimeRepairObject$$0;
    /**
     * Called by Android to unparcel. It starts from an empty IdentityCollection, so only ids from
     * this parcel can be matched.
     */
    public static final Parcelable.Creator<SetTimeRepairObject$$Parcelable> CREATOR = new Parcelable.Creator<SetTimeRepairObject$$Parcelable>() {


        public SetTimeRepairObject$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new SetTimeRepairObject$$Parcelable(read(parcel$$2, (new IdentityCollection())));
        }

        public SetTimeRepairObject$$Parcelable[] newArray(int size) {
            return new SetTimeRepairObject$$Parcelable[size] ;
        }



    }
    ;

    public SetTimeRepairObject$$Parcelable(SetTimeRepairObject setTimeRepairObject$$2) {
        setTimeRepairObject$$0 = setTimeRepairObject$$2 ;
    }

    /**
     * No file descriptors are written, so the reported contents flags are zero.
     */
    public int describeContents() {
        return  0;
    }

    /**
     * Every call tracks identity from scratch, so two separate writes of the same object each
     * carry a full copy.
     */
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(setTimeRepairObject$$0, parcel$$3, flags, (new IdentityCollection()));
    }

    /**
     * The output is either a lone id, for an object this collection has seen, or a new id followed
     * by every field. For example, a fresh object with a null list writes: id, isSuccess as 1 or
     * 0, repairDate, technicalErrMessage, -1, orderNumber, repairTime, errMessage, location,
     * errCode.
     */
    public static void write(SetTimeRepairObject setTimeRepairObject$$1, Parcel parcel$$4, int flags$$1, IdentityCollection identityCollection$$1) {
        int _id$$0 = identityCollection$$1 .getKey(setTimeRepairObject$$1);
        if (_id$$0 != -1) {
            parcel$$4 .writeInt(_id$$0);
        } else {
            parcel$$4 .writeInt(identityCollection$$1 .put(setTimeRepairObject$$1));
            // Encoded as 1 for true and 0 for false. Read treats only 1 as true.
            parcel$$4 .writeInt((setTimeRepairObject$$1 .isIsSuccess()? 1 : 0));
            parcel$$4 .writeString(setTimeRepairObject$$1 .getRepairDate());
            parcel$$4 .writeString(setTimeRepairObject$$1 .getTechnicalErrMessage());
            // -1 stands for a null list. Otherwise the size is written, so an empty list writes 0
            // and no entries.
            if (setTimeRepairObject$$1 .getRepairList() == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(setTimeRepairObject$$1 .getRepairList().size());
                Iterator iterator$$2 = setTimeRepairObject$$1 .getRepairList().iterator();
                while (iterator$$2 .hasNext()) {
                    SetTimeRepairObject.RepairListBean repairListBean$$1 = (SetTimeRepairObject.RepairListBean)iterator$$2 .next();
                    // Sharing the identity collection lets an entry repeated in the list collapse
                    // to just its id after its first full write.
                    SetTimeRepairObject$RepairListBean$$Parcelable.write(repairListBean$$1, parcel$$4, flags$$1, identityCollection$$1);
                }
            }
            parcel$$4 .writeString(setTimeRepairObject$$1 .getOrderNumber());
            parcel$$4 .writeString(setTimeRepairObject$$1 .getRepairTime());
            parcel$$4 .writeString(setTimeRepairObject$$1 .getErrMessage());
            parcel$$4 .writeString(setTimeRepairObject$$1 .getLocation());
            parcel$$4 .writeInt(setTimeRepairObject$$1 .getErrCode());
        }
    }

    public SetTimeRepairObject getParcel() {
        return setTimeRepairObject$$0;
    }

    /**
     * Reads the leading id and either returns the already-built instance for it or builds a new
     * one. In the second case the strings and ints are taken in the exact order write produced
     * them. Inserting a field on only one side shifts every later value.
     */
    public static SetTimeRepairObject read(Parcel parcel$$5, IdentityCollection identityCollection$$2) {
        int _id$$1 = parcel$$5 .readInt();
        if (identityCollection$$2 .containsKey(_id$$1)) {
            // A reserved slot with no finished object behind it means the data loops back into an
            // object still being built, so an exception stops the read.
            if (identityCollection$$2 .isReserved(_id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SetTimeRepairObject) identityCollection$$2 .get(_id$$1));
        } else {
            // The new instance occupies a reserved slot before its fields and nested entries are
            // read.
            int _id$$3 = identityCollection$$2 .reserve();
            SetTimeRepairObject setTimeRepairObject$$4 = new SetTimeRepairObject() ;
            identityCollection$$2 .put(_id$$3, setTimeRepairObject$$4);
            setTimeRepairObject$$4 .setIsSuccess((parcel$$5 .readInt() == 1));
            setTimeRepairObject$$4 .setRepairDate(parcel$$5 .readString());
            setTimeRepairObject$$4 .setTechnicalErrMessage(parcel$$5 .readString());
            ArrayList<SetTimeRepairObject.RepairListBean> list$$1 ;
            int _size$$1 = parcel$$5 .readInt();
            // A negative size, as written for a null list, yields null. Otherwise an ArrayList is
            // presized to the count and filled by reading that many entries.
            if (_size$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<SetTimeRepairObject.RepairListBean>(_size$$1);
                for (int _i$$1 = 0;_i$$1 < _size$$1; _i$$1++) {
                    SetTimeRepairObject.RepairListBean repairListBean$$2;
                    repairListBean$$2 = SetTimeRepairObject$RepairListBean$$Parcelable.read(parcel$$5,identityCollection$$2);
                    list$$1 .add(repairListBean$$2);
                } 
            }
            setTimeRepairObject$$4 .setRepairList(list$$1);
            setTimeRepairObject$$4 .setOrderNumber(parcel$$5 .readString());
            setTimeRepairObject$$4 .setRepairTime(parcel$$5 .readString());
            setTimeRepairObject$$4 .setErrMessage(parcel$$5 .readString());
            setTimeRepairObject$$4 .setLocation(parcel$$5 .readString());
            setTimeRepairObject$$4 .setErrCode(parcel$$5 .readInt());
            // Stored under the parcel's own id, so later references to it in the same read return
            // this instance.
            identityCollection$$2 .put(_id$$1, setTimeRepairObject$$4);
            return setTimeRepairObject$$4;
        }
    }

}
