/*
 * Groups the configuration's external links: terms detail sections, account and password-reset
 * URLs, a resale link list and FAQ URLs. Parceling writes each part in a fixed order. The resale
 * list is stored as a count followed by each link's contents, and the creator rebuilds it by
 * reading that count and then that many links before reading the FAQ detail.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class ExternalLinksModel(
    val cguDetail: CguDetailsModel,
    val cgvDetail: CgvDetailsModel,
    val customerAccountUrl: String,
    val forgottenPasswordUrl: String,
    @SerializedName("resell_links")
    val resellLinks: List<LinkModel>,
    val faqDetail: FaqDetailsModel
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ExternalLinksModel> {
        override fun createFromParcel(p: Parcel): ExternalLinksModel {
            val cguDetail = CguDetailsModel.CREATOR.createFromParcel(p)
            val cgvDetail = CgvDetailsModel.CREATOR.createFromParcel(p)
            val customerAccountUrl = p.readString()!!
            val forgottenPasswordUrl = p.readString()!!
            // The count tells how many link records follow; for example, 2 means two LinkModel
            // records are read before the FAQ detail begins.
            val resellLinksSize = p.readInt()
            val resellLinks: MutableList<LinkModel> = mutableListOf()
            for (i in 0 until resellLinksSize) {
                // parcelableCreator resolves LinkModel's creator, which must read exactly what
                // LinkModel's writeToParcel writes, or the FAQ detail after the list is misread.
                resellLinks.add(parcelableCreator<LinkModel>().createFromParcel(p))
            }
            val faqDetail = FaqDetailsModel.createFromParcel(p)
            return ExternalLinksModel(
                cguDetail,
                cgvDetail,
                customerAccountUrl,
                forgottenPasswordUrl,
                resellLinks,
                faqDetail
            )
        }

        override fun newArray(size: Int): Array<ExternalLinksModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        cguDetail.writeToParcel(p, flags)
        cgvDetail.writeToParcel(p, flags)
        p.writeString(customerAccountUrl)
        p.writeString(forgottenPasswordUrl)
        // The size goes first so the reader knows where the list ends; an empty list writes only
        // 0.
        p.writeInt(resellLinks.size)
        for (i in 0 until resellLinks.size) {
            resellLinks[i].writeToParcel(p, flags)
        }
        faqDetail.writeToParcel(p, flags)
    }

}
