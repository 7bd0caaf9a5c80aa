/*
 * Pairs a price with a quantile, both floats mapped by Gson from Price and Quantile. They are
 * parcelled as two floats, price first, and createFromParcel reads them back in that order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PriceDistributionModel(

    @field:SerializedName("Price")
    val price: Float,

    @field:SerializedName("Quantile")
    val quantile: Float

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(price)
        parcel.writeFloat(quantile)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PriceDistributionModel> {
        override fun createFromParcel(parcel: Parcel): PriceDistributionModel {
            // Kotlin evaluates the arguments from left to right, so the first float read becomes
            // price and the second becomes quantile, matching the write order.
            return PriceDistributionModel(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<PriceDistributionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceDistributionModel> = Creator()
    }
}
