/*
 * Holds a seating category's id and label, read from JSON by Gson and passed between components as
 * a Parcel.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ZndListingSeatingCategoryModel(
    @field:SerializedName("Id") val id: Long?,
    @field:SerializedName("Label") val categoryLabel: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // A Parcel long cannot be null, so a 0 or 1 flag comes first and the long is written
            // only when the id exists; the constructor reads the flag the same way.
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeLong(id)
            }
            writeString(categoryLabel)
        }
    }

    companion object CREATOR : Parcelable.Creator<ZndListingSeatingCategoryModel> {
        override fun createFromParcel(parcel: Parcel): ZndListingSeatingCategoryModel =
            ZndListingSeatingCategoryModel(parcel)

        override fun newArray(size: Int): Array<ZndListingSeatingCategoryModel?> = arrayOfNulls(size)
    }
}
