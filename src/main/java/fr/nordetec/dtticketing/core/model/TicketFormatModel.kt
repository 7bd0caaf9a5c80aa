/*
 * Holds an optional integer id and two optional Booleans, filled by Gson from the annotated JSON
 * keys, and makes them Parcelable. Because all three fields are nullable, writeToParcel writes an
 * int flag and then, only when the value is present, the value itself. The Creator consumes the
 * flags and values in the same sequence.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketFormatModel(
    @SerializedName("Id")
    var id: Int?,
    @SerializedName("IsCardPrinting")
    var isCardPrinting: Boolean?,
    @SerializedName("IsPrintAtHome")
    var isPrintAtHome: Boolean?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val isCardPrinting = this.isCardPrinting
        if (isCardPrinting == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Parcel has no nullable Boolean slot here, so true is stored as 1 and false as 0.
            parcel.writeInt(if (isCardPrinting) 1 else 0)
        }
        val isPrintAtHome = this.isPrintAtHome
        if (isPrintAtHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrintAtHome) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TicketFormatModel> {
        override fun createFromParcel(parcel: Parcel): TicketFormatModel {
            // Each field takes one or two ints. For example, id 3, true and null are written as
            // 1,3,1,1,0 and read back the same way. The third check tests the flag the other way
            // round but has the same meaning.
            return TicketFormatModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<TicketFormatModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketFormatModel> = Creator()
    }
}
