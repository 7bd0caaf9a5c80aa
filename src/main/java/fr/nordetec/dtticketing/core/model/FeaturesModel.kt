/*
 * Carries nine on/off feature flags and lets Android pass them between components as a Parcel.
 * Each flag travels as one Int, 1 for true and 0 for false. The Parcel constructor reads them back
 * by position, so writeToParcel and that constructor must list the flags in the same order.
 */
package fr.nordetec.dtticketing.core.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class FeaturesModel(
    var isOnMaintenance: Boolean,
    val isGroupSubscriptionOpened: Boolean,
    val isListingPromotionActivated: Boolean,
    val isPaymentScheduleDisplayed: Boolean,
    val isSeasonTicketHolderPictureDisplayed: Boolean,
    val isSeasonTicketsRenewalOpened : Boolean,
    val isSeasonTicketsTerminationOpened : Boolean,
    val isAllSeasonCalendarSyncDisplayed : Boolean,
    val isFixtureLiveViewEnabled : Boolean) : Parcelable {
    /**
     * Rebuilds the flags in parameter order, treating any nonzero Int as true, so a written 1
     * gives true and a written 0 gives false.
     */
    @SuppressLint("ParcelCreator")
    constructor(parcel: Parcel) : this(
        (parcel.readInt() != 0),
        (parcel.readInt() != 0),
        (parcel.readInt() != 0),
        (parcel.readInt() != 0),
        (parcel.readInt() != 0),
        (parcel.readInt() != 0),
        (parcel.readInt() != 0),
        (parcel.readInt() != 0),
        (parcel.readInt() != 0)
    )

    /**
     * Adding or moving a flag needs the same change in the Parcel constructor, or every later
     * value shifts into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isOnMaintenance) 1 else 0)
        parcel.writeInt(if (isGroupSubscriptionOpened) 1 else 0)
        parcel.writeInt(if (isListingPromotionActivated) 1 else 0)
        parcel.writeInt(if (isPaymentScheduleDisplayed) 1 else 0)
        parcel.writeInt(if (isSeasonTicketHolderPictureDisplayed) 1 else 0)
        parcel.writeInt(if (isSeasonTicketsRenewalOpened) 1 else 0)
        parcel.writeInt(if (isSeasonTicketsTerminationOpened) 1 else 0)
        parcel.writeInt(if (isAllSeasonCalendarSyncDisplayed) 1 else 0)
        parcel.writeInt(if (isFixtureLiveViewEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeaturesModel> {
        override fun createFromParcel(parcel: Parcel): FeaturesModel {
            return FeaturesModel(parcel)
        }

        override fun newArray(size: Int): Array<FeaturesModel?> {
            return arrayOfNulls(size)
        }
    }
}
