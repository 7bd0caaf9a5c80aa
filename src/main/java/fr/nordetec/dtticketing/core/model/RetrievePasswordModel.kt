/*
 * Wraps a single boolean status so it can cross an Android Parcel.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

data class RetrievePasswordModel(val status: Boolean): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is encoded as int 1 or 0. createFromParcel reads any non-zero int back as true,
        // so the value round-trips unchanged.
        parcel.writeInt(if (status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RetrievePasswordModel> {
        override fun createFromParcel(parcel: Parcel): RetrievePasswordModel {
            return RetrievePasswordModel(
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RetrievePasswordModel?> {
            return arrayOfNulls(size)
        }
    }
}
