/*
 * Pairs two manifestation type strings, one for top listing options and one for boosts.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingOptionMappingModel(
    val topListingOptionManifestationType: String,
    val boostOptionManifestationType: String
) : Parcelable
