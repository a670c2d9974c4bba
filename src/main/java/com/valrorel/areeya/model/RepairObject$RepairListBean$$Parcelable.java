/*
 * Flattens and rebuilds a RepairObject.RepairListBean, either on its own through CREATOR and
 * writeToParcel, or as one element of a RepairObject's repair list. The static write emits an
 * identity id followed by type, repairId, categoryIcon, title, typeRepair, subtype, detail and the
 * image list. The static read consumes the same sequence. Image entries are delegated to the
 * ImageListBean wrapper with the caller's IdentityCollection, so identity sharing spans the whole
 * RepairObject tree when called from there.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RepairObject$RepairListBean$$Parcelable
    implements Parcelable, ParcelWrapper<RepairObject.RepairListBean>
{

    /**
     * The bean this wrapper carries, as given to the constructor and returned by getParcel.
     */
    private RepairObject.RepairListBean repairListBean$$0;
    /**
     * Rebuilds a standalone wrapped bean. Each call uses its own IdentityCollection, so ids from
     * any other parcel read are not visible.
     */
    public static final Parcelable.Creator<RepairObject$RepairListBean$$Parcelable> CREATOR = new Parcelable.Creator<RepairObject$RepairListBean$$Parcelable>() {


        public RepairObject$RepairListBean$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new RepairObject$RepairListBean$$Parcelable(read(parcel$$2, (new IdentityCollection())));
        }

        public RepairObject$RepairListBean$$Parcelable[] newArray(int size) {
            return new RepairObject$RepairListBean$$Parcelable[size] ;
        }



    }
    ;

    /**
     * The bean is stored as given, and serialization happens only later, in writeToParcel.
     */
    public RepairObject$RepairListBean$$Parcelable(RepairObject.RepairListBean repairListBean$$2) {
        repairListBean$$0 = repairListBean$$2 ;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * The fresh collection makes this the root of identity tracking for a standalone bean.
     */
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(repairListBean$$0, parcel$$3, flags, (new IdentityCollection()));
    }

    /**
     * When called from the RepairObject wrapper, the collection already holds ids from the outer
     * object and from earlier beans. For example, if the same bean appears in two list positions,
     * the second position writes a single int, the id, and nothing else.
     */
    public static void write(RepairObject.RepairListBean repairListBean$$1, Parcel parcel$$4, int flags$$1, IdentityCollection identityCollection$$1) {
        int _id$$0 = identityCollection$$1 .getKey(repairListBean$$1);
        if (_id$$0 != -1) {
            parcel$$4 .writeInt(_id$$0);
        } else {
            // put registers the bean and returns its new id. Registering before the image list is
            // written lets any later reference to this bean collapse to that id.
            parcel$$4 .writeInt(identityCollection$$1 .put(repairListBean$$1));
            parcel$$4 .writeInt(repairListBean$$1 .getType());
            parcel$$4 .writeInt(repairListBean$$1 .getRepairId());
            parcel$$4 .writeString(repairListBean$$1 .getCategoryIcon());
            parcel$$4 .writeString(repairListBean$$1 .getTitle());
            parcel$$4 .writeString(repairListBean$$1 .getTypeRepair());
            parcel$$4 .writeInt(repairListBean$$1 .getSubtype());
            parcel$$4 .writeString(repairListBean$$1 .getDetail());
            // A null image list writes -1 in place of a size, and an empty one writes 0.
            if (repairListBean$$1 .getImageList() == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(repairListBean$$1 .getImageList().size());
                Iterator iterator$$2 = repairListBean$$1 .getImageList().iterator();
                while (iterator$$2 .hasNext()) {
                    RepairObject.RepairListBean.ImageListBean imageListBean$$1 = (RepairObject.RepairListBean.ImageListBean)iterator$$2 .next();
                    // Each image carries its own id-prefixed record, so repeated image instances
                    // are also written only once.
                    RepairObject$RepairListBean$ImageListBean$$Parcelable.write(imageListBean$$1, parcel$$4, flags$$1, identityCollection$$1);
                }
            }
        }
    }

    public RepairObject.RepairListBean getParcel() {
        return repairListBean$$0;
    }

    /**
     * Mirrors write field for field. The int settings (type, repairId, subtype) and string
     * settings must follow the same sequence, or values land in the wrong fields without any
     * error.
     */
    public static RepairObject.RepairListBean read(Parcel parcel$$5, IdentityCollection identityCollection$$2) {
        int _id$$1 = parcel$$5 .readInt();
        if (identityCollection$$2 .containsKey(_id$$1)) {
            // A slot that is still only reserved means the parcel refers back to an object whose
            // construction has not finished. Reading stops with a ParcelerRuntimeException instead
            // of returning an incomplete object.
            if (identityCollection$$2 .isReserved(_id$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((RepairObject.RepairListBean) identityCollection$$2 .get(_id$$1));
        } else {
            // Reserving and then immediately filling the slot with the new bean mirrors the outer
            // wrapper's steps before the nested image reads run.
            int _id$$3 = identityCollection$$2 .reserve();
            RepairObject.RepairListBean repairListBean$$4 = new RepairObject.RepairListBean() ;
            identityCollection$$2 .put(_id$$3, repairListBean$$4);
            repairListBean$$4 .setType(parcel$$5 .readInt());
            repairListBean$$4 .setRepairId(parcel$$5 .readInt());
            repairListBean$$4 .setCategoryIcon(parcel$$5 .readString());
            repairListBean$$4 .setTitle(parcel$$5 .readString());
            repairListBean$$4 .setTypeRepair(parcel$$5 .readString());
            repairListBean$$4 .setSubtype(parcel$$5 .readInt());
            repairListBean$$4 .setDetail(parcel$$5 .readString());
            ArrayList<RepairObject.RepairListBean.ImageListBean> list$$1 ;
            int _size$$1 = parcel$$5 .readInt();
            // -1 restores a null image list. Any non-negative size builds an ArrayList of exactly
            // that many images, read one after another.
            if (_size$$1 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList<RepairObject.RepairListBean.ImageListBean>(_size$$1);
                for (int _i$$1 = 0;_i$$1 < _size$$1; _i$$1++) {
                    RepairObject.RepairListBean.ImageListBean imageListBean$$2;
                    imageListBean$$2 = RepairObject$RepairListBean$ImageListBean$$Parcelable.read(parcel$$5,identityCollection$$2);
                    list$$1 .add(imageListBean$$2);
                } 
            }
            repairListBean$$4 .setImageList(list$$1);
            // Recording the bean under its parcel id lets later references to the same id return
            // this very instance.
            identityCollection$$2 .put(_id$$1, repairListBean$$4);
            return repairListBean$$4;
        }
    }

}
