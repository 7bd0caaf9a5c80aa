/*
 * Holds one vendor record of a listing, filled by Gson from the JSON keys in the annotations and
 * passed between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, must read them back in
 * exactly that order. The nullable Long and Boolean each travel as an int presence flag followed
 * by the value.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ZndListingVendorModel (
  @field:SerializedName("ClientId")       val clientId: Long?,
  @field:SerializedName("ClientPin")      val clientPin: String?,
  @field:SerializedName("Title")          val title: String?,
  @field:SerializedName("FirstName")      val firstName: String?,
  @field:SerializedName("LastName")       val lastName: String?,
  @field:SerializedName("IsListingOwner") val isListingOwner: Boolean?
): Parcelable {
  /**
   * A flag of 0 yields null, and anything else makes it read the value that follows. So
   * isListingOwner = false arrives as the ints 1 then 0.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else parcel.readLong(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readInt() != 0) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (clientId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(clientId)
    }

    parcel.writeString(clientPin)
    parcel.writeString(title)
    parcel.writeString(firstName)
    parcel.writeString(lastName)
    // The Boolean needs the flag because a single 0 or 1 could not also stand for null.
    if (isListingOwner == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isListingOwner) 1 else 0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ZndListingVendorModel> {
    override fun createFromParcel(parcel: Parcel): ZndListingVendorModel {
      return ZndListingVendorModel(parcel)
    }

    override fun newArray(size: Int): Array<ZndListingVendorModel?> {
      return arrayOfNulls(size)
    }
  }
}
