/*
 * Carries two optional catering URLs, one French and one English, and picks one based on the
 * language code in the app's string resources. The match is case-sensitive, so a code such as "fr"
 * yields the English URL. Both values may be null and are parceled in a fixed order that Creator
 * reads back in the same order.
 */
package fr.nordetec.dtticketing.core.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import fr.nordetec.dtticketing.core.R

/*
 * Provides the catering URLs used in ticketing
 */

data class AppConfigModel(
    val cateringFRUrl: String?,
    val cateringENUrl: String?
): Parcelable {
    // Falls back to the English URL for any other language code
    fun getCateringUrl(context: Context): String? =
        when (context.resources.getString(R.string.ticketing_language_code)) {
            "FR" -> { cateringFRUrl }
            "EN" -> { cateringENUrl }
            else -> { cateringENUrl }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Order matters: createFromParcel reads the French URL first, so swapping these two
            // writes would swap the URLs after unparceling.
            writeString(cateringFRUrl)
            writeString(cateringENUrl)
        }
    }

    class Creator: Parcelable.Creator<AppConfigModel> {
        override fun createFromParcel(parcel: Parcel): AppConfigModel =
            AppConfigModel(
                cateringFRUrl = parcel.readString(),
                cateringENUrl = parcel.readString()
            )

        override fun newArray(size: Int): Array<AppConfigModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppConfigModel> = Creator()
    }
}
