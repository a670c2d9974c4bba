/*
 * Converts a TechnicalHistoryObject.HistoryListBean to and from an Android Parcel. write emits an
 * identity number and, for an instance not yet recorded, nine fields in a fixed order; read
 * consumes the same order into a new bean. The identity map is either fresh, when the bean is
 * parcelled alone through writeToParcel or CREATOR, or the one passed in by the
 * TechnicalHistoryObject wrapper while it writes or reads its list.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TechnicalHistoryObject$HistoryListBean$$Parcelable
    implements Parcelable, ParcelWrapper<TechnicalHistoryObject.HistoryListBean>
{

    private TechnicalHistoryObject.HistoryListBean historyListBean$$0;
    /**
     * Used by Android to rebuild a standalone bean; the fresh IdentityCollection means numbers
     * here are independent of any outer object.
     */
    public final static Parcelable.Creator<TechnicalHistoryObject$HistoryListBean$$Parcelable> CREATOR = new Creator<TechnicalHistoryObject$HistoryListBean$$Parcelable>() {


        public TechnicalHistoryObject$HistoryListBean$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new TechnicalHistoryObject$HistoryListBean$$Parcelable(TechnicalHistoryObject$HistoryListBean$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public TechnicalHistoryObject$HistoryListBean$$Parcelable[] newArray(int size) {
            return new TechnicalHistoryObject$HistoryListBean$$Parcelable[size] ;
        }

    } ;

    public TechnicalHistoryObject$HistoryListBean$$Parcelable(TechnicalHistoryObject.HistoryListBean historyListBean$$2) {
        super();
        historyListBean$$0 = historyListBean$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(historyListBean$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(TechnicalHistoryObject.HistoryListBean historyListBean$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(historyListBean$$1);
        // An already recorded bean is written as its number only, so a repeated list entry costs
        // one int.
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // Recording comes first so the number leads the fields, which is what read expects to
            // find.
            parcel$$1 .writeInt(identityMap$$0 .put(historyListBean$$1));
            parcel$$1 .writeInt(historyListBean$$1 .itemId);
            parcel$$1 .writeString(historyListBean$$1 .strTime);
            parcel$$1 .writeInt(historyListBean$$1 .RepaieStatus);
            parcel$$1 .writeString(historyListBean$$1 .Title);
            parcel$$1 .writeInt(historyListBean$$1 .TypeHistory);
            parcel$$1 .writeString(historyListBean$$1 .OrderNumber);
            parcel$$1 .writeString(historyListBean$$1 .strDate);
            // The boolean travels as 1 or 0; read treats any value other than 1 as false.
            parcel$$1 .writeInt(historyListBean$$1 .isRepair ? 1 : 0);
            parcel$$1 .writeString(historyListBean$$1 .Location);
        }
    }

    public TechnicalHistoryObject.HistoryListBean getParcel() {
        return historyListBean$$0;
    }

    public static TechnicalHistoryObject.HistoryListBean read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$4 .readInt();
        // A number seen before returns the existing bean, keeping shared entries shared; a slot
        // that is still only reserved means the bean is being built, and read throws instead.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TechnicalHistoryObject.HistoryListBean) identityMap$$1 .get(identity$$1));
        }
        // reserve a slot so that references back to this instance are resolved
        int key$$6 = identityMap$$1 .reserve();
        TechnicalHistoryObject.HistoryListBean historyListBean$$3 = new com.valrorel.areeya.model.TechnicalHistoryObject.HistoryListBean();
        // The new bean goes in under the reserved key before any field is read.
        identityMap$$1 .put(key$$6, historyListBean$$3);
        // Field reads must stay in write's order: int, string, int, string, int, string, string,
        // flag, string; swapping two would misread every later value.
        historyListBean$$3 .itemId = parcel$$4 .readInt();
        historyListBean$$3 .strTime = parcel$$4 .readString();
        historyListBean$$3 .RepaieStatus = parcel$$4 .readInt();
        historyListBean$$3 .Title = parcel$$4 .readString();
        historyListBean$$3 .TypeHistory = parcel$$4 .readInt();
        historyListBean$$3 .OrderNumber = parcel$$4 .readString();
        historyListBean$$3 .strDate = parcel$$4 .readString();
        historyListBean$$3 .isRepair = (parcel$$4 .readInt() == 1);
        historyListBean$$3 .Location = parcel$$4 .readString();
        // Also stores the bean under its stream number so later references to that number resolve
        // here.
        identityMap$$1 .put(identity$$1, historyListBean$$3);
        return historyListBean$$3;
    }

}
