/*
 * Holds one listing's detail as mapped from JSON field names by Gson, and moves it between Android
 * components as a Parcel. The parcel constructor must read values in exactly the order
 * writeToParcel writes them: id, price, ticket count, an options presence flag with its list, the
 * active flag as 0 or 1, the owner id, then the banking-ticket groups with their count first.
 * toPairList flattens those groups for callers that need one entry per ticket.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ZndListingDetailModel(
    @field:SerializedName("Id") val id: Long,
    @field:SerializedName("Amount") val price: Float,
    @field:SerializedName("NumberOfTickets") val manyTickets: Int,
    @field:SerializedName("Options") val options: ArrayList<ZndOptionListModel>?,
    @field:SerializedName("IsActive") val isActive: Boolean,
    @field:SerializedName("OwnerCustomerId") val ownerCustomerId: Long,
    @field:SerializedName("BankingInformationsTickets") var ticketsDetails: ArrayList<BankingInformationsTicket>
) : Parcelable {

    /**
     * Each ticket becomes its own pair with its group's banking information, and a group whose
     * tickets are null adds nothing, so one group with 2 tickets plus one with null tickets gives
     * 2 pairs.
     */
    fun toPairList(): ArrayList<Pair<BankingInformations, Ticket>> =
        ArrayList<Pair<BankingInformations, Ticket>>().apply {
            ticketsDetails.forEach { bit ->
                val listTickets: List<Ticket> = bit.tickets ?: emptyList()
                addAll(listTickets.map { bit.bankingInformations to it })
            }
        }

    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        price = parcel.readFloat(),
        manyTickets = parcel.readInt(),
        options = parcel.readInt().let { optionNbr ->
            if (optionNbr == 0) null else {
                val size = parcel.readInt()
                val temp = ArrayList<ZndOptionListModel>(size)
                repeat(size) {
                    temp.add(ZndOptionListModel.CREATOR.createFromParcel(parcel))
                }
                temp
            }
        },
        isActive = parcel.readInt() != 0,
        ownerCustomerId = parcel.readLong(),
        ticketsDetails = parcel.readInt().let { tcktNbr ->
            val temp = ArrayList<BankingInformationsTicket>(tcktNbr)
            repeat(tcktNbr) {
                temp.add(BankingInformationsTicket.CREATOR.createFromParcel(parcel))
            }
            temp
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeFloat(price)
            writeInt(manyTickets)
            if (options == null) writeInt(0) else {
                writeInt(1)
                writeInt(options.size)
                options.forEach { o ->
                    o.writeToParcel(out, flags)
                }
            }
            writeInt(if (isActive) 1 else 0)
            writeLong(ownerCustomerId)
            writeInt(ticketsDetails.size)
            ticketsDetails.forEach { t -> t.writeToParcel(out, flags) }
        }
    }


    companion object CREATOR : Parcelable.Creator<ZndListingDetailModel> {
        override fun createFromParcel(parcel: Parcel): ZndListingDetailModel =
            ZndListingDetailModel(parcel)

        override fun newArray(size: Int): Array<ZndListingDetailModel?> = arrayOfNulls(size)
    }

}
