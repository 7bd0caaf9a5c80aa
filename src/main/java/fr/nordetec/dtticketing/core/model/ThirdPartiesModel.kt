/*
 * Holds three non-null strings and writes them to an Android Parcel in declaration order, so the
 * value can be passed between components. The Creator reads them back in that same order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

data class ThirdPartiesModel(
    val seasonTicketDematerialisationBaseUrl: String,
    val cateringFRUrl: String,
    val cateringENUrl: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(seasonTicketDematerialisationBaseUrl)
        out.writeString(cateringFRUrl)
        out.writeString(cateringENUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ThirdPartiesModel> {
        override fun createFromParcel(`in`: Parcel): ThirdPartiesModel {
            // A Parcel stores values by position, not by name, so swapping any two reads would
            // silently put each string into the wrong field.
            return ThirdPartiesModel(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<ThirdPartiesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPartiesModel> = Creator()
    }
}
