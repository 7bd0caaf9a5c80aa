/*
 * Carries eight string values as one immutable value and lets Android pass it through a Parcel.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back in exactly
 * that order, so both lists must change together.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * ResourcesModel
 */
data class ResourcesModel(
    val authentication: String,
    val secondaryMarket: String,
    val customer: String,
    val payment: String,
    val session: String,
    val ticket: String,
    val thirdParties: String,
    val subscription: String,
) : Parcelable {

    /**
     * Field order here is the wire format. Swapping two lines would silently exchange values on
     * read, because every slot is an untyped string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authentication)
        parcel.writeString(secondaryMarket)
        parcel.writeString(customer)
        parcel.writeString(payment)
        parcel.writeString(session)
        parcel.writeString(ticket)
        parcel.writeString(thirdParties)
        parcel.writeString(subscription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourcesModel> {
        override fun createFromParcel(parcel: Parcel): ResourcesModel {
            // Each readString is forced non-null, so a parcel with a null at any of the eight
            // slots throws here instead of building a model.
            return ResourcesModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResourcesModel?> {
            return arrayOfNulls(size)
        }
    }

}
