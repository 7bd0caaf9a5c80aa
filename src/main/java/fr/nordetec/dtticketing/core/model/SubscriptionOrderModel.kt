/*
 * Represents an order with its amounts, status, optional payments, subscriptions and order id,
 * parsed from JSON and passed as a Parcelable. The parcel layout is two floats, the status block,
 * a payments flag and list, a subscription count and entries, and then the order id. Every nested
 * creator reads straight from the shared parcel, so CREATOR must consume the fields in exactly
 * this order. Each subscription is written in full with its counters, format and seatings, but its
 * mStatus and mOrderId are not carried across.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionOrderModel(
    @SerializedName("Amount")
    val amount: Float,
    @SerializedName("CashedAmount")
    val cashedAmount: Float,
    @SerializedName("Status") val status: StatusModel,
    @SerializedName("Payments") val payments: List<PaymentModel>?,
    @SerializedName("Subscriptions") val subscriptions: List<SubscriptionModel>,
    @SerializedName("OrderId") val orderId: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionOrderModel> = object :
            Parcelable.Creator<SubscriptionOrderModel> {
            override fun createFromParcel(parcel: Parcel): SubscriptionOrderModel {
                return parcel.run {
                    SubscriptionOrderModel(
                        readFloat(),
                        readFloat(),
                        StatusModel.CREATOR.createFromParcel(parcel),
                        when (readInt()) {
                            0 -> null
                            else -> {
                                val paymentsSize = readInt()
                                java.util.ArrayList<PaymentModel>(paymentsSize).apply {
                                    for (j in 0 until paymentsSize) {
                                        add(PaymentModel.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            }
                        },
                        readInt().let { subscriptionsSize ->
                            java.util.ArrayList<SubscriptionModel>(subscriptionsSize).apply {
                                for (i in 0 until subscriptionsSize) {
                                    add(
                                        SubscriptionModel.CREATOR.createFromParcel(parcel)
                                    )
                                }
                            }
                        },
                        readLong()
                    )
                }
            }

            override fun newArray(size: Int): Array<SubscriptionOrderModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeFloat(amount)
            writeFloat(cashedAmount)
            status.writeToParcel(parcel, flags)

            if (payments == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(payments.size)
                payments.forEach { payment ->
                    payment.writeToParcel(parcel, flags)
                }
            }

            // Two subscriptions, for example, write 2 and then two complete subscription blocks,
            // each with its own nested seatings.
            writeInt(subscriptions.size)
            subscriptions.forEach { subscription ->
                subscription.writeToParcel(parcel, flags)
            }
            // orderId comes after the variable-length lists, so the reader must consume every
            // payment and subscription before it; a miscount in either list shifts this read.
            writeLong(orderId)
        }
    }

}
