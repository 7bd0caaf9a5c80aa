/*
 * Holds seven integer counters for a subscription, filled by Gson from the JSON keys in
 * SerializedName and passed between Android components as a Parcelable. writeToParcel writes the
 * seven ints in declaration order, and CREATOR reads them back by position in that same order.
 * Both lists must stay aligned: every field is an Int, so a reordering raises no error and just
 * swaps values silently.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionCountersModel(
    @SerializedName("RemainingAuthorizedNumberOfLend")
    val remainingAuthorizedNumberOfLend: Int,
    @SerializedName("AuthorizedNumberOfLend")
    val authorizedNumberOfLend: Int,
    @SerializedName("NumberOfTickets") val numberOfTickets: Int,
    @SerializedName("NumberOfLend") val numberOfLend: Int,
    @SerializedName("NumberOfTicketsListed") val numberOfTicketsListed: Int,
    @SerializedName("NumberOfTicketsResold") val numberOfTicketsResold: Int,
    @SerializedName("AuthorizedNumberOfTicketsListedOrResold")
    val authorizedNumberOfTicketsListedOrResold: Int
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SubscriptionCountersModel> = object :
            Parcelable.Creator<SubscriptionCountersModel> {
            override fun createFromParcel(parcel: Parcel): SubscriptionCountersModel {
                // Arguments are positional, so each readInt fills the field written at the same
                // position in writeToParcel; the first read becomes
                // remainingAuthorizedNumberOfLend and the last becomes
                // authorizedNumberOfTicketsListedOrResold.
                return SubscriptionCountersModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SubscriptionCountersModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // The returned bitmask is 0 because only plain ints are written and no file descriptors
        // are carried.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(remainingAuthorizedNumberOfLend)
            writeInt(authorizedNumberOfLend)
            writeInt(numberOfTickets)
            writeInt(numberOfLend)
            writeInt(numberOfTicketsListed)
            writeInt(numberOfTicketsResold)
            writeInt(authorizedNumberOfTicketsListedOrResold)
        }
    }
}
