/*
 * Describes one subscription in an order: its counters, label, product id, ticket format and
 * optional seatings, parsed from JSON and passed as a Parcelable. The helper functions read the
 * counters under other names, and one of them sums listed and resold tickets. writeToParcel calls
 * the writeToParcel of the nested counters and format, then writes seatings behind a presence
 * flag. CREATOR reads the same sequence through the nested creators, so both sides must keep the
 * same order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionModel(
    @SerializedName("Counters")
    val counters: SubscriptionCountersModel,
    @SerializedName("Label") val label: String,
    @SerializedName("OrderProductId") val orderProductId: Long,
    @SerializedName("Format") val format: TicketFormatModel,
    @SerializedName("Seatings") val seatings: List<SeatingModel>?
) : Parcelable {

    // Custom Data, not serialized nor parcelled
    var mStatus: StatusModel? = null
    /**
     * Both are body properties, so data-class equals, hashCode and copy ignore them, and any
     * copied or unparceled instance starts with both set to null.
     */
    var mOrderId: Long? = null

    /**
     * Combines the two usage counters, e.g. 3 listed plus 2 resold returns 5; the matching
     * authorized total comes from zndMaxTicketListingAndSold.
     */
    fun zndNumberTicketListingAndSold() =
        (counters.numberOfTicketsListed + counters.numberOfTicketsResold)

    fun zndMaxTicketListingAndSold() = counters.authorizedNumberOfTicketsListedOrResold

    fun allowNumberTicketLent() = counters.remainingAuthorizedNumberOfLend

    fun maxSpectatorSet() = counters.authorizedNumberOfLend

    fun manyTickets() = counters.numberOfTickets

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            counters.writeToParcel(parcel, flags)
            writeString(label)

            writeLong(orderProductId)
            format.writeToParcel(parcel, flags)

            // Flag 0 marks a null list and 1 marks a present one, so the reader can tell null from
            // empty; an empty list writes 1 followed by a size of 0.
            if (seatings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(seatings.size)
                seatings.forEach { seating ->
                    seating.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SubscriptionModel> = object :
            Parcelable.Creator<SubscriptionModel> {
            override fun createFromParcel(parcel: Parcel): SubscriptionModel {
                return parcel.run {
                    SubscriptionModel(
                        SubscriptionCountersModel.CREATOR.createFromParcel(parcel),
                        readString()!!,
                        readLong(),
                        TicketFormatModel.CREATOR.createFromParcel(parcel),
                        when (readInt()) {
                            // Any nonzero flag is read as present, and then a size and that many
                            // seatings follow.
                            0 -> null
                            else -> {
                                val seatingsSize = readInt()
                                java.util.ArrayList<SeatingModel>(seatingsSize).apply {
                                    for (i in 0 until seatingsSize) {
                                        add(SeatingModel.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            }
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<SubscriptionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
