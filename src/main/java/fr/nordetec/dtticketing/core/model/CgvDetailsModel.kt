/*
 * Holds a base URL, a French URL and an English URL for the CGV and chooses among them by the
 * language code found in the app's string resources. The match is exact, so "FR" and "EN" select
 * their own URLs, while any other value, including lowercase "en", falls back to the base URL.
 * Parceling writes and reads the three strings in declaration order.
 */
package fr.nordetec.dtticketing.core.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import fr.nordetec.dtticketing.core.R

/*
 * Provides the CGV URLs
 */

data class CgvDetailsModel(
    val cgvBaseUrl: String,
    val cgvFRUrl: String,
    val cgvENUrl: String
): Parcelable {
    // Falls back to the base URL for any other language code
    fun getCgvUrl(context: Context): String =
        when (context.resources.getString(R.string.ticketing_language_code)) {
            "FR" -> { cgvFRUrl }
            "EN" -> { cgvENUrl }
            else -> { cgvBaseUrl }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(cgvBaseUrl)
            writeString(cgvFRUrl)
            writeString(cgvENUrl)
        }
    }

    class Creator: Parcelable.Creator<CgvDetailsModel> {
        override fun createFromParcel(parcel: Parcel): CgvDetailsModel =
            CgvDetailsModel(
                cgvBaseUrl = parcel.readString()!!,
                cgvFRUrl = parcel.readString()!!,
                cgvENUrl = parcel.readString()!!
            )

        /**
         * For a size of 3 this returns an array of three nulls, typed to allow null entries.
         */
        override fun newArray(size: Int): Array<CgvDetailsModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CgvDetailsModel> = Creator()
    }
}
