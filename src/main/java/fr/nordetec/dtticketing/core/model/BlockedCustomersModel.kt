/*
 * Wraps a single non-null label describing a customer's payment default, parceled as one string.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

/*
 * Blocked customer with the label of its payment default
 */

data class BlockedCustomersModel(
    val customerPaymentDefaultLabel: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(customerPaymentDefaultLabel)
        }
    }

    class Creator : Parcelable.Creator<BlockedCustomersModel> {
        /**
         * The !! makes a null label fail on read with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): BlockedCustomersModel =
            BlockedCustomersModel(
                customerPaymentDefaultLabel = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<BlockedCustomersModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlockedCustomersModel> = Creator()
    }
}
