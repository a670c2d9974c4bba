/*
 * Moves an InboxObjectBase through an Android Parcel. writeToParcel passes the held instance to
 * the static write, and CREATOR rebuilds a wrapper from the static read. Each call starts its own
 * IdentityCollection, which keys each instance by an integer, so an instance met again in the same
 * pass is written or returned only by its key.
 */
package com.valrorel.areeya.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class InboxObjectBase$$Parcelable implements Parcelable, ParcelWrapper<com.valrorel.areeya.model.InboxObjectBase> {

  private com.valrorel.areeya.model.InboxObjectBase inboxObjectBase$$0;

  /**
   * Keeps the given reference as is, so the object's field values at write time are what goes into
   * the Parcel.
   */
  public InboxObjectBase$$Parcelable(com.valrorel.areeya.model.InboxObjectBase inboxObjectBase$$2) {
    inboxObjectBase$$0 = inboxObjectBase$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(inboxObjectBase$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  /**
   * Writes the key, then its eight fields, but the fields only the first time this collection
   * meets the object. read must take them in exactly this order, so a field added or moved here
   * has to be added or moved there too.
   */
  public static void write(com.valrorel.areeya.model.InboxObjectBase inboxObjectBase$$1, android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // Returns -1 when the object has no key yet in this collection.
    int identity$$0 = identityMap$$0.getKey(inboxObjectBase$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      parcel$$1.writeInt(identityMap$$0.put(inboxObjectBase$$1));
      parcel$$1.writeString(inboxObjectBase$$1.title_head);
      parcel$$1.writeString(inboxObjectBase$$1.short_desc_detail);
      parcel$$1.writeString(inboxObjectBase$$1.minute_detail);
      parcel$$1.writeString(inboxObjectBase$$1.desc_detail);
      parcel$$1.writeString(inboxObjectBase$$1.title_detail);
      parcel$$1.writeInt(inboxObjectBase$$1.type);
      parcel$$1.writeString(inboxObjectBase$$1.sender_detail);
      parcel$$1.writeInt(inboxObjectBase$$1.inboxId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.valrorel.areeya.model.InboxObjectBase getParcel() {
    return inboxObjectBase$$0;
  }

  public static final Parcelable.Creator<com.valrorel.areeya.model.InboxObjectBase$$Parcelable> CREATOR = new Parcelable.Creator<com.valrorel.areeya.model.InboxObjectBase$$Parcelable>() {
    @Override
    public com.valrorel.areeya.model.InboxObjectBase$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new com.valrorel.areeya.model.InboxObjectBase$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
    }

    @Override
    public com.valrorel.areeya.model.InboxObjectBase$$Parcelable[] newArray(int size) {
      return new com.valrorel.areeya.model.InboxObjectBase$$Parcelable[size];
    }
  };

  /**
   * Reads a key, and a known key returns the instance already built for it. An unknown key
   * reserves a slot, creates an empty object through the no-argument constructor and fills it in
   * write's order.
   */
  public static com.valrorel.areeya.model.InboxObjectBase read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key that is only reserved refers to an object whose construction has not finished, so
      // reading stops with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.valrorel.areeya.model.InboxObjectBase) identityMap$$1.get(identity$$1);
    }
    int reserved$$0 = identityMap$$1.reserve();
    com.valrorel.areeya.model.InboxObjectBase inboxObjectBase$$3 = new com.valrorel.areeya.model.InboxObjectBase();
    identityMap$$1.put(reserved$$0, inboxObjectBase$$3);
    inboxObjectBase$$3.title_head = parcel$$3.readString();
    inboxObjectBase$$3.short_desc_detail = parcel$$3.readString();
    inboxObjectBase$$3.minute_detail = parcel$$3.readString();
    inboxObjectBase$$3.desc_detail = parcel$$3.readString();
    inboxObjectBase$$3.title_detail = parcel$$3.readString();
    inboxObjectBase$$3.type = parcel$$3.readInt();
    inboxObjectBase$$3.sender_detail = parcel$$3.readString();
    inboxObjectBase$$3.inboxId = parcel$$3.readInt();
    // Records the object under the key read from the stream, so a later occurrence of that key
    // returns this same instance.
    identityMap$$1.put(identity$$1, inboxObjectBase$$3);
    return inboxObjectBase$$3;
  }

}
