/*
 * Holds French and English title and subtitle texts for a maintenance page, which Gson fills from
 * the titleFR, subTitleFR, titleEN and subTitleEN keys, and which travels between Android
 * components as a Parcelable. writeToParcel writes the four strings in a fixed order, and Creator
 * reads them back in that same order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MaintenancePageModel(

    @field:SerializedName("titleFR")
    val titleFr: String?,

    @field:SerializedName("subTitleFR")
    val subTitleFr: String?,

    @field:SerializedName("titleEN")
    val titleEn: String?,

    @field:SerializedName("subTitleEN")
    val subTitleEn: String?

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleFr)
        parcel.writeString(subTitleFr)
        parcel.writeString(titleEn)
        parcel.writeString(subTitleEn)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MaintenancePageModel> {
        override fun createFromParcel(parcel: Parcel): MaintenancePageModel {
            // Arguments are positional, so the reads fill titleFr, subTitleFr, titleEn and
            // subTitleEn in write order; any of them may come back null.
            return MaintenancePageModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MaintenancePageModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaintenancePageModel> = Creator()
    }
}
