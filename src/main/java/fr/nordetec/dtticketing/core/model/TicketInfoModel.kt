/*
 * Holds one ticket as returned by the server, parsed by Gson through the SerializedName keys,
 * along with local flags and counters that callers fill in afterwards through populateWithProduct
 * and the setters. The query methods turn the raw server flags and the nested resale-market info
 * into yes/no answers about what the ticket is and what can be done with it. The ticket is also
 * passed around as a Parcelable: writeToParcel and Creator.createFromParcel must keep the same
 * field order and the same presence markers, or values are read into the wrong fields.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import app.preferences.DateParser
import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, every constructor property is part of equals and hashCode. That
 * includes the mutable flags and the mStartDematDate cache, so those results can change after a
 * setter, after populateWithProduct, or after the first getStartDematDate call.
 */
data class TicketInfoModel(
    @field:SerializedName("TicketId") var ticketId: Long?,
    @field:SerializedName("CategoryId") val categoryId: Long?,
    @field:SerializedName("StartDematDate") private val startDematDate: String?,
    @field:SerializedName("Status") private val ticketStatus: StatusModel?,
    @field:SerializedName("BarCode") val barCode: String?,
    @field:SerializedName("IsDownloadable") val ticketIsDownloadable: Boolean,
    @field:SerializedName("StartDownloadDate") private val startDownloadDate: String,
    @field:SerializedName("IsSpectatorAmendable") val ticketIsSpectatorAmendable: Boolean,
    @field:SerializedName("EndSetSpectatorDate") private val endSetSpectatorDate: String,
    @field:SerializedName("IsLent") private val ticketIsLent: Boolean,
    @field:SerializedName("IsDonationActivate") val ticketIsDonationActivate: Boolean,
    @field:SerializedName("IsLendable") val ticketIsLendable: Boolean,
    @field:SerializedName("IsDematAble") val ticketIsDematAble: Boolean,
    @field:SerializedName("IsDemat") val ticketIsDemat: Boolean,
    @field:SerializedName("ZndMarketInfo") val zndMarketInfo: ZndMarketInfoModel,
    @field:SerializedName("Format") val format: TicketFormatModel?,
    @field:SerializedName("Session") val session: SessionInfoModel,
    @field:SerializedName("Spectator") val spectator: SpectatorModel,
    @field:SerializedName("Seating") val seatings: SeatingModel,
    private var mStartDematDate: Long = 0,
    var orderProductId: Long? = null,
    var orderId: Long? = null,
    private var isSeasonTicket: Boolean = false,
    private var is2ndMarket: Boolean = false,
    private var isListingOwner: Boolean = false,
    var zndNumberTicketListingAndSold: Int = 0,
    var allowNumberTicketLent: Int = 0,
    var maxSpectatorSet: Int = 0,
    private var isCancelable: Boolean = false,
    private var isEditable: Boolean = true,
    var hasError: Boolean = false,
    var bankingInfo: BankingInformationModel? = null
) : Parcelable {

    // Maps the server status id to a local status, so 3 gives GENERATED and 9 gives DONATED. Any
    // other id, and a missing status or statusId, falls back to EDITED. Only the DONATED result is
    // checked, in isDonated.
    private fun getTicketStatus(): TicketStatusType {
        val id = ticketStatus?.statusId
        return when (id) {
            3L -> TicketStatusType.GENERATED
            4L -> TicketStatusType.EDITED
            9L -> TicketStatusType.DONATED
            else -> TicketStatusType.EDITED
        }
    }

    // Parses the raw date text once and keeps the result in mStartDematDate. Zero marks "not
    // parsed yet", so if DateParser returns 0 the text is parsed again on every call.
    fun getStartDematDate(): Long {
        if (mStartDematDate == 0L) {
            mStartDematDate = DateParser.parse(startDematDate)
        }
        return mStartDematDate
    }

    // Both conditions must hold: a listing whose status is ON_SALE but which is inactive does not
    // count as on sale.
    fun isOnSale(): Boolean {
        return zndMarketInfo.getListingStatus() == ZndMarketInfoModel.ListingStatusType.ON_SALE &&
                zndMarketInfo.listingIsActive
    }

    // Copies the product's counters and its season and resale-market flags onto this ticket. The
    // listing-owner flag comes from the caller, not from the product. isCancelable, isEditable and
    // bankingInfo are not changed here.
    fun populateWithProduct(product: ProductModel, isListingOwner: Boolean) {
        zndNumberTicketListingAndSold = product.zndNumberTicketListingAndSold
        maxSpectatorSet = product.maxSpectatorSet
        allowNumberTicketLent = product.allowNumberTicketLent
        this.isSeasonTicket = product.isSeasonTicket
        this.is2ndMarket = product.is2ndMarket
        this.isListingOwner = isListingOwner
    }

    fun canDonate(): Boolean {
        return ticketIsDonationActivate
    }

    // True if the server marks the ticket as convertible to an e-ticket, or if it is already
    // converted. The second case goes through isBarCodeGenerated to the IsDemat flag.
    fun canGetETicket(): Boolean {
        return ticketIsDematAble || isBarCodeGenerated()
    }

    fun canLend(): Boolean {
        return ticketIsLendable
    }

    fun canResell(): Boolean {
        return zndMarketInfo.isResalable
    }

    override fun describeContents(): Int {
        return 0
    }

    fun is2ndMarket(): Boolean {
        return is2ndMarket
    }

    // Answered from the IsDemat flag alone; the barCode string is not checked.
    fun isBarCodeGenerated(): Boolean {
        return isDemat()
    }

    fun isBeingPurchased(): Boolean {
        return zndMarketInfo.getListingStatus() == ZndMarketInfoModel.ListingStatusType.BEING_PURCHASED
    }

    fun isCancelable(): Boolean {
        return isCancelable
    }

    fun isDemat(): Boolean {
        return ticketIsDemat
    }

    fun isDonated(): Boolean {
        return getTicketStatus() == TicketStatusType.DONATED
    }

    fun isEditable(): Boolean {
        return isEditable
    }

    fun isLent(): Boolean {
        return ticketIsLent
    }

    fun isListingOwner(): Boolean {
        return isListingOwner
    }

    // Requires all three flags. For example, a season ticket that the user owns but that came from
    // the resale market (is2ndMarket true) gives false.
    fun isMySeasonTicket(): Boolean {
        return isListingOwner && isSeasonTicket && !is2ndMarket
    }

    // A ticket with no Format gives false.
    fun isPrintAtHome(): Boolean {
        return format?.isPrintAtHome ?: false
    }

    // Unlike the other listing checks, this compares the raw listingStatus integer with 1 and does
    // not use the getListingStatus enum. It is true only for an inactive listing with that raw
    // status.
    fun isSaleSuspended(): Boolean {
        return !zndMarketInfo.listingIsActive
                && zndMarketInfo.listingStatus == 1
    }

    fun isSeasonTicket(): Boolean {
        return isSeasonTicket
    }

    fun isSold(): Boolean {
        return zndMarketInfo.getListingStatus() == ZndMarketInfoModel.ListingStatusType.SOLD
    }

    fun set2ndMarket(is2ndMarket: Boolean) {
        this.is2ndMarket = is2ndMarket
    }

    fun setCancelable(isCancelable: Boolean) {
        this.isCancelable = isCancelable
    }

    fun setEditable(isEditable: Boolean) {
        this.isEditable = isEditable
    }

    fun setListingOwner(isListingOwner: Boolean) {
        this.isListingOwner = isListingOwner
    }

    fun setSeasonTicket(isSeasonTicket: Boolean) {
        this.isSeasonTicket = isSeasonTicket
    }

    // Each nullable value is written after an int marker, 1 for present and 0 for absent, and
    // createFromParcel reads that marker first. Non-null nested models are written with no marker.
    // Adding, removing or reordering a line here needs the same change in createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (ticketId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(ticketId!!)
        }
        if (categoryId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(categoryId)
        }
        out.writeString(startDematDate)
        if (ticketStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ticketStatus.writeToParcel(out, flags)
        }
        out.writeString(barCode)
        out.writeInt(if (ticketIsDownloadable) 1 else 0)
        out.writeString(startDownloadDate)
        out.writeInt(if (ticketIsSpectatorAmendable) 1 else 0)
        out.writeString(endSetSpectatorDate)
        out.writeInt(if (ticketIsLent) 1 else 0)
        out.writeInt(if (ticketIsDonationActivate) 1 else 0)
        out.writeInt(if (ticketIsLendable) 1 else 0)
        out.writeInt(if (ticketIsDematAble) 1 else 0)
        out.writeInt(if (ticketIsDemat) 1 else 0)
        zndMarketInfo.writeToParcel(out, flags)
        if (format == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            format.writeToParcel(out, flags)
        }
        session.writeToParcel(out, flags)
        spectator.writeToParcel(out, flags)
        seatings.writeToParcel(out, flags)
        // Writes the cached parsed date, so a ticket read back from the parcel does not parse the
        // date again. The exception is a cached 0, which still means "not parsed".
        out.writeLong(mStartDematDate)
        if (orderProductId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(orderProductId!!)
        }
        if (orderId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(orderId!!)
        }
        out.writeInt(if (isSeasonTicket) 1 else 0)
        out.writeInt(if (is2ndMarket) 1 else 0)
        out.writeInt(if (isListingOwner) 1 else 0)
        out.writeInt(zndNumberTicketListingAndSold)
        out.writeInt(allowNumberTicketLent)
        out.writeInt(maxSpectatorSet)
        out.writeInt(if (isCancelable) 1 else 0)
        out.writeInt(if (isEditable) 1 else 0)
        out.writeInt(if (hasError) 1 else 0)
        if (bankingInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bankingInfo!!.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<TicketInfoModel> {

        /**
         * Reads the values in the exact order writeToParcel wrote them, passing them as positional
         * constructor arguments. The two `!!` reads rely on startDownloadDate and
         * endSetSpectatorDate having been written from non-null properties. The last argument
         * tests the marker with `!= 0` rather than `== 0`, but it means the same as the other null
         * checks.
         */
        override fun createFromParcel(parcel: Parcel): TicketInfoModel {
            return TicketInfoModel(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else StatusModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                ZndMarketInfoModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TicketFormatModel.CREATOR.createFromParcel(parcel),
                SessionInfoModel.CREATOR.createFromParcel(parcel),
                SpectatorModel.CREATOR.createFromParcel(parcel),
                SeatingModel.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) BankingInformationModel.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Gives a typed array filled with nulls, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<TicketInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketInfoModel> = Creator()
    }

    // Used only inside this class; callers see the result only through isDonated.
    private enum class TicketStatusType {
        GENERATED, EDITED, DONATED
    }
}
