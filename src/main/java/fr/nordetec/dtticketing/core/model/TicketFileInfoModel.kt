/*
 * Describes a ticket's file as a numeric ticket id plus two strings for the file and its URL,
 * filled by Gson from the annotated JSON keys, and makes it Parcelable. writeToParcel stores a
 * long and then two strings, and the Creator must read them back in that order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketFileInfoModel(
    @SerializedName("TicketId")
    val ticketId: Long,
    @SerializedName("TicketFile")
    val ticketFile: String,
    @SerializedName("TicketUrl")
    val ticketUrl: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ticketId)
        parcel.writeString(ticketFile)
        parcel.writeString(ticketUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TicketFileInfoModel> {
        override fun createFromParcel(parcel: Parcel): TicketFileInfoModel {
            // Reading the long first keeps the read position aligned with the write side, so each
            // following readString lands on the right field.
            return TicketFileInfoModel(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TicketFileInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketFileInfoModel> = Creator()
    }
}
