/*
 * Holds a customer record that Gson fills from JSON through the capitalised keys in the
 * annotations, and lets it pass through a Parcel. The banking information is written inline first,
 * followed by the id and three strings, and the creator reads them back in that same order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomerModel(
    @SerializedName("BankingInformation")
    val bankingInformation: BankingInformationModel,
    @SerializedName("CustomerId")
    val customerId: Long,
    @SerializedName("Civility")
    val civility: String,
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("LastName")
    val lastName: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CustomerModel> {
        override fun createFromParcel(p: Parcel): CustomerModel {
            // A null string in the parcel makes one of the non-null assertions below throw a
            // NullPointerException instead of building the object.
            return CustomerModel(
                BankingInformationModel.CREATOR.createFromParcel(p),
                p.readLong(),
                p.readString()!!,
                p.readString()!!,
                p.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CustomerModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Joins first and last name with one space and leaves civility out; an empty first name gives
     * a leading space.
     */
    fun name() = "$firstName $lastName"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        bankingInformation.writeToParcel(p, flags)
        p.writeLong(customerId)
        p.writeString(civility)
        p.writeString(firstName)
        p.writeString(lastName)
    }

}
