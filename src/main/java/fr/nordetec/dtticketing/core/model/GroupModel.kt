/*
 * Holds a group parsed from JSON and answers ownership and capacity questions. Ownership is
 * matched through invitingCustomerId, against the session client or a member's customerId.
 * Capacity counts only non-rejected members.
 */
package fr.nordetec.dtticketing.core.model

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.network.AppSession

@Parcelize
data class GroupModel(
    @field:SerializedName("Id") val id: Long,
    @field:SerializedName("InvitingCustomerId") val invitingCustomerId: Long,
    @field:SerializedName("MaxNumberOfMembers") var maxNumberOfMembers: Int,
    @field:SerializedName("Members") val members: ArrayList<GroupMemberModel>?
) : Parcelable {

    fun isOwner(context: Context): Boolean {
        return invitingCustomerId == AppSession.instance.getClientId(context)
    }

    fun owner(): GroupMemberModel? {
        // Null when the list is null or no member carries the inviting customer id.
        return members?.find { it.customerId == invitingCustomerId }
    }

    fun validMemberCount(): Int {
        // Rejected members are not counted; a null list counts as 0.
        return members?.filter { it.relationStatusId != GroupMemberModel.RELATION_STATUS_REJECTED }?.size ?: 0
    }

    fun memberCountExceedMax(): Boolean {
        // True once the count reaches the max, not only when it is above it: with max 4 and 4
        // counted members it already returns true.
        return validMemberCount() >= maxNumberOfMembers
    }
}
