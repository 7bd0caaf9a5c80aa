/*
 * Carries one payment: id, type id, amount, type label and an optional schedule list, mapped from
 * JSON by Gson and passed on as a Parcelable. writeToParcel writes the scalar fields and then the
 * schedule behind a presence flag and a count, and Creator.createFromParcel reads them back in the
 * same order. Each schedule entry is written and read by ScheduleModel.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentModel(

    @field:SerializedName("Id")
    val paymentId: Long,

    @field:SerializedName("TypeId")
    val paymentTypeId: Int,

    @field:SerializedName("Amount")
    val amount: Float,

    @field:SerializedName("TypeLabel")
    val paymentTypeLabel: String,

    @field:SerializedName("Schedule")
    val schedule: List<ScheduleModel>?

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(paymentId)
        parcel.writeInt(paymentTypeId)
        parcel.writeFloat(amount)
        parcel.writeString(paymentTypeLabel)
        // The schedule is preceded by a presence flag: 0 for null, 1 otherwise
        if (schedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // With two schedule entries, the stream holds 1, then 2, then each entry's own fields
            // back to back.
            parcel.writeInt(schedule.size)
            for (item in schedule) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PaymentModel> {
        override fun createFromParcel(parcel: Parcel): PaymentModel {
            val paymentId = parcel.readLong()
            val paymentTypeId = parcel.readInt()
            val amount = parcel.readFloat()
            // The label is non-null, so the writer always stores a string here; a null at this
            // position would throw a NullPointerException through the !! operator.
            val paymentTypeLabel = parcel.readString()!!
            val schedule: ArrayList<ScheduleModel>?
            if (parcel.readInt() == 0) {
                schedule = null
            } else {
                val size = parcel.readInt()
                // Each stored entry is read in turn, so the rebuilt list keeps the original order
                // and size.
                schedule = ArrayList(size)
                for (i in 0 until size) {
                    schedule.add(ScheduleModel.CREATOR.createFromParcel(parcel))
                }
            }
            return PaymentModel(paymentId, paymentTypeId, amount, paymentTypeLabel, schedule)
        }

        override fun newArray(size: Int): Array<PaymentModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentModel> = Creator()
    }
}
