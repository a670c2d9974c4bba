/*
 * Flattens one TypeCategoryBean, including its list of sub-type beans, into a Parcel and rebuilds
 * it. It is called by the TypeCategoryObject wrapper with that wrapper's IdentityCollection, or on
 * its own through writeToParcel and CREATOR with a fresh one. It passes the same collection down
 * to the sub-type wrapper for each list element. Fields go out as TypeId, TitleTH, the sub-type
 * list, CategoryIcon, TitleEN, and read takes them in that order.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TypeCategoryObject$TypeCategoryBean$$Parcelable implements Parcelable, ParcelWrapper<TypeCategoryObject.TypeCategoryBean> {

  private TypeCategoryObject.TypeCategoryBean typeCategoryBean$$0;

  public TypeCategoryObject$TypeCategoryBean$$Parcelable(TypeCategoryObject.TypeCategoryBean typeCategoryBean) {
    typeCategoryBean$$0 = typeCategoryBean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(typeCategoryBean$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(TypeCategoryObject.TypeCategoryBean typeCategoryBean, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int key = identityCollection.getKey(typeCategoryBean);
    // A known instance costs one int in the parcel, and the reader maps that key back to the bean
    // it already built.
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityCollection.put(typeCategoryBean));
      parcel.writeInt(typeCategoryBean.TypeId);
      parcel.writeString(typeCategoryBean.TitleTH);
      // -1 encodes a null list and 0 an empty one, so read restores null and empty as different
      // values.
      if (typeCategoryBean.SubTypeCategory == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(typeCategoryBean.SubTypeCategory.size());
        for (TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean subTypeCategoryBean : typeCategoryBean.SubTypeCategory) {
          // Because the collection is shared, a sub-type object listed under two categories is
          // written once and restored as one instance.
          TypeCategoryObject$TypeCategoryBean$SubTypeCategoryBean$$Parcelable.write(subTypeCategoryBean, parcel, flags, identityCollection);
        }
      }
      parcel.writeString(typeCategoryBean.CategoryIcon);
      parcel.writeString(typeCategoryBean.TitleEN);
    }
  }

  @Override
  public TypeCategoryObject.TypeCategoryBean getParcel() {
    return typeCategoryBean$$0;
  }

  public static final Parcelable.Creator<TypeCategoryObject$TypeCategoryBean$$Parcelable> CREATOR = new Parcelable.Creator<TypeCategoryObject$TypeCategoryBean$$Parcelable>() {
    public TypeCategoryObject$TypeCategoryBean$$Parcelable createFromParcel(Parcel parcel) {
      return new TypeCategoryObject$TypeCategoryBean$$Parcelable(read(parcel, new IdentityCollection()));
    }
    
    public TypeCategoryObject$TypeCategoryBean$$Parcelable[] newArray(int size) {
      return new TypeCategoryObject$TypeCategoryBean$$Parcelable[size];
    }
  };

  /**
   * Returns the existing bean for a key that is already complete and throws for a key that is only
   * reserved. Otherwise it builds a new bean.
   */
  public static TypeCategoryObject.TypeCategoryBean read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TypeCategoryObject.TypeCategoryBean) identityCollection.get(identity);
    }
    int reservedKey = identityCollection.reserve();
    TypeCategoryObject.TypeCategoryBean typeCategoryBean = new TypeCategoryObject.TypeCategoryBean();
    identityCollection.put(reservedKey, typeCategoryBean);
    typeCategoryBean.TypeId = parcel.readInt();
    typeCategoryBean.TitleTH = parcel.readString();
    int size = parcel.readInt();
    ArrayList<TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean> list;
    // Any negative size yields null, not just -1.
    if (size < 0) {
      list = null;
    } else {
      list = new ArrayList<TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean>(size);
      // For a size of 3, three sub-type reads run in turn, and each consumes its own key and
      // fields from the parcel.
      for(int index = 0; index < size; index++) {
        TypeCategoryObject.TypeCategoryBean.SubTypeCategoryBean subTypeCategoryBean = TypeCategoryObject$TypeCategoryBean$SubTypeCategoryBean$$Parcelable.read(parcel, identityCollection);
        list.add(subTypeCategoryBean);
      }
    }
    typeCategoryBean.SubTypeCategory = list;
    typeCategoryBean.CategoryIcon = parcel.readString();
    typeCategoryBean.TitleEN = parcel.readString();
    // The bean is filed under the parcel's key only after all fields are set, so later
    // back-references get a complete bean.
    identityCollection.put(identity, typeCategoryBean);
    return typeCategoryBean;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
