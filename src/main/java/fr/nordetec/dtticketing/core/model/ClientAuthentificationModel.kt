/*
 * Carries a client's accept flag and client id between Android components as a Parcelable.
 * writeToParcel writes the flag and then the id, and the Parcel constructor reads them back in
 * that same order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

data class ClientAuthentificationModel(val accept: Boolean, val clientId: Long) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (accept) 1 else 0)
        parcel.writeLong(clientId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientAuthentificationModel> {
        override fun createFromParcel(parcel: Parcel): ClientAuthentificationModel {
            return ClientAuthentificationModel(parcel)
        }

        override fun newArray(size: Int): Array<ClientAuthentificationModel?> {
            return arrayOfNulls(size)
        }
    }
}
