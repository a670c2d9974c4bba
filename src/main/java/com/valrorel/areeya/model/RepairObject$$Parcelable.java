/*
 * Flattens a RepairObject into an Android Parcel and rebuilds it, so the object and its nested
 * repair and image beans can pass between components through Parceler's ParcelWrapper. The static
 * write and read methods are the core. Each writes or reads the object's fields in one fixed
 * order. For the repair list they call the RepairListBean wrapper, which in turn calls the
 * ImageListBean wrapper. One IdentityCollection is threaded through the whole call tree, so an
 * instance that occurs more than once is written in full only the first time and is read back as
 * the same instance.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RepairObject$$Parcelable
    implements Parcelable, ParcelWrapper<RepairObject>
{

    /**
     * The object this wrapper carries. It is set once by the constructor, written by writeToParcel
     * and handed back by getParcel.
     */
    private RepairObject repairObject$$0;
    /**
     * Android finds this static field by name when it unparcels. Each createFromParcel starts a
     * fresh IdentityCollection, so shared instances are matched only within the parcel being read.
     */
    public static final Parcelable.Creator<RepairObject$$Parcelable> CREATOR = new Parcelable.Creator<RepairObject$$Parcelable>() {


        public RepairObject$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new RepairObject$$Parcelable(read(parcel$$2, (new IdentityCollection())));
        }

        public RepairObject$$Parcelable[] newArray(int size) {
            return new RepairObject$$Parcelable[size] ;
        }



    }
    ;

    public RepairObject$$Parcelable(RepairObject repairObject$$2) {
        repairObject$$0 = repairObject$$2 ;
    }

    /**
     * Zero tells Android that the flattened contents hold no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    /**
     * A new IdentityCollection per call means identity tracking covers only this one write, not
     * earlier writes to the same parcel.
     */
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(repairObject$$0, parcel$$3, flags, (new IdentityCollection()));
    }

    /**
     * The first int written is always an identity id. An object already in the collection gets
     * only that id, and read returns the earlier instance for it. Otherwise put assigns a new id,
     * and the fields follow in this order: memberId, isSuccess, technicalErrMessage, the repair
     * list, isTechnicalOnly, orderId, errMessage, errCode.
     */
    public static void write(RepairObject repairObject$$1, Parcel parcel$$4, int flags$$1, IdentityCollection identityCollection$$1) {
        int _id$$0 = identityCollection$$1 .getKey(repairObject$$1);
        if (_id$$0 != -1) {
            parcel$$4 .writeInt(_id$$0);
        } else {
            parcel$$4 .writeInt(identityCollection$$1 .put(repairObject$$1));
            parcel$$4 .writeInt(repairObject$$1 .getMemberId());
            // Booleans travel as ints: true becomes 1 and false becomes 0.
            parcel$$4 .writeInt((repairObject$$1 .isIsSuccess()? 1 : 0));
            parcel$$4 .writeString(repairObject$$1 .getTechnicalErrMessage());
            // -1 marks a null list, while an empty list writes a size of 0. This lets read restore
            // null and empty as different values.
            if (repairObject$$1 .getRepairList() == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(repairObject$$1 .getRepairList().size());
                Iterator iterator$$2 = repairObject$$1 .getRepairList().iterator();
                while (iterator$$2 .hasNext()) {
                    RepairObject.RepairListBean repairListBean$$1 = (RepairObject.RepairListBean)iterator$$2 .next();
                    // Each bean gets the same identity collection, so a bean listed twice is
                    // written in full once and then only as its id.
                    RepairObject$RepairListBean$$Parcelable.write(repairListBean$$1, parcel$$4, flags$$1, identityCollection$$1);
                }
            }
            parcel$$4 .writeInt((repairObject$$1 .isIsTechnicalOnly()? 1 : 0));
            parcel$$4 .writeInt(repairObject$$1 .getOrderId());
            parcel$$4 .writeString(repairObject$$1 .getErrMessage());
            parcel$$4 .writeInt(repairObject$$1 .getErrCode());
        }
    }

    public RepairObject getParcel() {
        return repairObject$$0;
    }

    /**
     * Fields must be read in exactly the order write emitted them. Any reordering, or a field
     * added to only one side, shifts every later read and misassigns values. If the leading id is
     * already known, the stored instance is returned and no field data is consumed.
     */
    public static RepairObject read(Parcel parcel$$5, IdentityCollection identityCollection$$2) {
        int _id$$1 = parcel$$5 .readInt();
        if (identityCollection$$2 .containsKey(_id$$1)) {
            if (identityCollection$$2 .isReserved(_id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RepairObject) identityCollection$$2 .get(_id$$1));
        } else {
            // The empty instance is put into a freshly reserved slot before any field is read, so
            // that slot never stays a bare reservation while nested beans are read.
            int _id$$3 = identityCollection$$2 .reserve();
            RepairObject repairObject$$4 = new RepairObject() ;
            identityCollection$$2 .put(_id$$3, repairObject$$4);
            repairObject$$4 .setMemberId(parcel$$5 .readInt());
            // Only the value 1 reads as true; any other int becomes false.
            repairObject$$4 .setIsSuccess((parcel$$5 .readInt() == 1));
            repairObject$$4 .setTechnicalErrMessage(parcel$$5 .readString());
            ArrayList<RepairObject.RepairListBean> list$$1 ;
            int _size$$1 = parcel$$5 .readInt();
            // A negative size, as written for a null list, restores null. A size of 0 gives an
            // empty ArrayList.
            if (_size$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<RepairObject.RepairListBean>(_size$$1);
                for (int _i$$1 = 0;_i$$1 < _size$$1; _i$$1++) {
                    RepairObject.RepairListBean repairListBean$$2;
                    repairListBean$$2 = RepairObject$RepairListBean$$Parcelable.read(parcel$$5,identityCollection$$2);
                    list$$1 .add(repairListBean$$2);
                } 
            }
            repairObject$$4 .setRepairList(list$$1);
            repairObject$$4 .setIsTechnicalOnly((parcel$$5 .readInt() == 1));
            repairObject$$4 .setOrderId(parcel$$5 .readInt());
            repairObject$$4 .setErrMessage(parcel$$5 .readString());
            repairObject$$4 .setErrCode(parcel$$5 .readInt());
            // The instance is stored under the id read from the parcel, so a later occurrence of
            // that id returns this instance rather than reading fields that were never written.
            identityCollection$$2 .put(_id$$1, repairObject$$4);
            return repairObject$$4;
        }
    }

}
