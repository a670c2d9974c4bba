/*
 * Flattens a TypeCategoryObject, including its nested list of category beans, into a Parcel and
 * rebuilds it. write and read share one IdentityCollection with the bean wrapper, which they call
 * for each list element. As a result, a bean that appears more than once is written once and comes
 * back as one shared instance. The field order is IsSuccess, TechnicalErrMessage, the list,
 * ErrMessage, ErrCode, and read must follow it exactly.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TypeCategoryObject$$Parcelable implements Parcelable, ParcelWrapper<TypeCategoryObject> {

  private TypeCategoryObject typeCategoryObject$$0;

  public TypeCategoryObject$$Parcelable(TypeCategoryObject typeCategoryObject) {
    typeCategoryObject$$0 = typeCategoryObject;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(typeCategoryObject$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(TypeCategoryObject typeCategoryObject, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int key = identityCollection.getKey(typeCategoryObject);
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      parcel.writeInt(identityCollection.put(typeCategoryObject));
      parcel.writeInt(typeCategoryObject.IsSuccess ? 1 : 0);
      parcel.writeString(typeCategoryObject.TechnicalErrMessage);
      // A null list is marked with size -1 so read can tell it apart from an empty list, which
      // writes 0 and reads back as an empty ArrayList.
      if (typeCategoryObject.TypeCategory == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(typeCategoryObject.TypeCategory.size());
        // Each element is written inline between the size and ErrMessage. With two beans the
        // layout is key, flag, message, 2, bean one, bean two, ErrMessage, ErrCode.
        for (TypeCategoryObject.TypeCategoryBean typeCategoryBean : typeCategoryObject.TypeCategory) {
          TypeCategoryObject$TypeCategoryBean$$Parcelable.write(typeCategoryBean, parcel, flags, identityCollection);
        }
      }
      parcel.writeString(typeCategoryObject.ErrMessage);
      parcel.writeInt(typeCategoryObject.ErrCode);
    }
  }

  @Override
  public TypeCategoryObject getParcel() {
    return typeCategoryObject$$0;
  }

  /**
   * Each top-level unparcel starts a fresh collection, so keys refer only to objects in the same
   * parcel.
   */
  public static final Parcelable.Creator<TypeCategoryObject$$Parcelable> CREATOR = new Parcelable.Creator<TypeCategoryObject$$Parcelable>() {
    public TypeCategoryObject$$Parcelable createFromParcel(Parcel parcel) {
      return new TypeCategoryObject$$Parcelable(read(parcel, new IdentityCollection()));
    }
    
    public TypeCategoryObject$$Parcelable[] newArray(int size) {
      return new TypeCategoryObject$$Parcelable[size];
    }
  };

  /**
   * Meeting a reserved key again means that instance is still being built. This is reported as a
   * loop rather than returning a half-read object.
   */
  public static TypeCategoryObject read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TypeCategoryObject) identityCollection.get(identity);
    }
    int reservedKey = identityCollection.reserve();
    TypeCategoryObject typeCategoryObject = new TypeCategoryObject();
    // The object is held under a reserved key until every field is read, and is then filed under
    // the parcel's key at the end.
    identityCollection.put(reservedKey, typeCategoryObject);
    typeCategoryObject.IsSuccess = parcel.readInt() == 1;
    typeCategoryObject.TechnicalErrMessage = parcel.readString();
    int size = parcel.readInt();
    ArrayList<TypeCategoryObject.TypeCategoryBean> list;
    if (size < 0) {
      list = null;
    } else {
      // Capacity is preset from the size just read. The elements come from the bean wrapper
      // reading the same parcel with the same collection.
      list = new ArrayList<TypeCategoryObject.TypeCategoryBean>(size);
      for(int index = 0; index < size; index++) {
        TypeCategoryObject.TypeCategoryBean typeCategoryBean = TypeCategoryObject$TypeCategoryBean$$Parcelable.read(parcel, identityCollection);
        list.add(typeCategoryBean);
      }
    }
    typeCategoryObject.TypeCategory = list;
    typeCategoryObject.ErrMessage = parcel.readString();
    typeCategoryObject.ErrCode = parcel.readInt();
    identityCollection.put(identity, typeCategoryObject);
    return typeCategoryObject;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
