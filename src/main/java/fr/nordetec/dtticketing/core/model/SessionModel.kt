/*
 * Holds one session that Gson fills from JSON keys such as "Id" and "StartTime", and turns its
 * date and "hours:minutes" strings into millisecond values. startTime and endTime each add a
 * parsed clock offset to the day value from DateParser and cache the result in a private field.
 * compareTo orders sessions by startTime. writeToParcel and CREATOR handle the fields in one
 * shared order, with a 0/1 int flag before each nullable id or team.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import app.preferences.DateParser
import com.google.gson.annotations.SerializedName

@Suppress("ParcelCreator")
data class SessionModel(
    @SerializedName("Id") val sessionId: Long?,
    @SerializedName("Label") val sessionLabel: String?,
    @SerializedName("ReceivingTeam") val receivingTeam: TeamModel?,
    @SerializedName("VisitingTeam") val visitingTeam: TeamModel?,
    @SerializedName("Date") var sessionDate: String?,
    @SerializedName("StartTime") var sessionTimeStart: String?,
    @SerializedName("EndTime") var sessionTimeEnd: String?,
    @SerializedName("IsAway") val isAwaySession: Boolean,
    @SerializedName("IsActive") val isActiveSession: Boolean,
    @SerializedName("FinalScheduleSet") val finalScheduleSet: Boolean,
    @SerializedName("EventId") val eventId: Long?,
    @SerializedName("VenueId") val venueId: Long?,
    var competitionLabel: String? = null

) : Comparable<SessionModel>, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<SessionModel> {
            // Reads must follow writeToParcel's order exactly; a flag of 0 means no value follows,
            // so null is used and nothing more is read for that field.
            override fun createFromParcel(input: Parcel) = SessionModel(
                if (input.readInt() != 0) input.readLong() else null,
                input.readString(),
                if (input.readInt() != 0) TeamModel.CREATOR.createFromParcel(input) else null,
                if (input.readInt() != 0) TeamModel.CREATOR.createFromParcel(input) else null,
                input.readString(),
                input.readString(),
                input.readString(),
                input.readInt() != 0,
                input.readInt() != 0,
                input.readInt() != 0,
                if (input.readInt() != 0) input.readLong() else null,
                if (input.readInt() != 0) input.readLong() else null,
                input.readString()
            )

            override fun newArray(size: Int): Array<SessionModel?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Zero marks a value as not yet computed, so a failed parse or a true zero result is retried
     * on every access; reassigning sessionDate or a time string after caching does not refresh
     * these fields.
     */
    private var mStartTime: Long = 0
    private var mEndTime: Long = 0
    private var mStartDate: Long = 0

    @Suppress("MemberVisibilityCanBePrivate")
    private val startDate: Long
        get() {
            if (mStartDate == 0.toLong()) {
                mStartDate = DateParser.parse(sessionDate)
            }

            return mStartDate
        }

    val endTime: Long
        get() {
            if (mEndTime == 0.toLong()) {
                sessionTimeEnd?.split(':')?.run {
                    try {
                        val (hours, minutes) = this
                        // For "18:30" this gives startDate + 30 * 60000 + 18 * 3600000, which is
                        // startDate + 66600000; parts after the second are ignored.
                        mEndTime = startDate + minutes.toInt() * 1000 * 60 + hours.toInt() * 1000 * 60 * 60
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            return mEndTime
        }

    val startTime: Long
        get() {
            if (mStartTime == 0.toLong()) {
                sessionTimeStart?.split(':')?.run {
                    try {
                        val (hours, minutes) = this
                        // Uses the same arithmetic as endTime, so "09:15" adds 33300000 to
                        // startDate.
                        mStartTime = startDate + minutes.toInt() * 1000 * 60 + hours.toInt() * 1000 * 60 * 60
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            return mStartTime
        }

    /**
     * A session whose start time could not be parsed compares using the value 0.
     */
    override fun compareTo(other: SessionModel): Int = startTime.compareTo(other.startTime)
    override fun describeContents() = 0
    /**
     * Writes a 1 flag before each non-null nullable value and a bare 0 for null, in the order that
     * CREATOR reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (sessionId == null) writeInt(0) else {
            writeInt(1)
            writeLong(sessionId)
        }
        writeString(sessionLabel)
        if (receivingTeam == null) writeInt(0) else {
            writeInt(1)
            receivingTeam.writeToParcel(dest, flags)
        }
        if (visitingTeam == null) writeInt(0) else {
            writeInt(1)
            visitingTeam.writeToParcel(dest, flags)
        }
        writeString(sessionDate)
        writeString(sessionTimeStart)
        writeString(sessionTimeEnd)
        writeInt(if (isAwaySession) 1 else 0)
        writeInt(if (isActiveSession) 1 else 0)
        writeInt(if (finalScheduleSet) 1 else 0)
        if (eventId == null) writeInt(0) else {
            writeInt(1)
            writeLong(eventId)
        }
        if (venueId == null) writeInt(0) else {
            writeInt(1)
            writeLong(venueId)
        }
        writeString(competitionLabel)
    }
}
