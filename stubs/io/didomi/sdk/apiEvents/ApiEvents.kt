// Stand-in for the Didomi consent SDK's API events (io.didomi.sdk.apiEvents), written from this
// app's calls, not taken from the real SDK: event types and the parameters the events carry.
package io.didomi.sdk.apiEvents

enum class ApiEventType {
    CONSENT_ASKED,
    CONSENT_GIVEN,
    PAGE_VIEW,
    UI_ACTION_PURPOSE_CHANGED,
    UI_ACTION_SHOWN_PURPOSES,
    UI_ACTION_SHOWN_VENDORS,
    UI_ACTION_VENDOR_CHANGED
}

class ConsentAskedApiEventParameters(
    val purposes: Set<String>,
    val legIntPurposes: Set<String>,
    val vendors: Set<String>,
    val vendorsLegInt: Set<String>,
    val position: String
)

class ConsentGivenApiEventParameters(
    val purposes: ConsentStatus,
    val purposesLegInt: ConsentStatus,
    val previousPurposes: ConsentStatus,
    val previousPurposesLegInt: ConsentStatus,
    val vendors: ConsentStatus,
    val vendorsLegInt: ConsentStatus,
    val previousVendors: ConsentStatus,
    val previousVendorsLegInt: ConsentStatus,
    val targetType: String?
) {
    class ConsentStatus(val disabled: Set<String>, val enabled: Set<String>)
}
