/*
 * Holds a reply mapped by Gson from the JSON keys Code, Id, Content and IsOpen, where Content
 * lands in label. It moves that reply through an Android Parcel, writing and reading the four
 * fields in the same order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * ResponseModel
 *
 * @property code code
 * @constructor Create ResponseModel
 */

data class ResponseModel(
    @SerializedName("Code") val code: String,
    @SerializedName("Id") val id: Long,
    @SerializedName("Content") val label: String,
    @SerializedName("IsOpen") val isOpen: Boolean
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeLong(id)
        parcel.writeString(label)
        // Parcel has no boolean slot here, so the flag goes out as int 1 or 0. createFromParcel
        // treats any non-zero int as true.
        parcel.writeInt(if (isOpen) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseModel> {
        override fun createFromParcel(parcel: Parcel): ResponseModel {
            // The reads must follow writeToParcel's order of string, long, string, int.
            return ResponseModel(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ResponseModel?> {
            return arrayOfNulls(size)
        }
    }
}
