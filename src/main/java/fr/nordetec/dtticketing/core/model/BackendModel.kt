/*
 * Bundles a base URL with a nested ResourcesModel and parcels them together. The URL is written
 * first and the resources straight after it in the same parcel.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

/*
 * Base URL and resources of the backend
 */

data class BackendModel(
    val baseUrl: String,
    val resources: ResourcesModel
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(baseUrl)
            // The resources are written inline with no null marker or type tag, so Creator can
            // only rebuild them through ResourcesModel.CREATOR reading from this same position.
            resources.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<BackendModel> {
        override fun createFromParcel(parcel: Parcel): BackendModel =
            BackendModel(
                baseUrl = parcel.readString()!!,
                resources = ResourcesModel.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<BackendModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackendModel> = Creator()
    }
}
