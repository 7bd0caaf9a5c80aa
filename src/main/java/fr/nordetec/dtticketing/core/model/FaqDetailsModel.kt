/*
 * Stores a base FAQ URL plus French and English variants and parcels the three strings in
 * declaration order. At runtime it chooses one of them from a language code held in the app's
 * string resources.
 */
package fr.nordetec.dtticketing.core.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import fr.nordetec.dtticketing.core.StringIds

data class FaqDetailsModel(
    val faqBaseUrl: String,
    val faqFRUrl: String,
    val faqENUrl: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FaqDetailsModel> {
        override fun createFromParcel(p: Parcel): FaqDetailsModel {
            return FaqDetailsModel(
                p.readString()!!,
                p.readString()!!,
                p.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FaqDetailsModel?> {
            return arrayOfNulls(size)
        }
    }

    // Picks the FAQ url matching the app's configured language code
    fun getFaqUrl(context: Context): String {
        // The code is looked up in the given context's resources on every call rather than cached.
        val languageCode: String = context.resources.getString(StringIds.ticketingLanguageCode)
        // Matching is exact and case-sensitive, so "fr", an empty code or any other value falls
        // back to faqBaseUrl.
        return when (languageCode) {
            "FR" -> this.faqFRUrl
            "EN" -> this.faqENUrl
            else -> this.faqBaseUrl
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(faqBaseUrl)
        p.writeString(faqFRUrl)
        p.writeString(faqENUrl)
    }

}
