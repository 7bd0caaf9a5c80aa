/*
 * Wraps the picture data found under the JSON key "data" and parcels it by delegating to
 * GetUserPictureDataModel.
 */
package fr.nordetec.dtticketing.core.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetUserPictureModel(
    @field:SerializedName("data")
    val data: GetUserPictureDataModel) : Parcelable {
    /**
     * Reads the nested url straight from this Parcel with no marker, which matches writeToParcel
     * handing the same Parcel to the inner object, so the two sides must stay symmetric.
     */
    @SuppressLint("ParcelCreator")
    constructor(parcel: Parcel) : this(
        GetUserPictureDataModel.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetUserPictureModel> {
        override fun createFromParcel(parcel: Parcel): GetUserPictureModel {
            return GetUserPictureModel(parcel)
        }

        override fun newArray(size: Int): Array<GetUserPictureModel?> {
            return arrayOfNulls(size)
        }
    }
}
