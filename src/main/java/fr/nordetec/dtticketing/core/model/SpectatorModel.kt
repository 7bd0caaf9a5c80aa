/*
 * Carries a spectator's contact details and a spectator count, with Gson field names for JSON. It
 * also supports manual Parcel transfer: writeToParcel and Creator.createFromParcel handle the five
 * fields in the same order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpectatorModel(
    @field:SerializedName("FirstName")
    var firstName: String?,
    @field:SerializedName("LastName")
    var lastName: String?,
    @field:SerializedName("Email")
    val email: String?,
    @field:SerializedName("Mobile")
    val mobile: String?,
    @field:SerializedName("NumberSpectatorSet")
    val numberSpectatorSet: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * All four strings are nullable and written with writeString, so nulls survive the round trip;
     * the reader depends on this exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(mobile)
        out.writeInt(numberSpectatorSet)
    }

    class Creator : Parcelable.Creator<SpectatorModel> {
        override fun createFromParcel(parcel: Parcel) = SpectatorModel(
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                email = parcel.readString(),
                mobile = parcel.readString(),
                numberSpectatorSet = parcel.readInt()
        )

        override fun newArray(size: Int): Array<SpectatorModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpectatorModel> = Creator()
    }
}
