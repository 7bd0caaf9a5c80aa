/*
 * Holds a single picture url, filled by Gson from the JSON key "url" and written to a Parcel as
 * one string.
 */
package fr.nordetec.dtticketing.core.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetUserPictureDataModel(
    @field:SerializedName("url")
    val url: String) : Parcelable {
    /**
     * The non-null assertion throws if the Parcel holds a null where the url should be, while
     * writeToParcel always writes a non-null url.
     */
    @SuppressLint("ParcelCreator")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetUserPictureDataModel> {
        override fun createFromParcel(parcel: Parcel): GetUserPictureDataModel {
            return GetUserPictureDataModel(parcel)
        }

        override fun newArray(size: Int): Array<GetUserPictureDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
