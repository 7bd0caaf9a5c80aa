// Stand-in for the Didomi consent SDK's device storage disclosures (io.didomi.sdk.models), written
// from this app's calls, not taken from the real SDK: what a vendor stores on the device.
package io.didomi.sdk.models

class DeviceStorageDisclosure(
    val identifier: String? = null,
    /** "cookie", "app", "web" or another kind. */
    val type: String? = null,
    val domain: String? = null,
    val maxAgeSeconds: Long? = null,
    val purposes: List<String>? = null,
    val didomiPurposes: List<String>? = null
)

class DeviceStorageDisclosures(val disclosures: List<DeviceStorageDisclosure>? = null)
