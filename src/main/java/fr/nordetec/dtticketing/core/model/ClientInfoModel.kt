/*
 * Holds a client's profile (identity, banking entries, blocking state, loyalty points, populations
 * and relation group) and flattens it into an Android Parcel. Each nullable field goes out as a
 * presence int, 0 for null or 1 for a value, and then the value. Each list goes out as its size
 * followed by every entry, written by that entry type's own writeToParcel. The Parcel constructor
 * has to read the fields in exactly the order writeToParcel writes them. Otherwise every later
 * read lands on the wrong bytes.
 */
package fr.nordetec.dtticketing.core.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.network.AppSession

data class ClientInfoModel(
    var id: Long,
    private val bankingInformation: ArrayList<BankingInformationModel>?,
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val isBlocked: Boolean?,
    val clientPin: String?,
    val loyaltyPoints: Int?,
    val statusCode: String?,
    val populations: ArrayList<PopulationModel>?,
    val relationGroupInformations: RelationGroupInformationsModel?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else arrayListOf<BankingInformationModel>().apply {
            repeat(parcel.readInt()) {
                add(BankingInformationModel.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else arrayListOf<PopulationModel>().apply {
            repeat(parcel.readInt()) {
                add(PopulationModel.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else RelationGroupInformationsModel.CREATOR.createFromParcel(
            parcel
        )
    ) {
    }

    /**
     * The first active entry, or null when the list is null or holds no active entry.
     */
    fun getBankingInformation() = bankingInformation?.firstOrNull { it.isActive }

    /**
     * A null isBlocked counts as not blocked. A blocked client also needs a statusCode equal to
     * the session's customer payment code.
     */
    fun isBlockedForPayment(context: Context) =
        isBlocked == true && this.statusCode == AppSession.instance.getCustomerPaymentCode(context)

    /**
     * The title, first name and last name go into a string template; for example "Mr", "Jean",
     * "Dupont" give "Mr. Jean Dupont", and a null part shows as the text null.
     */
    fun fullName() = "${title}. $firstName $lastName"


    /**
     * The id comes first with no presence flag because it is non-null. Every write that follows
     * must stay in step with the constructor's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // An empty list still writes 1 and then a count of 0, so it reads back as an empty list
        // rather than null.
        if (bankingInformation == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(bankingInformation.size)
            for (item in bankingInformation) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(title)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        if (isBlocked == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBlocked) 1 else 0)
        }
        parcel.writeString(clientPin)
        if (loyaltyPoints == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(loyaltyPoints)
        }
        parcel.writeString(statusCode)
        if (populations == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(populations.size)
            for (item in populations) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Only a non-null group is written after its flag. A null group contributes just the
        // single 0.
        if (relationGroupInformations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            relationGroupInformations.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientInfoModel> {
        override fun createFromParcel(parcel: Parcel): ClientInfoModel {
            return ClientInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<ClientInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
