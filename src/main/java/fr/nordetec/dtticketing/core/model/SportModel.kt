/*
 * Wraps a single sport id, which Gson maps from the JSON key Id and which is parcelled as one long
 * that createFromParcel reads back.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SportModel(
        @field:SerializedName("Id")
        val sportId: Long) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(sportId)
    }

    class Creator : Parcelable.Creator<SportModel> {
        override fun createFromParcel(parcel: Parcel) = SportModel(
                sportId = parcel.readLong()
        )

        override fun newArray(size: Int): Array<SportModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportModel> = Creator()
    }
}
