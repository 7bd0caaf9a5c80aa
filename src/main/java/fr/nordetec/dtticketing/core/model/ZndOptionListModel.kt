/*
 * Describes one purchasable listing option, with its tax-included amount, price and category ids,
 * and a type code. It tells boost options from top-listing options by comparing that code with the
 * values AppConfig returns for a Context. The Parcelable code writes the four fields in order and
 * reads them back in the same order. The CREATOR companion also offers lookups that pick the first
 * boost or top-listing option out of a list.
 */
package fr.nordetec.dtticketing.core.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import config.AppConfig
import com.google.gson.annotations.SerializedName

data class ZndOptionListModel (
  @field:SerializedName("AmountTaxIncluded")         val amountTaxIncluded: Float,
  @field:SerializedName("PriceId")                   val priceId: Long,
  @field:SerializedName("CategoryId")                val categoryId: Int,
  @field:SerializedName("ManifestationTypeCode")     val manifestationTypeCode: String
): Parcelable {

  /**
   * An exact, case-sensitive string comparison. The expected code is fetched from AppConfig on
   * every call.
   */
  fun isBoost(context: Context): Boolean {
    return manifestationTypeCode == AppConfig.getBoostTypeCode(context)
  }

  fun isTopListing(context: Context): Boolean {
    return manifestationTypeCode == AppConfig.getTopListingTypeCode(context)
  }
  /**
   * manifestationTypeCode is non-null, so it is always written as a real string. The !! throws a
   * NullPointerException if a null string is read back.
   */
  constructor(parcel: Parcel) : this(
    parcel.readFloat(),
    parcel.readLong(),
    parcel.readInt(),
    parcel.readString()!!) {
  }

override fun writeToParcel(parcel: Parcel, flags: Int) {
  parcel.writeFloat(amountTaxIncluded)
  parcel.writeLong(priceId)
  parcel.writeInt(categoryId)
  parcel.writeString(manifestationTypeCode)
}

override fun describeContents(): Int {
  return 0
}

companion object CREATOR : Parcelable.Creator<ZndOptionListModel> {
  override fun createFromParcel(parcel: Parcel): ZndOptionListModel {
    return ZndOptionListModel(parcel)
  }

  override fun newArray(size: Int): Array<ZndOptionListModel?> {
    return arrayOfNulls(size)
  }

  /**
   * find scans in list order and returns the first match, or null for an empty list or no match.
   * AppConfig is queried once per element checked.
   */
  fun getFirstBoostOption(context: Context, optionList: List<ZndOptionListModel>): ZndOptionListModel? {
    return optionList.find {
      it.manifestationTypeCode == AppConfig.getBoostTypeCode(context)
    }
  }

  /**
   * This works like getFirstBoostOption but matches the top-listing code instead.
   */
  fun getFirstTopListingOption(context: Context, optionList: List<ZndOptionListModel>): ZndOptionListModel? {
    return optionList.find {
      it.manifestationTypeCode == AppConfig.getTopListingTypeCode(context)
    }
  }
}

}
