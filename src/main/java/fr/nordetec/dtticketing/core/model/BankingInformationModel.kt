/*
 * Maps a bank account record whose JSON keys are set by the Gson @SerializedName annotations. It
 * is made Parcelable by writing its five fields in declaration order. Creator reads them back in
 * exactly that order, so adding or moving a field means changing both methods together.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/*
 * Bank account details
 */

data class BankingInformationModel(
    @SerializedName("Id") val id: Long,
    @SerializedName("BIC") val bic: String,
    @SerializedName("IBAN") val iban: String,
    @SerializedName("IsActive") val isActive: Boolean,
    @SerializedName("BankName") val bankName: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(bic)
            writeString(iban)
            // The flag is written as an Int, 1 for true and 0 for false; the read side treats any
            // non-zero value as true.
            writeInt(if (isActive) 1 else 0)
            writeString(bankName)
        }
    }

    class Creator : Parcelable.Creator<BankingInformationModel> {
        override fun createFromParcel(parcel: Parcel) : BankingInformationModel =
            BankingInformationModel(
                id = parcel.readLong(),
                bic = parcel.readString()!!,
                iban = parcel.readString()!!,
                isActive = parcel.readInt() != 0,
                bankName = parcel.readString()!!,
            )

        override fun newArray(size: Int) : Array<BankingInformationModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankingInformationModel> = Creator()
    }
}
