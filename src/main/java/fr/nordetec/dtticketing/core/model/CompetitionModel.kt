/*
 * Describes a competition by id, label and an optional list of sessions, and doubles as a Gson
 * target through the SerializedName keys "Id", "Label" and "Sessions". For Parcel transport it
 * writes the id, then the label, then a presence int for the sessions followed by their count and
 * entries. The Parcel constructor reads them back in that same order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CompetitionModel(
    @SerializedName("Id") val id: Long,
    @SerializedName("Label") val label: String,
    @SerializedName("Sessions") val sessions:List<SessionModel>?

):Parcelable{

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt()==0) null else arrayListOf<SessionModel>().apply {
            repeat(parcel.readInt()){
                add(SessionModel.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(label)
        // Null and empty stay distinct in the parcel: null writes just 0, while an empty list
        // writes 1 and then 0.
        if (sessions==null)
            parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(sessions.size)
            for (item in sessions) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<CompetitionModel> {
        override fun createFromParcel(parcel: Parcel): CompetitionModel {
            return CompetitionModel(parcel)
        }

        override fun newArray(size: Int): Array<CompetitionModel?> {
            return arrayOfNulls(size)
        }
    }

}
