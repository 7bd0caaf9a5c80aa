package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import j5.c_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingFriendModel(
    @field:c_2("Id") var id: Long,
    @field:c_2("FirstName") val firstName: String?,
    @field:c_2("LastName") val lastName: String?,
    @field:c_2("PINRequired") val pinRequired: Boolean?,
) : Parcelable {

    /**
     * A null name becomes the text "null", e.g. "null Doe 42"; the id lets a number match.
     */
    fun getFilterableString(): String = "$firstName $lastName $id"

    override fun toString(): String = "$firstName $lastName - $id"
}
