/*
 * Holds one seat's location details, filled by Gson from the JSON keys named in each
 * SerializedName, and lets the seat travel between Android components as a Parcelable.
 * writeToParcel writes the seven strings first, then the three nullable number and flag fields,
 * each behind a presence marker. Creator.createFromParcel reads the values back in exactly that
 * order, so any change to one method must be mirrored in the other.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.preferences.e_2

data class SeatingModel (
    @SerializedName("Venue") @e_2 val venue: String?,
    @SerializedName("Stand") @e_2 val stand: String?,
    @SerializedName("Level") @e_2 val level: String?,
    @SerializedName("Gate") @e_2 val gate: String?,
    @SerializedName("Stairs") @e_2 val stairs: String?,
    @SerializedName("Row") @e_2 val row: String?,
    @SerializedName("SeatNumber") @e_2 val seatNumber: String?,
    @SerializedName("SeatId") @e_2 val seatId: Long?,
    @SerializedName("ChainId") @e_2 val chainId: Long?,
    @SerializedName("IsRandom") @e_2 val isRandom: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(venue)
        out.writeString(stand)
        out.writeString(level)
        out.writeString(gate)
        out.writeString(stairs)
        out.writeString(row)
        out.writeString(seatNumber)
        // Parcel has no nullable long, so an int marker comes first: 0 means null and nothing
        // follows, 1 means a long follows; seatId 42 writes 1 then 42.
        if (seatId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(seatId)
        }
        if (chainId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(chainId)
        }
        if (isRandom == null) out.writeInt(0) else {
            out.writeInt(1)
            // The Boolean is stored as a second int after the marker, so isRandom false writes 1
            // then 0, while null writes only 0.
            out.writeInt(if (isRandom) 1 else 0)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SeatingModel> = Creator()
    }

    class Creator : Parcelable.Creator<SeatingModel> {
        override fun createFromParcel(parcel: Parcel): SeatingModel {
            // Each read consumes the next value in write order; reading the markers or fields out
            // of order would shift every later field.
            return SeatingModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SeatingModel?> {
            return arrayOfNulls(size)
        }
    }
}
