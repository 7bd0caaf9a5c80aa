/*
 * Holds one session's id, name, date and two activity flags as parsed by Gson, keeping the date as
 * its raw string. getSessionDate turns that string into a Long through DateParser on first use and
 * caches the result. Parcelling writes the raw string rather than the parsed value, and Creator
 * reads fields back in the same order.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.preferences.DateParser

data class SessionInfoModel (
    @SerializedName("Id") val sessionId: Long,
    @SerializedName("Name") val sessionName: String,
    @SerializedName("Date") private val sessionDate: String,
    @SerializedName("IsLoanActive") val sessionIsLoan: Boolean,
    @SerializedName("IsDonationActive") val sessionIsDonation: Boolean
) : Parcelable {
    /**
     * 0L stands for "not parsed yet". The cache is outside the constructor, so it is left out of
     * equals, copy and the parcel, and a recreated instance parses again.
     */
    private var mSessionDate = 0L
    fun getSessionDate(): Long {
        if (mSessionDate == 0L) {
            mSessionDate = DateParser.parse(sessionDate)
        }
        return mSessionDate
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(sessionId)
        out.writeString(sessionName)
        out.writeString(sessionDate)
        out.writeInt(if (sessionIsLoan) 1 else 0)
        out.writeInt(if (sessionIsDonation) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionInfoModel> = Creator()
    }

    class Creator : Parcelable.Creator<SessionInfoModel> {
        override fun createFromParcel(parcel: Parcel): SessionInfoModel {
            // The !! calls rely on writeToParcel having written the name and date from non-null
            // properties. Each boolean comes back as true for any nonzero int.
            return SessionInfoModel(parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SessionInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
