// Stand-in for the Didomi consent SDK's configuration (io.didomi.sdk: s1_2, also seen as
// ConfigurationRepository, the configuration s6_2 with its sections, and the resources holder
// w3_2, also seen as ResourcesHelper), written from this app's calls, not taken from the real SDK.
// There is no remote configuration here: every section holds its defaults.
package io.didomi.sdk

import android.content.Context
import android.graphics.Color

open class s1_2(private val configuration: s6_2 = s6_2()) {
    fun k(): s6_2 = configuration

    /** Whether vendors may rely on legitimate interest. */
    fun t(): Boolean = configuration.a().l()

    /** Loads the vendor's device storage disclosures; here there are none to load. */
    fun h(vendor: Vendor) {
        vendor.isDeviceStorageDisclosureComplete = true
    }
}

class ConfigurationRepository : s1_2()

class s6_2(
    private val app: a_2 = a_2(),
    private val notice: c_2 = c_2(),
    private val preferences: e_2 = e_2(),
    private val theme: f_2 = f_2()
) {
    fun a() = app
    fun c() = notice
    fun d() = preferences
    fun g() = theme

    /** The app section: vendor settings, legitimate interest, logo and privacy policy URLs. */
    class a_2(
        private val vendors: b_2 = b_2(),
        private val legIntEnabled: Boolean = true,
        private val logoUrl: String = "",
        private val privacyPolicyUrl: String = ""
    ) {
        fun m() = vendors
        fun l() = legIntEnabled
        fun i() = logoUrl
        fun k() = privacyPolicyUrl

        /** Vendor settings: whether IAB vendors are flagged. */
        class b_2(private val iabEnabled: Boolean? = null) {
            fun d() = iabEnabled
        }
    }

    /** The notice section and its texts. */
    class c_2(private val texts: a_2 = a_2()) {
        fun a() = texts

        /** Configured texts by language: partners title (e), privacy policy label (f). */
        class a_2(
            private val partnersTitle: Map<String, String>? = null,
            private val privacyPolicy: Map<String, String>? = null
        ) {
            fun e() = partnersTitle
            fun f() = privacyPolicy
        }
    }

    /** The preferences section and its texts. */
    class e_2(private val texts: a_2 = a_2()) {
        fun b() = texts

        /** Configured texts by language: save button (g), disclosure (h), privacy (j). */
        class a_2(
            private val save: Map<String, String> = emptyMap(),
            private val disclosure: Map<String, String>? = null,
            private val privacy: Map<String, String>? = null
        ) {
            fun g() = save
            fun h() = disclosure
            fun j() = privacy
        }
    }

    /** The theme. */
    class f_2(
        val color: Int = Color.rgb(5, 104, 123),
        val textColor: Int = Color.BLACK,
        val secondaryTextColor: Int = Color.DKGRAY,
        val buttonTextColor: Int = Color.WHITE,
        val showIabTag: Boolean = true
    )
}

open class w3_2(val context: Context)

class ResourcesHelper(context: Context) : w3_2(context)

/** The consent repository: the notice view model only holds it. */
class j8_2

/** The notice's UI state: whether the notice was dismissed. */
class t5_2 {
    var noticeDismissed = false
        private set

    fun a(dismissed: Boolean) {
        noticeDismissed = dismissed
    }
}
