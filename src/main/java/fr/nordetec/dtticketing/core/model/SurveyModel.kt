/*
 * Represents a survey with a code, a numeric id, a label and its questions, parsed from JSON and
 * passed as a Parcelable. writeToParcel writes these in order, with the questions prefixed by
 * their count. createFromParcel reads them into locals in the same order and then builds the
 * model.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SurveyModel(
    @SerializedName("Code") val code: String,
    @SerializedName("Id") val id: Float,
    @SerializedName("Label") val label: String,
    @SerializedName("Questions") val questions: List<QuestionModel>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeFloat(id)
        parcel.writeString(label)
        parcel.writeInt(questions.size)
        questions.forEach { question ->
            question.writeToParcel(parcel, flags)
        }
    }

    /**
     * Naming the companion object CREATOR makes the companion itself the static creator that
     * Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<SurveyModel> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            val code = readString()!!
            val id = readFloat()
            val label = readString()!!
            val questionSize = readInt()
            val questions = ArrayList<QuestionModel>(questionSize).apply {
                for (i in 0 until questionSize) {
                    // this@run points to the parcel, because a bare this inside apply would be the
                    // ArrayList being filled.
                    add(QuestionModel.CREATOR.createFromParcel(this@run))
                }
            }
            SurveyModel(code, id, label, questions)
        }

        override fun newArray(size: Int) = arrayOfNulls<SurveyModel>(size)
    }
}
