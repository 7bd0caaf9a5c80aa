/*
 * Carries an event id and a current-event flag, which Gson maps from JSON and which can pass
 * through a Parcel as a long followed by an int.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EventModel(
    @SerializedName("EventId")
    val eventId: Long,
    @SerializedName("IsCurrentEvent")
    val isCurrentEvent: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EventModel> {
        override fun createFromParcel(p: Parcel): EventModel {
            return EventModel(
                p.readLong(),
                p.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EventModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeLong(eventId)
        // The flag is stored as 1 or 0, and the creator treats any non-zero int as true.
        p.writeInt(if (isCurrentEvent) 1 else 0)
    }

}
