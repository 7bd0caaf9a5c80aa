/*
 * Holds the detail of one listed ticket, including its tickets, vendor, seating and optional
 * category, read from JSON by Gson and passed between components as a Parcel. writeToParcel and
 * the parcel constructor share one field order: id, ticket count and tickets, ticketId, flagged
 * sessionId and price, vendor, seating, then the flagged category. Changing either side without
 * the other shifts every later read.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ZndListingTicketDetailModel(
    @field:SerializedName("Id") val id: Long,
    @field:SerializedName("Tickets") val tickets: List<Ticket>,
    @field:SerializedName("TicketId") val ticketId: Long,
    @field:SerializedName("SessionId") val sessionId: Long?,
    @field:SerializedName("Price") val price: Float?,
    @field:SerializedName("ZndListingVendor") val zndListingVendor: ZndListingVendorModel,
    @field:SerializedName("Seating") val seating: SeatingModel,
    @field:SerializedName("ZndListingSeatingCategory") val ZndListingSeatingCategory: ZndListingSeatingCategoryModel?
) : Parcelable {
    /**
     * Arguments are evaluated left to right as written, so mixing positional and named arguments
     * still reads the parcel in the order the fields were written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        tickets = parcel.readInt().let { lnt ->
            val temp = ArrayList<Ticket>(lnt)
            repeat(lnt) {
                temp.add(Ticket.CREATOR.createFromParcel(parcel))
            }
            temp
        },
        parcel.readLong(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        ZndListingVendorModel.CREATOR.createFromParcel(parcel),
        SeatingModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) ZndListingSeatingCategoryModel.CREATOR.createFromParcel(parcel) else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            // The count is written before the tickets so the constructor knows how many to read
            // back.
            writeInt(tickets.size).also {
                tickets.forEach { t ->
                    t.writeToParcel(out, flags)
                }
            }
            writeLong(ticketId)
            if (sessionId == null) writeInt(0) else {
                writeInt(1)
                writeLong(sessionId)
            }
            if (price == null) writeInt(0) else {
                writeInt(1)
                writeFloat(price)
            }
            zndListingVendor.writeToParcel(out, flags)
            seating.writeToParcel(out, flags)
            if (ZndListingSeatingCategory == null) writeInt(0) else {
                writeInt(1)
                ZndListingSeatingCategory.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ZndListingTicketDetailModel> {
        override fun createFromParcel(parcel: Parcel): ZndListingTicketDetailModel =
            ZndListingTicketDetailModel(parcel)

        override fun newArray(size: Int): Array<ZndListingTicketDetailModel?> = arrayOfNulls(size)
    }
}
