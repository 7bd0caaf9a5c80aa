/*
 * Wraps a list of populations so that it can be passed as one Parcelable. writeToParcel writes the
 * list size and then every population, and the Parcel constructor reads that count back and
 * rebuilds each entry through PopulationModel.CREATOR.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable

data class ClientPopulationModel(val populations:List<PopulationModel>) :Parcelable{

    /**
     * The list has no null marker because it is non-null, so the first int is always the count. A
     * count of 0 yields an empty list.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<PopulationModel>().apply {
            repeat(parcel.readInt()){
                add(PopulationModel.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(populations.size)
        for (item in populations) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<ClientPopulationModel> {
        override fun createFromParcel(parcel: Parcel): ClientPopulationModel {
            return ClientPopulationModel(parcel)
        }

        override fun newArray(size: Int): Array<ClientPopulationModel?> {
            return arrayOfNulls(size)
        }
    }
}
