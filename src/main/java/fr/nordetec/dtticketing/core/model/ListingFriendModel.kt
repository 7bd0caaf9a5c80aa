/*
 * Describes a friend entry parsed from JSON, with text forms for search filtering and for display.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingFriendModel(
    @field:SerializedName("Id") var id: Long,
    @field:SerializedName("FirstName") val firstName: String?,
    @field:SerializedName("LastName") val lastName: String?,
    @field:SerializedName("PINRequired") val pinRequired: Boolean?,
) : Parcelable {

    /**
     * Null names render as the text null, so filtering can still match on the id.
     */
    fun getFilterableString(): String = "$firstName $lastName $id"

    override fun toString(): String = "$firstName $lastName - $id"
}
