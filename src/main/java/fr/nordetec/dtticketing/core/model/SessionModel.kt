package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import app.preferences.DateParser
import j5.c_2

@Suppress("ParcelCreator")
data class SessionModel(
    @c_2("Id") val sessionId: Long?,
    @c_2("Label") val sessionLabel: String?,
    @c_2("ReceivingTeam") val receivingTeam: TeamModel?,
    @c_2("VisitingTeam") val visitingTeam: TeamModel?,
    @c_2("Date") var sessionDate: String?,
    @c_2("StartTime") var sessionTimeStart: String?,
    @c_2("EndTime") var sessionTimeEnd: String?,
    @c_2("IsAway") val isAwaySession: Boolean,
    @c_2("IsActive") val isActiveSession: Boolean,
    @c_2("FinalScheduleSet") val finalScheduleSet: Boolean,
    @c_2("EventId") val eventId: Long?,
    @c_2("VenueId") val venueId: Long?,
    var competitionLabel: String? = null

) : Comparable<SessionModel>, Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<SessionModel> {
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
                sessionTimeEnd?.split(*charArrayOf())?.run {
                    val (hours, minutes) = this
                    try {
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
                sessionTimeStart?.split(*charArrayOf())?.run {
                    val (hours, minutes) = this
                    try {
                        mStartTime = startDate + minutes.toInt() * 1000 * 60 + hours.toInt() * 1000 * 60 * 60
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            return mStartTime
        }

    override fun compareTo(other: SessionModel): Int = startTime.compareTo(other.startTime)
    override fun describeContents() = 0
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
