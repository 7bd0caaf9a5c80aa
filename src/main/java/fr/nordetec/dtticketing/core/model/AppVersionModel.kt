/*
 * Pairs a version string with a limit date, both kept as plain strings. It lets them travel
 * between components as a Parcelable whose fields are written and read in the same order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

/*
 * Holds the current app version and its limit date
 */

data class AppVersionModel(
    val limitDate: String,
    val currentVersion: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(limitDate)
            writeString(currentVersion)
        }
    }

    class Creator : Parcelable.Creator<AppVersionModel> {
        /**
         * Both reads use !!, so a parcel holding a null string at either position fails here with
         * a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): AppVersionModel =
            AppVersionModel(
                limitDate = parcel.readString()!!,
                currentVersion = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<AppVersionModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionModel> = Creator()
    }
}
