// Stand-in for the Didomi consent SDK's vendors, purposes and the user's choices (io.didomi.sdk:
// Vendor, Purpose, g1_2, the vendor repository n2_2, also seen as VendorRepository,
// UserChoicesInfoProvider, and the vendor-detail model be), written from this app's calls, not
// taken from the real SDK.
package io.didomi.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.didomi.sdk.vendors.VendorLegalType

class Vendor(
    val id: String,
    val name: String,
    val isIABVendor: Boolean = false,
    val privacyPolicyUrl: String = "",
    val purposeIds: List<String> = emptyList(),
    val legIntPurposeIds: List<String> = emptyList(),
    val cookieMaxAgeSeconds: Long? = null,
    val usesNonCookieAccess: Boolean = false
) {
    var isDeviceStorageDisclosureComplete = false
}

class Purpose(val id: String, val translationKeyForName: String)

/** An additional data processing. */
class g1_2(val id: String, val name: String)

open class n2_2(
    private val vendors: Set<Vendor> = emptySet(),
    private val purposes: Set<Purpose> = emptySet(),
    private val additionalDataProcessing: Set<g1_2> = emptySet(),
    private val essentialPurposeIds: Set<String> = emptySet()
) {
    /** The vendors the app needs. */
    fun j(): Set<Vendor> = vendors

    fun q(id: String): Purpose? = purposes.firstOrNull { it.id == id }

    fun v(id: String): Purpose? = q(id)

    fun t(ids: Set<String>): Collection<Purpose> = purposes.filter { it.id in ids }

    /** The additional data processing a vendor needs. */
    fun s(vendor: Vendor): Set<g1_2> = additionalDataProcessing

    /** The vendor's purposes that are essential (no choice). */
    fun k(vendor: Vendor): Set<Purpose> =
        purposes.filter { it.id in essentialPurposeIds && it.id in vendor.purposeIds }.toSet()
}

class VendorRepository : n2_2()

/**
 * The user's choices for vendors: consent enabled (z) or disabled (l), legitimate interest enabled
 * (D) or disabled (t).
 */
class UserChoicesInfoProvider {
    private val consentEnabled = mutableSetOf<Vendor>()
    private val consentDisabled = mutableSetOf<Vendor>()
    private val legIntEnabled = mutableSetOf<Vendor>()
    private val legIntDisabled = mutableSetOf<Vendor>()

    fun z() = consentEnabled
    fun l() = consentDisabled
    fun D() = legIntEnabled
    fun t() = legIntDisabled

    fun n(vendor: Vendor) {
        consentDisabled.remove(vendor)
        consentEnabled.add(vendor)
    }

    fun f(vendor: Vendor) {
        consentEnabled.remove(vendor)
        consentDisabled.add(vendor)
    }

    fun v(vendor: Vendor) {
        consentEnabled.remove(vendor)
        consentDisabled.remove(vendor)
    }

    fun r(vendor: Vendor) {
        legIntDisabled.remove(vendor)
        legIntEnabled.add(vendor)
    }

    fun j(vendor: Vendor) {
        legIntEnabled.remove(vendor)
        legIntDisabled.add(vendor)
    }
}

/** The selected vendor and the texts of its detail screen. */
open class be(private val languagesHelper: yb) : ViewModel() {
    val selectedVendor = MutableLiveData<Vendor>()

    fun m0(): LiveData<Vendor>? = selectedVendor

    /** Title of the vendor's purposes for a legal basis. */
    fun T0(legalType: VendorLegalType): String = languagesHelper.b(
        if (legalType == VendorLegalType.CONSENT) "data_processing_based_consent"
        else "data_processing_based_legitimate_interest"
    )

    /** The vendor's purposes for a legal basis. */
    fun P0(legalType: VendorLegalType): String {
        val vendor = selectedVendor.value ?: return ""
        val ids = if (legalType == VendorLegalType.CONSENT) vendor.purposeIds else vendor.legIntPurposeIds
        return ids.joinToString(", ")
    }
}
