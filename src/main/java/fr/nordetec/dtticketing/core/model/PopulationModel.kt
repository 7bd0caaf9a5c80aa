/*
 * Wraps a single population id that Gson reads from the PopulationId key. It is parcelled as
 * exactly one long, which createFromParcel reads back.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PopulationModel(

    @field:SerializedName("PopulationId")
    val populationId: Long

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(populationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PopulationModel> {
        override fun createFromParcel(parcel: Parcel): PopulationModel {
            return PopulationModel(parcel.readLong())
        }

        override fun newArray(size: Int): Array<PopulationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopulationModel> = Creator()
    }
}
