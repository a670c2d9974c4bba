/*
 * Carries a HistoryObject across an Android Parcel by writing its fields in one fixed order and
 * reading them back in the same order. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read methods. Those methods hand the
 * collection on to the HistoryListBean wrapper, so an instance met twice within one parcel is
 * written in full once and afterwards only by its integer key. read must consume exactly what
 * write produced: the key, the success flag, the technical message, the list count or -1, each
 * bean, the message and the code.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HistoryObject$$Parcelable
    implements Parcelable, ParcelWrapper<com.valrorel.areeya.model.HistoryObject>
{

    /**
     * The wrapped model; writeToParcel serialises it and getParcel returns it unchanged.
     */
    private com.valrorel.areeya.model.HistoryObject historyObject$$0;
    public static final Creator<com.valrorel.areeya.model.HistoryObject$$Parcelable> CREATOR = new Creator<com.valrorel.areeya.model.HistoryObject$$Parcelable>() {


        // A new IdentityCollection per call means that identity keys only refer back to objects
        // read earlier from this same parcel.
        public com.valrorel.areeya.model.HistoryObject$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new com.valrorel.areeya.model.HistoryObject$$Parcelable(com.valrorel.areeya.model.HistoryObject$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public com.valrorel.areeya.model.HistoryObject$$Parcelable[] newArray(int size) {
            return new com.valrorel.areeya.model.HistoryObject$$Parcelable[size] ;
        }

    }
    ;

    public HistoryObject$$Parcelable(com.valrorel.areeya.model.HistoryObject historyObject$$2) {
        historyObject$$0 = historyObject$$2;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        // A fresh collection here pairs with the fresh one in createFromParcel, so the keys that
        // write hands out match the keys that read registers.
        com.valrorel.areeya.model.HistoryObject$$Parcelable.write(historyObject$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(com.valrorel.areeya.model.HistoryObject historyObject$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 when this instance has not yet been written through this collection;
        // otherwise only its key is written, and read returns the object it already built.
        int identity$$0 = identityMap$$0 .getKey(historyObject$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        }  else {
            // put registers the instance and returns its new key, which goes out first so that
            // read can file the rebuilt object under the same number.
            parcel$$2 .writeInt(identityMap$$0 .put(historyObject$$1));
            // Booleans travel as 1 or 0, and read treats only 1 as true.
            parcel$$2 .writeInt((historyObject$$1.IsSuccess ? 1 : 0));
            parcel$$2 .writeString(historyObject$$1.TechnicalErrMessage);
            // The count -1 stands for a null list, while an empty list writes 0 and no elements,
            // so read can restore null and empty apart.
            if (historyObject$$1 .HistoryList == null) {
                parcel$$2 .writeInt(-1);
            }  else {
                parcel$$2 .writeInt(historyObject$$1 .HistoryList.size());
                Iterator iterator$$0 = historyObject$$1 .HistoryList.iterator();
                while (iterator$$0 .hasNext()) {
                    com.valrorel.areeya.model.HistoryObject.HistoryListBean historyListBean$$0 = ((com.valrorel.areeya.model.HistoryObject.HistoryListBean) iterator$$0 .next());
                    // Passing the same identity map lets a bean that appears twice in the list be
                    // written in full once and by key the second time.
                    com.valrorel.areeya.model.HistoryObject$HistoryListBean$$Parcelable .write(historyListBean$$0, parcel$$2, flags$$0, identityMap$$0);
                }
            }
            parcel$$2 .writeString(historyObject$$1.ErrMessage);
            parcel$$2 .writeInt(historyObject$$1.ErrCode);
        }
    }

    public com.valrorel.areeya.model.HistoryObject getParcel() {
        return this.historyObject$$0;
    }

    public static com.valrorel.areeya.model.HistoryObject read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A key already in the map means that this object was rebuilt earlier in this read, so the
        // earlier instance is shared instead of a second copy being built.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.valrorel.areeya.model.HistoryObject) identityMap$$1 .get(identity$$1));
        }
        // The empty instance is reserved and stored before its fields are read, so any nested
        // reference back to it made during the field reads resolves to this object.
        int key$$1 = identityMap$$1 .reserve();
        com.valrorel.areeya.model.HistoryObject historyObject$$3 = new com.valrorel.areeya.model.HistoryObject();
        identityMap$$1 .put(key$$1, historyObject$$3);
        historyObject$$3 .IsSuccess = (parcel$$3 .readInt() == 1);
        historyObject$$3 .TechnicalErrMessage = parcel$$3 .readString();
        int int$$1 = parcel$$3 .readInt();
        java.util.ArrayList arrayList$$0;
        // A negative count, which write emits only as -1, restores a null list.
        if (int$$1 < 0) {
            arrayList$$0 = null;
        }  else {
            // The list is sized to the count; with a count of 3, three beans are read in the order
            // write sent them.
            arrayList$$0 = new ArrayList(int$$1);
            for (int i$$0 = 0; (i$$0 < int$$1); i$$0++) {
                com.valrorel.areeya.model.HistoryObject.HistoryListBean historyListBean$$1;
                historyListBean$$1 = com.valrorel.areeya.model.HistoryObject$HistoryListBean$$Parcelable .read(parcel$$3, identityMap$$1);
                arrayList$$0 .add(historyListBean$$1);
            }
        }
        historyObject$$3 .HistoryList = arrayList$$0;
        historyObject$$3 .ErrMessage = parcel$$3 .readString();
        historyObject$$3 .ErrCode = parcel$$3 .readInt();
        // The object is also filed under the key read from the parcel, so later back-references
        // that carry that key find it.
        identityMap$$1 .put(identity$$1, historyObject$$3);
        return historyObject$$3;
    }

    /**
     * 0 declares that no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

}
