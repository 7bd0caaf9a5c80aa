/*
 * Holds app-wide settings and flattens them into an Android Parcel so they can pass between
 * components. writeToParcel emits each field in a fixed sequence, then hands off to the nested
 * blocked-customer and listing-option models, and ends with the segmentation list.
 * Creator.createFromParcel reads that exact sequence back, so the two methods must change
 * together.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SettingsModel(
        val contactMail: String,
        val forgottenPasswordUrl: String,
        val fixtureLiveDisplayDelay: Float,
        val defaultLoyaltyPointsTimeIntervalBeforeSession: Int,
        val defaultLoyaltyPointsToGainBySession: Int,
        val defaultETicketDematerializationTimeIntervalBeforeSession: Int,
        val nbListingTicketsMax: Int,
        val delayAfterStartOfGame: Int,
        val vendorFeePercent: Float,
        val currentEventId: Int,
        val nextEventId: Int,
        val imageCacheKey: String?,
        val cancellationSurveyCode: String,
        val blockedCustomers: BlockedCustomersModel,
        val listingOptionMapping: ListingOptionMappingModel,
        val eligibleCustomersSegmentations: List<Long>) : Parcelable {

    override fun describeContents() = 0

    /**
     * Field order is the wire format: reads are positional, so adding, removing or reordering a
     * write shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contactMail)
        out.writeString(forgottenPasswordUrl)
        out.writeFloat(fixtureLiveDisplayDelay)
        out.writeInt(defaultLoyaltyPointsTimeIntervalBeforeSession)
        out.writeInt(defaultLoyaltyPointsToGainBySession)
        out.writeInt(defaultETicketDematerializationTimeIntervalBeforeSession)
        out.writeInt(nbListingTicketsMax)
        out.writeInt(delayAfterStartOfGame)
        out.writeFloat(vendorFeePercent)
        out.writeInt(currentEventId)
        out.writeInt(nextEventId)
        out.writeString(imageCacheKey)
        out.writeString(cancellationSurveyCode)
        // The nested models write their fields inline here, and their creators consume them at the
        // same point when reading.
        blockedCustomers.writeToParcel(out, flags)
        listingOptionMapping.writeToParcel(out, flags)
        // A size prefix tells the reader how many longs follow; for example, the list [10, 20] is
        // written as 2, 10, 20.
        out.writeInt(eligibleCustomersSegmentations.size)
        eligibleCustomersSegmentations.forEach { out.writeLong(it) }
    }

    class Creator : Parcelable.Creator<SettingsModel> {
        /**
         * A string written as null reads back as null, so each !! here throws NullPointerException
         * in that case; imageCacheKey alone may be null.
         */
        override fun createFromParcel(parcel: Parcel) = SettingsModel(
                contactMail = parcel.readString()!!,
                forgottenPasswordUrl = parcel.readString()!!,
                fixtureLiveDisplayDelay = parcel.readFloat(),
                defaultLoyaltyPointsTimeIntervalBeforeSession = parcel.readInt(),
                defaultLoyaltyPointsToGainBySession = parcel.readInt(),
                defaultETicketDematerializationTimeIntervalBeforeSession = parcel.readInt(),
                nbListingTicketsMax = parcel.readInt(),
                delayAfterStartOfGame = parcel.readInt(),
                vendorFeePercent = parcel.readFloat(),
                currentEventId = parcel.readInt(),
                nextEventId = parcel.readInt(),
                imageCacheKey = parcel.readString(),
                cancellationSurveyCode = parcel.readString()!!,
                blockedCustomers = BlockedCustomersModel.CREATOR.createFromParcel(parcel),
                listingOptionMapping = parcelableCreator<ListingOptionMappingModel>().createFromParcel(parcel),
                eligibleCustomersSegmentations = parcel.let { list ->
                    val segmentations = mutableListOf<Long>()
                    (1..list.readInt()).forEach { segmentations.add(list.readLong()) }
                    // The range 1..count is empty when the count is 0, giving an empty list;
                    // toList returns a new read-only list.
                    segmentations.toList()
                }
        )

        override fun newArray(size: Int): Array<SettingsModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where the Android framework looks
         * for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsModel> = Creator()
    }
}
