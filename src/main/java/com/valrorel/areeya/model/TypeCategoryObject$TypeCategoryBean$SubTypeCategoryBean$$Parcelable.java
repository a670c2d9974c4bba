/*
 * Flattens one SubTypeCategoryBean, the leaf of the category tree, into a Parcel and rebuilds it.
 * It holds no lists, so it calls no other wrapper. write emits a key followed by SubTypeId,
 * isTechnical, SubTitleEN and SubTitleTH, and read consumes them in the same order, so any field
 * change must touch both methods. The IdentityCollection comes from the caller when the bean is
 * nested, or is made fresh in writeToParcel and CREATOR.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TypeCategoryObject$TypeCategoryBean$SubTypeCategoryBean$$Parcelable implements Parcelable, ParcelWrapper<TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean> {

  private TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean subTypeCategoryBean$$0;

  public TypeCategoryObject$TypeCategoryBean$SubTypeCategoryBean$$Parcelable(TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean subTypeCategoryBean) {
    subTypeCategoryBean$$0 = subTypeCategoryBean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(subTypeCategoryBean$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean subTypeCategoryBean, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int key = identityCollection.getKey(subTypeCategoryBean);
    // An instance already seen in the same collection writes only its earlier key.
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityCollection.put(subTypeCategoryBean));
      parcel.writeInt(subTypeCategoryBean.SubTypeId);
      // Stored as 1 or 0, and read treats any value other than 1 as false.
      parcel.writeInt(subTypeCategoryBean.isTechnical ? 1 : 0);
      parcel.writeString(subTypeCategoryBean.SubTitleEN);
      parcel.writeString(subTypeCategoryBean.SubTitleTH);
    }
  }

  @Override
  public TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean getParcel() {
    return subTypeCategoryBean$$0;
  }

  /**
   * Rebuilds a standalone wrapper using its own empty collection.
   */
  public static final Parcelable.Creator<TypeCategoryObject$TypeCategoryBean$SubTypeCategoryBean$$Parcelable> CREATOR = new Parcelable.Creator<TypeCategoryObject$TypeCategoryBean$SubTypeCategoryBean$$Parcelable>() {
    public TypeCategoryObject$TypeCategoryBean$SubTypeCategoryBean$$Parcelable createFromParcel(Parcel parcel) {
      return new TypeCategoryObject$TypeCategoryBean$SubTypeCategoryBean$$Parcelable(read(parcel, new IdentityCollection()));
    }
    
    public TypeCategoryObject$TypeCategoryBean$SubTypeCategoryBean$$Parcelable[] newArray(int size) {
      return new TypeCategoryObject$TypeCategoryBean$SubTypeCategoryBean$$Parcelable[size];
    }
  };

  /**
   * A key that is already complete returns the existing sub-type object, so entries repeated
   * across categories come back shared. A key that is still reserved throws.
   */
  public static TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean) identityCollection.get(identity);
    }
    // Reserving a key and putting the new object under it marks the object as under construction
    // while its fields are read.
    int reservedKey = identityCollection.reserve();
    TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean subTypeCategoryBean = new TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean();
    identityCollection.put(reservedKey, subTypeCategoryBean);
    subTypeCategoryBean.SubTypeId = parcel.readInt();
    subTypeCategoryBean.isTechnical = parcel.readInt() == 1;
    subTypeCategoryBean.SubTitleEN = parcel.readString();
    subTypeCategoryBean.SubTitleTH = parcel.readString();
    // The final put files the finished object under the key read at the start.
    identityCollection.put(identity, subTypeCategoryBean);
    return subTypeCategoryBean;
  }

  /**
   * No file descriptors are written, so the contents mask is 0.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
