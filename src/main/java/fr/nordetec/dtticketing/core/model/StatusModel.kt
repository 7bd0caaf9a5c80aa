/*
 * Pairs a status id with its label, which Gson maps from the JSON keys Id and Label. The pair is
 * parcelled as a long and then a string, and read back in that order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StatusModel(
        @field:SerializedName("Id")
        val statusId: Long,
        @field:SerializedName("Label")
        val statusLabel: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(statusId)
        out.writeString(statusLabel)
    }

    class Creator : Parcelable.Creator<StatusModel> {
        /**
         * The !! throws NullPointerException if the label was written as null, such as from an
         * instance Gson filled without a Label key.
         */
        override fun createFromParcel(parcel: Parcel) = StatusModel(
                statusId = parcel.readLong(),
                statusLabel = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<StatusModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusModel> = Creator()
    }
}
