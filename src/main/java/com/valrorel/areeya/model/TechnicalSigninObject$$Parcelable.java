/*
 * Flattens a TechnicalSigninObject into an Android Parcel and rebuilds it. Parceler's
 * IdentityCollection lets an instance be written in full once and then referred to by its key.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and pass it to the static
 * write and read, which other wrappers can also call with a shared collection. read takes the
 * thirteen fields back in exactly the order write emits them, so adding, removing or reordering a
 * field means changing both methods together.
 */
package com.valrorel.areeya.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TechnicalSigninObject$$Parcelable implements Parcelable, ParcelWrapper<TechnicalSigninObject> {

  private TechnicalSigninObject technicalSigninObject$$0;

  public TechnicalSigninObject$$Parcelable(TechnicalSigninObject technicalSigninObject) {
    technicalSigninObject$$0 = technicalSigninObject;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(technicalSigninObject$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(TechnicalSigninObject technicalSigninObject, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int key = identityCollection.getKey(technicalSigninObject);
    // A key of -1 means the collection has not seen this instance yet. Any other key is a
    // back-reference, and read returns the instance it already built for that key.
    if (key != -1) {
      parcel.writeInt(key);
    } else {
      // put assigns the new key, which is written ahead of the fields so read can register the
      // instance under it.
      parcel.writeInt(identityCollection.put(technicalSigninObject));
      // Booleans travel as int 1 or 0, to match the == 1 test in read.
      parcel.writeInt(technicalSigninObject.IsSuccess ? 1 : 0);
      parcel.writeString(technicalSigninObject.Email);
      parcel.writeString(technicalSigninObject.TeamName);
      parcel.writeInt(technicalSigninObject.TeamId);
      parcel.writeString(technicalSigninObject.ErrMessage);
      parcel.writeDouble(technicalSigninObject.RateRepair);
      parcel.writeString(technicalSigninObject.Contact);
      parcel.writeInt(technicalSigninObject.ErrCode);
      parcel.writeString(technicalSigninObject.TechnicalErrMessage);
      parcel.writeString(technicalSigninObject.Username);
      parcel.writeString(technicalSigninObject.TeamProfile);
      parcel.writeString(technicalSigninObject.Phone);
      parcel.writeInt(technicalSigninObject.TotalRepair);
    }
  }

  @Override
  public TechnicalSigninObject getParcel() {
    return technicalSigninObject$$0;
  }

  /**
   * The platform calls this to rebuild the wrapper. Each top-level read gets its own empty
   * IdentityCollection, so keys never carry over between separate parcels.
   */
  public static final Parcelable.Creator<TechnicalSigninObject$$Parcelable> CREATOR = new Parcelable.Creator<TechnicalSigninObject$$Parcelable>() {
    public TechnicalSigninObject$$Parcelable createFromParcel(Parcel parcel) {
      return new TechnicalSigninObject$$Parcelable(read(parcel, new IdentityCollection()));
    }
    
    public TechnicalSigninObject$$Parcelable[] newArray(int size) {
      return new TechnicalSigninObject$$Parcelable[size];
    }
  };

  /**
   * Reads the leading key first. A key that is already fully built returns the shared instance. A
   * key that is only reserved means its object is still being built, so reading it again would
   * loop, and read throws instead.
   */
  public static TechnicalSigninObject read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TechnicalSigninObject) identityCollection.get(identity);
    }
    // The new instance is held under a reserved key while its fields are read. It is filed under
    // the parcel's own key only once every field is set.
    int reservedKey = identityCollection.reserve();
    TechnicalSigninObject technicalSigninObject = new TechnicalSigninObject();
    identityCollection.put(reservedKey, technicalSigninObject);
    // Any int other than 1 reads back as false.
    technicalSigninObject.IsSuccess = parcel.readInt() == 1;
    technicalSigninObject.Email = parcel.readString();
    technicalSigninObject.TeamName = parcel.readString();
    technicalSigninObject.TeamId = parcel.readInt();
    technicalSigninObject.ErrMessage = parcel.readString();
    technicalSigninObject.RateRepair = parcel.readDouble();
    technicalSigninObject.Contact = parcel.readString();
    technicalSigninObject.ErrCode = parcel.readInt();
    technicalSigninObject.TechnicalErrMessage = parcel.readString();
    technicalSigninObject.Username = parcel.readString();
    technicalSigninObject.TeamProfile = parcel.readString();
    technicalSigninObject.Phone = parcel.readString();
    technicalSigninObject.TotalRepair = parcel.readInt();
    identityCollection.put(identity, technicalSigninObject);
    return technicalSigninObject;
  }

  /**
   * 0 declares that no file descriptors are in the flattened contents.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
