/*
 * Describes a team with an optional id, name and logo URL, filled by Gson from the annotated JSON
 * keys, and makes it Parcelable. A Parcel has no nullable long slot, so writeToParcel writes an
 * int flag before the id. The Creator reads that flag first to decide whether a long follows.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TeamModel(
    @SerializedName("Id")
    val teamId: Long?,
    @SerializedName("Label")
    val teamName: String?,
    @SerializedName("LogoUrlPNG")
    val logoUrl: String?,
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag before the nullable id
        val teamId = this.teamId
        if (teamId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(teamId)
        }
        parcel.writeString(teamName)
        parcel.writeString(logoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TeamModel> {
        override fun createFromParcel(parcel: Parcel): TeamModel {
            // Flag 0 means the id was null and no long follows; for example, id 7 is stored as 1
            // then 7, and a null id as a lone 0.
            return TeamModel(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TeamModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamModel> = Creator()
    }
}
