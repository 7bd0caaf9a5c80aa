package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import app.preferences.DateParser
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ScheduleModel(
    @SerializedName("Id") val bankingLevyId : Long,
    @SerializedName("IsRegularized") private val isRegularized: Boolean,
    @SerializedName("IsRejected") private val isRejected: Boolean,
    @SerializedName("IsCashed") private val isCashed: Boolean,
    @SerializedName("DueDate") private val debitDateText : String,
    @SerializedName("RegularizationDate") private val regularizationDateText : String?,
    @SerializedName("Amount") val amount: BigDecimal
) : Parcelable, Comparable<ScheduleModel>{
    /**
     * A value of 0 means the date has not been parsed yet, so a date that parses to 0 is parsed
     * again on every read.
     */
    private var mDebitDate : Long = 0
    private var mRegularizationDate : Long = 0


    /**
     * Type des paiements
     */
    var paymentTypeLabel : String? = null

    /**
     * Retourne la date au format timestamp
     *
     * @return la date au format timestamp
     */
    val debitDate: Long
        get() {
            if (mDebitDate == 0L) {
                mDebitDate = DateParser.parse(
                    debitDateText
                )
            }

            return mDebitDate
        }

    /**
     * Retourne la date format timestamp
     *
     * @return la date au format timestamp
     */
    val regularizationDate: Long
        get() {
            // regularizationDateText is nullable and is passed to the parser as it is.
            if (mRegularizationDate == 0L) {
                mRegularizationDate = DateParser.parse(
                    regularizationDateText
                )
            }

            return mRegularizationDate
        }

    /**
     * Compare deux prélèvements selon leur date de prélèvement
     *
     * @param other
     * l'autre prélèvement
     * @return 0 si les dates de prélèvement sont identiques
     */
    override fun compareTo(other: ScheduleModel): Int {
        // Ordering uses only the parsed debit date, so two schedules that are not equal still
        // compare as 0 when their debit dates match.
        return debitDate.compareTo(other.debitDate)
    }

    /**
     * Only constructor properties take part here; paymentTypeLabel and the cached timestamps are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }

        if (other !is ScheduleModel) {
            return false
        }

        if(bankingLevyId != other.bankingLevyId) {
            return false
        }

        if (isRegularized != other.isRegularized) {
            return false
        }

        if(isRejected != other.isRejected) {
            return false
        }

        if(isCashed != other.isCashed) {
            return false
        }

        if(debitDateText != other.debitDateText) {
            return false
        }

        if(regularizationDateText != other.regularizationDateText) {
            return false
        }

        return amount == other.amount
    }

    /**
     * This uses the same fields as equals, with booleans counted as 1 or 0 and a null
     * regularization text as 0.
     */
    override fun hashCode(): Int {
        var result = bankingLevyId.hashCode()
        result = 31 * result + (if (isRegularized) 1 else 0)
        result = 31 * result + (if (isRejected) 1 else 0)
        result = 31 * result + (if (isCashed) 1 else 0)
        result = 31 * result + debitDateText.hashCode()
        result = 31 * result + (regularizationDateText?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        return result
    }

    /**
     * Permet de savoir si ce prélèvement est déjà payé
     *
     * @return vrai si ce prélèvement a déjà été payé
     */
    val isAlreadyPaid : Boolean
        get() {
            // A schedule counts as paid when it is cashed and either not rejected or rejected and
            // then regularized. For example, cashed, rejected and not regularized gives false.
            return (isCashed && !isRejected) || (isCashed && isRejected && isRegularized)
        }


    /**
     * Indique si le prélèvement a été régularisé
     *
     * @return Vrai si le prélèvement est régularisé
     */
    fun isRegularized() : Boolean {
        return isRegularized
    }

    /**
     * Indique si le prélèvement a été rejeté
     *
     * @return Vrai si le prélèvement est rejeté et non régularisé
     */
    fun isRejected() : Boolean {
        // Unlike the raw field, a rejected schedule that was later regularized returns false here.
        return isRejected && !isRegularized
    }

    /**
     * Indique si le prélèvement est impayé
     *
     * @return Vrai si le prélèvement est rejeté et non régularisé
     */
    fun isUnpaid() : Boolean {
        // This uses the same test as isRejected().
        return isRejected && !isRegularized
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel. paymentTypeLabel and the cached dates are not
     * written, so a restored copy has a null label and parses its dates again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(bankingLevyId)
        parcel.writeInt(if (isRegularized) 1 else 0)
        parcel.writeInt(if (isRejected) 1 else 0)
        parcel.writeInt(if (isCashed) 1 else 0)
        parcel.writeString(debitDateText)
        parcel.writeString(regularizationDateText)
        // BigDecimal is written as Serializable and cast back to BigDecimal on read.
        parcel.writeSerializable(amount)
    }

    override fun toString(): String {
        // This prints the raw date texts rather than parsed timestamps, and it leaves out
        // paymentTypeLabel.
        return "ScheduleModel(bankingLevyId=$bankingLevyId, isRegularized=$isRegularized, isRejected=$isRejected, isCashed=$isCashed, debitDate=$debitDateText, regularizationDate=$regularizationDateText, amount=$amount)"
    }


    companion object CREATOR : Parcelable.Creator<ScheduleModel> {
        override fun createFromParcel(parcel: Parcel): ScheduleModel {
            return ScheduleModel(
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as BigDecimal
            )
        }

        override fun newArray(size: Int): Array<ScheduleModel?> {
            return arrayOfNulls(size)
        }
    }
}
