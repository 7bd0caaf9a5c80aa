/*
 * Holds a base URL, a French URL and an English URL for the CGU and picks one based on the
 * language code in the app's string resources. The match is exact and case-sensitive: "FR" gives
 * the French URL, "EN" the English one, and a code such as "fr" or "DE" gives the base URL. All
 * three fields are parceled as non-null strings in declaration order.
 */
package fr.nordetec.dtticketing.core.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import fr.nordetec.dtticketing.core.R

/*
 * Provides the CGU URLs
 */

data class CguDetailsModel(
    val cguBaseUrl: String,
    val cguFRUrl: String,
    val cguENUrl: String
): Parcelable {
    // Falls back to the base URL for any other language code
    fun getCguUrl(context: Context): String =
        when (context.resources.getString(R.string.ticketing_language_code)) {
            "FR" -> { cguFRUrl }
            "EN" -> { cguENUrl }
            else -> { cguBaseUrl }
        }

    /**
     * Zero, since the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(cguBaseUrl)
            writeString(cguFRUrl)
            writeString(cguENUrl)
        }
    }

    class Creator: Parcelable.Creator<CguDetailsModel> {
        /**
         * Reads the base, French and English URLs in that order, mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): CguDetailsModel =
            CguDetailsModel(
                cguBaseUrl = parcel.readString()!!,
                cguFRUrl = parcel.readString()!!,
                cguENUrl = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<CguDetailsModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CguDetailsModel> = Creator()
    }
}
