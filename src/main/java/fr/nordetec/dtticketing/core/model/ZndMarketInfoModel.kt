/*
 * Carries a ticket's resale and listing state, filled by Gson from the annotated JSON keys and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * agree on field order. Nullable numbers get an int presence flag before their value, while the
 * two non-null Booleans go out as a bare 0 or 1. getListingStatus turns the raw listingStatus code
 * into the ListingStatusType enum for callers that branch on it. listingIsActive and
 * listingIsOwner are var, so they can change after parsing, unlike the other fields.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ZndMarketInfoModel (
  @field:SerializedName("IsResalable")            val isResalable: Boolean,
  @field:SerializedName("MiniAllowedResalePrice") val miniAllowedResalePrice: Float?,
  @field:SerializedName("MaxiAllowedResalePrice") val maxiAllowedResalePrice: Float?,
  @field:SerializedName("ListingDate")            val listingDate: String?,
  @field:SerializedName("ListingPrice")           val listingPrice: Float?,

  @field:SerializedName("ListingIsActive")        var listingIsActive: Boolean,
  @field:SerializedName("ListingIsOwner")         var listingIsOwner: Boolean,
  @field:SerializedName("ListingStatus")          val listingStatus: Int?,
  @field:SerializedName("ListingId")              val listingId: Long?
): Parcelable
{
  // The reads mirror writeToParcel step for step. Adding or reordering a field on one side only
  // shifts every later read onto the wrong bytes.
  constructor(parcel: Parcel) : this(
    parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else parcel.readFloat(),
    if (parcel.readInt() == 0) null else parcel.readFloat(),
    parcel.readString(),
    if (parcel.readInt() == 0) null else parcel.readFloat(),
    parcel.readInt() != 0,
    parcel.readInt() != 0,
    if (parcel.readInt() == 0) null else parcel.readInt(),
    if (parcel.readInt() == 0) null else parcel.readLong()
  ) {
  }

  // These are the only outcomes getListingStatus can return, whatever code the server sends.
  enum class ListingStatusType {
    ON_SALE,
    BEING_PURCHASED,
    SOLD,
    CANCELED,
  }

  // For example, a null miniAllowedResalePrice takes one int (0), while a price of 12.5 takes two
  // values: the int 1, then the float 12.5.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(if (isResalable) 1 else 0)

    if (miniAllowedResalePrice == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(miniAllowedResalePrice)
    }

    if (maxiAllowedResalePrice == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(maxiAllowedResalePrice)
    }

    parcel.writeString(listingDate)

    if (listingPrice == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeFloat(listingPrice)
    }

    // There is no presence flag here because these fields cannot be null. The constructor reads
    // each one back as a single int compared with 0.
    parcel.writeInt(if (listingIsActive) 1 else 0)

    parcel.writeInt(if (listingIsOwner) 1 else 0)

    if (listingStatus == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(listingStatus)
    }

    if (listingId == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(listingId)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ZndMarketInfoModel> {
    override fun createFromParcel(parcel: Parcel): ZndMarketInfoModel {
      return ZndMarketInfoModel(parcel)
    }

    override fun newArray(size: Int): Array<ZndMarketInfoModel?> {
      return arrayOfNulls(size)
    }
  }

  // Maps the raw listing status code; unknown or missing codes count as canceled
  @JvmName("getListingStatusType")
  fun getListingStatus() :ListingStatusType {
    // Code 2 is not matched, so it falls to CANCELED just like null. For example, 5 gives SOLD and
    // 2 gives CANCELED.
    return when (this.listingStatus) {
      1    -> ListingStatusType.ON_SALE
      3    -> ListingStatusType.BEING_PURCHASED
      4, 5 -> ListingStatusType.SOLD
      else -> ListingStatusType.CANCELED
    }
  }
}
