/*
 * Holds one product parsed from JSON by Gson and passes it between Android components as a
 * Parcelable. writeToParcel writes the scalars first and then the two optional child lists.
 * Creator.createFromParcel reads them back in exactly that order, so any added or reordered field
 * must change in both places together.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductModel(
    @field:SerializedName("Id")
    val orderProductId: Long,
    @field:SerializedName("AllowNumberTicketLent")
    val allowNumberTicketLent: Int,
    @field:SerializedName("MaxSpectatorSet")
    val maxSpectatorSet: Int,
    @field:SerializedName("ZndNumberTicketListingAndSold")
    val zndNumberTicketListingAndSold: Int,
    @field:SerializedName("IsSeasonTicket")
    val isSeasonTicket: Boolean,
    @field:SerializedName("Is2ndMarket")
    val is2ndMarket: Boolean,
    @field:SerializedName("ShowTypeIsTicketing")
    val showTypeIsTicketing: Boolean,
    @field:SerializedName("Sports")
    val sports: List<SportModel>?,
    @field:SerializedName("Tickets")
    val ticketInfos: List<TicketInfoModel>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductModel> = Creator()
    }

    class Creator : Parcelable.Creator<ProductModel> {
        override fun createFromParcel(parcel: Parcel): ProductModel {
            // Booleans come back as ints, where nonzero means true, matching the 1/0 that
            // writeToParcel writes.
            return ProductModel(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                run {
                    // A leading 0 marks a null list; otherwise a size follows and that many
                    // SportModel records are read in sequence.
                    if (parcel.readInt() == 0)
                        null
                    else {
                        val size = parcel.readInt()
                        val list = ArrayList<SportModel>(size)
                        for (idx in 0 until size) {
                            list.add(SportModel.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                run {
                    if (parcel.readInt() == 0)
                        null
                    else {
                        val size = parcel.readInt()
                        val list = ArrayList<TicketInfoModel>(size)
                        for (idx in 0 until size) {
                            list.add(TicketInfoModel.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ProductModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderProductId)
        parcel.writeInt(allowNumberTicketLent)
        parcel.writeInt(maxSpectatorSet)
        parcel.writeInt(zndNumberTicketListingAndSold)
        parcel.writeInt(if (isSeasonTicket) 1 else 0)
        parcel.writeInt(if (is2ndMarket) 1 else 0)
        parcel.writeInt(if (showTypeIsTicketing) 1 else 0)
        // For example, two sports write 1, 2 and then both records, null writes only 0, and an
        // empty list writes 1, 0 and is read back as an empty list rather than null.
        if (sports == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sports.size)
            for (current in sports) {
                current.writeToParcel(parcel, flags)
            }
        }
        // This uses the same marker, size and elements layout as sports and must come after it,
        // because the reader reads sports first.
        if (ticketInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ticketInfos.size)
            for (current in ticketInfos) {
                current.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
