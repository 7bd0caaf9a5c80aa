/*
 * Carries one survey answer (a code, a numeric id and a label), filled by Gson from the annotated
 * JSON keys, and packs it into an Android Parcel. The Creator rebuilds it by reading the fields in
 * exactly the order writeToParcel wrote them.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SurveyResponsesModel(
    @SerializedName("Code")
    val code: String,
    @SerializedName("Id")
    val id: Float,
    @SerializedName("Label")
    val label: String
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeFloat(id)
        out.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SurveyResponsesModel> {
        override fun createFromParcel(parcel: Parcel): SurveyResponsesModel {
            // Order mirrors writeToParcel: string, float, string.
            return SurveyResponsesModel(parcel.readString()!!, parcel.readFloat(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SurveyResponsesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyResponsesModel> = Creator()
    }
}
