// Stand-in for the Didomi consent SDK's VendorLegalType (io.didomi.sdk.vendors), written from this
// app's calls, not taken from the real SDK: the legal basis of a vendor's purposes.
package io.didomi.sdk.vendors

enum class VendorLegalType {
    CONSENT,
    LEGITIMATE_INTEREST
}
