/*
 * Describes an order with its id, event id, optional status and optional product list, mapped from
 * JSON by Gson and passed between Android components as a Parcelable. writeToParcel writes the two
 * longs, then a flagged status, then a flagged, size-prefixed product list.
 * Creator.createFromParcel reads the same sequence back. It relies on StatusModel and ProductModel
 * using the same layout for their own writes and reads.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderModel(

    @field:SerializedName("Id")
    val orderId: Long,

    @field:SerializedName("EveId")
    val eventId: Long,

    @field:SerializedName("Status")
    val orderStatus: StatusModel?,

    @field:SerializedName("Products")
    val products: List<ProductModel>?

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(orderId)
        parcel.writeLong(eventId)
        // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise
        if (orderStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The status is written inline right after its flag, so StatusModel.CREATOR must
            // consume exactly what StatusModel.writeToParcel produced.
            orderStatus.writeToParcel(parcel, flags)
        }
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count lets the reader know how many products follow; an empty list writes flag 1
            // and size 0 and comes back as an empty list, not null.
            parcel.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderModel> {

        override fun createFromParcel(parcel: Parcel): OrderModel {
            val orderId = parcel.readLong()
            val eventId = parcel.readLong()
            // Reading the flag here also moves the parcel position forward, so this must come
            // after the two longs, as in the write order.
            val orderStatus = if (parcel.readInt() == 0) null else StatusModel.CREATOR.createFromParcel(parcel)
            var products: ArrayList<ProductModel>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                products = ArrayList(size)
                for (i in 0 until size) {
                    products.add(ProductModel.CREATOR.createFromParcel(parcel))
                }
            }
            return OrderModel(orderId, eventId, orderStatus, products)
        }

        override fun newArray(size: Int): Array<OrderModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderModel> = Creator()
    }
}
