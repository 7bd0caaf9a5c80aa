/*
 * Holds a question and its responses, parsed from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel writes code, id, label and content, then the response
 * count and each response. createFromParcel reads them back in that same order, so both must
 * change together.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuestionModel(
    @field:SerializedName("Code")
    val code: String,
    @field:SerializedName("Id")
    val id: Long,
    @field:SerializedName("Label")
    val label: String,
    @field:SerializedName("Content")
    val content: String,
    @field:SerializedName("Responses")
    val responses: List<ResponseModel>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionModel> = Creator()
    }

    class Creator : Parcelable.Creator<QuestionModel> {
        override fun createFromParcel(parcel: Parcel): QuestionModel {
            // The !! relies on the writer: the three strings are non-null properties, so the
            // parcel never holds null for them.
            return QuestionModel(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                run {
                    // Unlike nullable lists, responses has no null marker, so the count comes
                    // first, for example 3 followed by three ResponseModel records.
                    val size = parcel.readInt()
                    val list = ArrayList<ResponseModel>(size)
                    for (idx in 0 until size) {
                        list.add(ResponseModel.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<QuestionModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeLong(id)
        parcel.writeString(label)
        parcel.writeString(content)
        parcel.writeInt(responses.size)
        for (current in responses) {
            current.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
