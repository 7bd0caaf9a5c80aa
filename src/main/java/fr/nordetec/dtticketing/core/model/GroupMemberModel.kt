/*
 * Describes one group member as Gson reads it from JSON, with helpers for display names and Parcel
 * support. Identity rests on the customer id alone, so sets, maps and list lookups treat entries
 * sharing an id as one member even when their other fields differ.
 */
package fr.nordetec.dtticketing.core.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GroupMemberModel(
    @field:SerializedName("CustomerId") val customerId: Long,
    @field:SerializedName("Email") val email: String,
    @field:SerializedName("FirstName") val firstName: String,
    @field:SerializedName("LastName") val lastName: String,
    @field:SerializedName("RelationStatusId") val relationStatusId: Int,
    @field:SerializedName("ResponseDate") val responseDate: String
) : Parcelable {

    /**
     * Replaces the generated data class equality, and hashCode below hashes the same id so the two
     * stay consistent.
     */
    override fun equals(other: Any?): Boolean = other is GroupMemberModel && other.customerId == this.customerId

    override fun hashCode(): Int = customerId.hashCode()

    fun fullName(): String {
        return "$firstName $lastName"
    }

    /**
     * Builds the first name plus the last name's initial, so Ann and Smith give "Ann S.".
     */
    fun shortName(): String {
        return "$firstName ${lastName.firstOrNull()}."
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them, and a null string throws on
     * its non-null assertion.
     */
    @SuppressLint("ParcelCreator")
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(customerId)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeInt(relationStatusId)
        parcel.writeString(responseDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupMemberModel> {
        /**
         * Codes for comparison with relationStatusId, reachable as
         * GroupMemberModel.RELATION_STATUS_PENDING and so on.
         */
        const val RELATION_STATUS_PENDING = 1
        const val RELATION_STATUS_ACCEPTED = 2
        const val RELATION_STATUS_REJECTED = 3

        override fun createFromParcel(parcel: Parcel): GroupMemberModel {
            return GroupMemberModel(parcel)
        }

        override fun newArray(size: Int): Array<GroupMemberModel?> {
            return arrayOfNulls(size)
        }
    }
}
