package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import j5.c_2

data class QuestionModel(
    @field:c_2("Code")
    val code: String,
    @field:c_2("Id")
    val id: Long,
    @field:c_2("Label")
    val label: String,
    @field:c_2("Content")
    val content: String,
    @field:c_2("Responses")
    val responses: List<ResponseModel>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionModel> = Creator()
    }

    class Creator : Parcelable.Creator<QuestionModel> {
        override fun createFromParcel(parcel: Parcel): QuestionModel {
            // A null string read here throws on !!, so code, label and content must always be
            // written non-null. The order mirrors writeToParcel.
            return QuestionModel(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                run {
                    // Unlike ProductModel, no presence flag comes before the size, because
                    // responses is never null.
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

    /**
     * Any change to this order needs the same change in createFromParcel.
     */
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
