/*
 * Holds group-relation flags parsed from JSON by Gson and passes them between Android components
 * as a Parcelable. The properties are var, so callers can change them after parsing. The layout
 * written by writeToParcel must match createFromParcel field for field.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RelationGroupInformationsModel(
    @field:SerializedName("GroupId")
    var groupId: Long?,
    @field:SerializedName("IsEligibleToGroupRelation")
    var isEligibleToGroupRelation: Boolean,
    @field:SerializedName("RelationStatusId")
    var relationStatusId: Int,
    @field:SerializedName("IsGroupOwner")
    var isGroupOwner: Boolean

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelationGroupInformationsModel> = Creator()
    }

    class Creator : Parcelable.Creator<RelationGroupInformationsModel> {
        override fun createFromParcel(parcel: Parcel): RelationGroupInformationsModel {
            return RelationGroupInformationsModel(
                groupId = if (parcel.readInt() == 0) null else parcel.readLong(),
                isEligibleToGroupRelation = parcel.readInt() != 0,
                relationStatusId = parcel.readInt(),
                isGroupOwner = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RelationGroupInformationsModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, groupId 42 writes 1 then 42L, while null writes only 0. The !! is required
        // because a var property cannot be smart-cast after the null check.
        if (groupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(groupId!!)
        }
        parcel.writeInt(if (isEligibleToGroupRelation) 1 else 0)
        parcel.writeInt(relationStatusId)
        parcel.writeInt(if (isGroupOwner) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
