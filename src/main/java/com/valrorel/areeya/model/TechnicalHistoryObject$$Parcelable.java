/*
 * Converts a TechnicalHistoryObject to and from an Android Parcel. write emits an identity number
 * and then, only for an instance not yet recorded, its fields in a fixed order: success flag,
 * technical error text, list size and entries, error text, error code. read consumes exactly that
 * order, so the two methods must change together. One IdentityCollection is threaded through these
 * calls and the nested HistoryListBean calls, so an object met twice is written once and
 * afterwards only as its number.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TechnicalHistoryObject$$Parcelable
    implements Parcelable, ParcelWrapper<TechnicalHistoryObject>
{

    private TechnicalHistoryObject technicalHistoryObject$$0;
    /**
     * Android finds this static field by name to rebuild the wrapper; each createFromParcel starts
     * a fresh IdentityCollection, so identity numbers never span two parcels.
     */
    public final static Parcelable.Creator<TechnicalHistoryObject$$Parcelable> CREATOR = new Creator<TechnicalHistoryObject$$Parcelable>() {


        public TechnicalHistoryObject$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new TechnicalHistoryObject$$Parcelable(TechnicalHistoryObject$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public TechnicalHistoryObject$$Parcelable[] newArray(int size) {
            return new TechnicalHistoryObject$$Parcelable[size] ;
        }

    } ;

    public TechnicalHistoryObject$$Parcelable(TechnicalHistoryObject technicalHistoryObject$$2) {
        super();
        technicalHistoryObject$$0 = technicalHistoryObject$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(technicalHistoryObject$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(TechnicalHistoryObject technicalHistoryObject$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(technicalHistoryObject$$1);
        // getKey gives -1 for an unrecorded object; a recorded one is written as its number alone,
        // with no fields after it.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // put records the object before its fields go out, so a nested reference back to it is
            // written as this number.
            parcel$$1 .writeInt(identityMap$$0 .put(technicalHistoryObject$$1));
            // Stored as 1 or 0; read maps only 1 back to true.
            parcel$$1 .writeInt(technicalHistoryObject$$1 .IsSuccess ? 1 : 0);
            parcel$$1 .writeString(technicalHistoryObject$$1 .TechnicalErrMessage);
            // a size of -1 marks a null list
            if (technicalHistoryObject$$1 .HistoryList == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(technicalHistoryObject$$1 .HistoryList.size());
                // Entries share the same identity map, so a bean listed twice is written in full
                // only once.
                for (TechnicalHistoryObject.HistoryListBean historyListBean$$0 : technicalHistoryObject$$1 .HistoryList) {
                    TechnicalHistoryObject$HistoryListBean$$Parcelable.write(historyListBean$$0, parcel$$1, flags, identityMap$$0);
                }
            }
            // These two follow the list to match read, not the field order in the class.
            parcel$$1 .writeString(technicalHistoryObject$$1 .ErrMessage);
            parcel$$1 .writeInt(technicalHistoryObject$$1 .ErrCode);
        }
    }

    public TechnicalHistoryObject getParcel() {
        return technicalHistoryObject$$0;
    }

    public static TechnicalHistoryObject read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A known number means the instance was already built; if its slot is still only reserved,
        // the object is mid-construction and the loop cannot be resolved.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TechnicalHistoryObject) identityMap$$1 .get(identity$$1));
        }
        // reserve a slot so that references back to this instance are resolved
        int key$$6 = identityMap$$1 .reserve();
        TechnicalHistoryObject technicalHistoryObject$$3 = new com.valrorel.areeya.model.TechnicalHistoryObject();
        identityMap$$1 .put(key$$6, technicalHistoryObject$$3);
        technicalHistoryObject$$3 .IsSuccess = (parcel$$4 .readInt() == 1);
        technicalHistoryObject$$3 .TechnicalErrMessage = parcel$$4 .readString();
        int int$$0 = parcel$$4 .readInt();
        // A count of -1 yields null and the loop does not run; 0 yields an empty list; 3 reads
        // three beans in order.
        java.util.ArrayList<TechnicalHistoryObject.HistoryListBean> arrayList$$0 = (int$$0 < 0) ? null : new java.util.ArrayList<TechnicalHistoryObject.HistoryListBean>(int$$0);
        for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
            TechnicalHistoryObject.HistoryListBean historyListBean$$1 = TechnicalHistoryObject$HistoryListBean$$Parcelable.read(parcel$$4, identityMap$$1);
            arrayList$$0 .add(historyListBean$$1);
        }
        technicalHistoryObject$$3 .HistoryList = arrayList$$0;
        technicalHistoryObject$$3 .ErrMessage = parcel$$4 .readString();
        technicalHistoryObject$$3 .ErrCode = parcel$$4 .readInt();
        // Registers the finished object under the number from the stream so later back references
        // with that number return it.
        identityMap$$1 .put(identity$$1, technicalHistoryObject$$3);
        return technicalHistoryObject$$3;
    }

}
